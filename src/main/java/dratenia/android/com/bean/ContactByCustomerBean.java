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
    public static class rowsBean extends Contacts_bean.rowsBean {
    }
}
