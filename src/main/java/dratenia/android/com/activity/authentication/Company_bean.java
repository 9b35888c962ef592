/*
 * Gson target for a customer's company list. The answer's rows array becomes rows, and each entry
 * becomes a rowsBean with every value kept as a string.
 */
package dratenia.android.com.activity.authentication;

import java.util.List;

/**
 * Answer of Inter_getCompanyAllByCustomer: the companies (addresses) of a customer.
 */
public class Company_bean {
    /**
     * Gson leaves this null if the answer has no rows key, so callers get null rather than an
     * empty list.
     */
    List<rowsBean> rows;

    public List<rowsBean> getRows() {
        return rows;
    }

    /**
     * One company. status "1" = reviewed; lat and lng are text; percentage and info belong to receiving mills.
     */
    public static class rowsBean {
        /**
         * The field names must match the answer's JSON keys, because Gson maps by name and no
         * field carries an annotation.
         */
        String id;
        String name;
        String phone;
        String address;
        /**
         * Callers that need numbers must parse these values. Gson leaves null for any missing key.
         */
        String lat;
        String lng;
        String typename;
        String status;
        String picture_machine;
        String picture_id1;
        String picture_id2;
        String bank_name;
        String bank_number;
        String percentage;
        String info;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getTypename() {
            return typename;
        }

        public String getStatus() {
            return status;
        }

        public String getPicture_machine() {
            return picture_machine;
        }

        public String getPicture_id1() {
            return picture_id1;
        }

        public String getPicture_id2() {
            return picture_id2;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_number() {
            return bank_number;
        }

        public String getPercentage() {
            return percentage;
        }

        public String getInfo() {
            return info;
        }
    }
}
