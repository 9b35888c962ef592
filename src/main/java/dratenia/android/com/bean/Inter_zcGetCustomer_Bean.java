package dratenia.android.com.bean;

import java.util.List;

/**
 * Answer of Inter_zcGetCustomer: the contacts of a mill; callers only test that rows is not empty.
 */
public class Inter_zcGetCustomer_Bean {
    List<Object> rows;

    public List<Object> getRows() {
        return rows;
    }
}
