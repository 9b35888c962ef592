/*
 * Holds the login answer. Unlike the other answers, rows is a single object here, so the user
 * arrives as one rowsBean and not as a list. The success flag is read from a lower-case key.
 */
package dratenia.android.com.bean;

/**
 * Answer of Inter_login: the flag and, under "rows", one object (not a list) with the user.
 */
public class Login_bean {
    /**
     * Lower-case "success", unlike the upper-case SUCCESS key held by other answers.
     */
    boolean success;
    /**
     * A single object; an answer with an array under rows would not fit this field.
     */
    rowsBean rows;

    public boolean isSuccess() {
        return success;
    }

    public rowsBean getRows() {
        return rows;
    }

    /**
     * The logged-in user. authentication is a number: AppIndex reads it back with getIntExtra.
     */
    public static class rowsBean {
        String id;
        String customerid;
        String name;
        String phone;
        String address;
        String capacity;
        String carnumber;
        String cartype;
        /**
         * The key is spelled "costomername" and is matched as spelled.
         */
        String costomername;
        String picture;
        String type;
        /**
         * Held as int, so it stays 0 unless the answer sets it.
         */
        int authentication;

        public String getId() {
            return id;
        }

        public String getCustomerid() {
            return customerid;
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

        public String getCapacity() {
            return capacity;
        }

        public String getCarnumber() {
            return carnumber;
        }

        public String getCartype() {
            return cartype;
        }

        public String getCostomername() {
            return costomername;
        }

        public String getPicture() {
            return picture;
        }

        public String getType() {
            return type;
        }

        public int getAuthentication() {
            return authentication;
        }
    }
}
