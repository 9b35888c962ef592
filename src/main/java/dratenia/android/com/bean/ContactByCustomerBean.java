package dratenia.android.com.bean;

import java.util.List;

/**
 * Answer of Inter_getContactByCustomer: the contacts of a customer.
 */
public class ContactByCustomerBean {
    List<rowsBean> rows;

    public List<rowsBean> getRows() {
        return rows;
    }

    /**
     * One contact.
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
