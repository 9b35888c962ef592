/*
 * Holds only a list of empty dataBean entries, null until assigned.
 */
package dratenia.android.com.bean;

import java.util.List;

public class Home_listBean {

    List<dataBean> data;
    public class dataBean {

    }

}
