package dratenia.android.com.bean;

import java.util.List;

/**
 * Answer of Inter_getDbzMineList: on success the receivers come as an array under "msg".
 */
public class Contacts_bean2 {
    List<msgBean> msg;

    public List<msgBean> getMsg() {
        return msg;
    }

    /**
     * One saved receiver.
     */
    public static class msgBean {
        String id;
        String name;
        String phone;
        String bank_name;
        String bank_number;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_number() {
            return bank_number;
        }
    }
}
