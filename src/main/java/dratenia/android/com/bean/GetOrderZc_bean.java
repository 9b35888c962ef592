/*
 * Holds the news answer, with fields filled by name from its keys. Each row gives a title, a
 * remark text and the creation time as text.
 */
package dratenia.android.com.bean;

import java.util.List;

/**
 * Answer of Inter_getOrderZc: the paper-mill news items.
 */
public class GetOrderZc_bean {
    List<rowsBean> rows;

    public List<rowsBean> getRows() {
        return rows;
    }

    /**
     * One news item.
     */
    public static class rowsBean {
        String title;
        String remark;
        String createdatetime;

        public String getTitle() {
            return title;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreatedatetime() {
            return createdatetime;
        }
    }
}
