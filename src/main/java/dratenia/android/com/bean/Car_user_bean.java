/*
 * Holds the drivers answer, each row filled by field name. Car_user_adapter shows only the name
 * and carnumber of each row.
 */
package dratenia.android.com.bean;

import java.util.List;

/**
 * Answer of Inter_getContactByPhoneOrName: drivers matching a phone.
 */
public class Car_user_bean {
    List<rowsBean> rows;

    public List<rowsBean> getRows() {
        return rows;
    }

    /**
     * One driver; cartype is a para_cartype id.
     */
    public static class rowsBean {
        String id;
        String customerid;
        String name;
        /**
         * Holds a dictionary id, not display text; a name comes from matching it against
         * Car_type_bean rows.
         */
        String cartype;
        String carnumber;

        public String getId() {
            return id;
        }

        public String getCustomerid() {
            return customerid;
        }

        public String getName() {
            return name;
        }

        public String getCartype() {
            return cartype;
        }

        public String getCarnumber() {
            return carnumber;
        }
    }
}
