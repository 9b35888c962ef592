/*
 * Holds a success flag and a list of rows, each carrying one pic string, with plain getters and
 * setters and no checks.
 */
package dratenia.android.com.bean;

import java.util.List;

public class Banner_bean {

    boolean successs;

    /**
     * Null until setRows is called.
     */
    List<rowsBean> rows;

    public boolean isSuccesss() {
        return successs;
    }

    public void setSuccesss(boolean successs) {
        this.successs = successs;
    }

    public List<rowsBean> getRows() {
        return rows;
    }

    public void setRows(List<rowsBean> rows) {
        this.rows = rows;
    }

    public class rowsBean {
        String pic;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
