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
    public static class msgBean extends Inter_getCustomerList2_bean.rowsBean {
    }
}
