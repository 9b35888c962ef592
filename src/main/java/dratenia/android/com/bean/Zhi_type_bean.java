package dratenia.android.com.bean;

import java.util.List;

/**
 * Answer of Inter_getSysDictionary("para_goodstype"): the goods types.
 */
public class Zhi_type_bean {
    List<rowsBean> rows;

    public List<rowsBean> getRows() {
        return rows;
    }

    /**
     * One dictionary entry.
     */
    public static class rowsBean extends Car_type_bean.rowsBean {
    }
}
