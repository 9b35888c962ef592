package dratenia.android.com.bean;

import java.util.List;

/**
 * Answer of Inter_getCustomerList (.do): receivers found by phone.
 */
public class Contacts_bean {
    /** The upper-case key "SUCCESS" of the answer. */
    boolean SUCCESS;
    List<rowsBean> rows;

    public boolean isSUCCESS() {
        return SUCCESS;
    }

    public List<rowsBean> getRows() {
        return rows;
    }

    /**
     * One receiver.
     */
    public static class rowsBean {
        String id;
        String name;
        String phone;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
