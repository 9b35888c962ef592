package dratenia.android.com.bean;

import java.util.List;

/**
 * Answer of Inter_getCustomerList (.action): all receivers.
 */
public class Inter_getCustomerList2_bean {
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
    public static class rowsBean extends Contacts_bean.rowsBean {
        String bank_name;
        String bank_number;

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_number() {
            return bank_number;
        }
    }
}
