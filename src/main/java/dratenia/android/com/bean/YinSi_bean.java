package dratenia.android.com.bean;

import java.util.List;

/**
 * Answer of getabout3: the privacy agreement as a parameter row (name = title, value = HTML).
 */
public class YinSi_bean {
    List<rowsBean> rows;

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
