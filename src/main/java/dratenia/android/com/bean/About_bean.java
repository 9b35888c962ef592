package dratenia.android.com.bean;

import java.util.List;

/**
 * Answer of getabout: the "about" text as a parameter row (name = title, value = HTML).
 */
public class About_bean {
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
     * One parameter row.
     */
    public static class rowsBean {
        String name;
        String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
