package dratenia.android.com.bean;

import java.util.List;

/**
 * Answer of Inter_getCustomerByInfo: customers matching name, company or phone.
 */
public class CustomerByInfoBean {
    List<rowsBean> rows;

    public List<rowsBean> getRows() {
        return rows;
    }

    /**
     * One customer.
     */
    public static class rowsBean {
        String id;
        String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
