/*
 * Holds the truck-offer answer, with fields filled by name from its keys. Each row gives the start
 * and end city and district, the remark, begin date, phone, car type name and capacity.
 */
package dratenia.android.com.bean;

import java.util.List;

/**
 * Answer of Inter_getOrderDriver: truck offers (from city1/district1 to city2/district2).
 */
public class GetOrderDrive_bean {
    List<rowsBean> rows;

    public List<rowsBean> getRows() {
        return rows;
    }

    /**
     * One offer.
     */
    public static class rowsBean {
        String city1;
        String district1;
        String city2;
        String district2;
        String remark;
        /**
         * begindate and capacity are kept as text, so any date or number handling is left to the
         * reader.
         */
        String begindate;
        String phone;
        /**
         * A display name is carried here, not a dictionary id as in Car_user_bean.
         */
        String cartypename;
        String capacity;

        public String getCity1() {
            return city1;
        }

        public String getDistrict1() {
            return district1;
        }

        public String getCity2() {
            return city2;
        }

        public String getDistrict2() {
            return district2;
        }

        public String getRemark() {
            return remark;
        }

        public String getBegindate() {
            return begindate;
        }

        public String getPhone() {
            return phone;
        }

        public String getCartypename() {
            return cartypename;
        }

        public String getCapacity() {
            return capacity;
        }
    }
}
