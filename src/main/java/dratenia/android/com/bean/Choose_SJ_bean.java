package dratenia.android.com.bean;

import java.util.List;

/**
 * Answer of Inter_getSjByInfo: drivers registered under a phone.
 */
public class Choose_SJ_bean {
    List<rowsBean> rows;

    public List<rowsBean> getRows() {
        return rows;
    }

    /**
     * One driver; car_type is a para_cartype id and type_name its name.
     */
    public static class rowsBean {
        String id;
        String customerid;
        String name;
        String car_type;
        String type_name;
        String car_number;

        public String getId() {
            return id;
        }

        public String getCustomerid() {
            return customerid;
        }

        public String getName() {
            return name;
        }

        public String getCar_type() {
            return car_type;
        }

        public String getType_name() {
            return type_name;
        }

        public String getCar_number() {
            return car_number;
        }
    }
}
