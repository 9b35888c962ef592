package dratenia.android.com.bean;

import java.util.List;

/**
 * Answer of Inter_getZcList: the paper mills.
 */
public class GetZclist_Bean {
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
     * One mill; lat and lng are text.
     */
    public static class rowsBean {
        String id;
        String name;
        String lat;
        String lng;
        String address;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getAddress() {
            return address;
        }
    }
}
