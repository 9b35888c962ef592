/*
 * Holds a success flag and a list of order rows, with a row shape that differs from
 * Order_info_bean's. It has fields of its own, such as departure, destination, dbz_location and
 * the three _contactid values. The row is again a non-static inner class whose package-private
 * fields default to null. The exception is dbz_commentstatus, an int that reads 0 until set. Each
 * accessor reads or assigns one field and nothing more; no method parses, copies or validates
 * data.
 */
package dratenia.android.com.bean;

import java.util.List;

/**
 * Same outer layout as Order_info_bean. success starts false and rows starts null until assigned.
 */
public class Order_status1_bean {
    boolean success;
    /**
     * getRows returns this exact reference and setRows stores the caller's list without copying,
     * so both sides share one list object.
     */
    List<rowsBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<rowsBean> getRows() {
        return rows;
    }

    public void setRows(List<rowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Non-static inner class, so a row built outside this class needs an enclosing instance via
     * outer.new rowsBean(). Every row holds a hidden reference to that outer object.
     */
    public class rowsBean {
        String dbz_district;
        String dbz_city;
        String dbz_province;
        String zc_district;
        String zc_city;
        String zc_province;
        String can_delete;
        String createdatetime;
        String createuserid;
        String dbz_address;
        String dbz_begindate;
        String dbz_contactid;
        String dbz_customerid;
        String dbz_goodstype;
        /**
         * A single location string rather than separate latitude and longitude fields. No format
         * is checked here, so splitting it into coordinates is left to the caller.
         */
        String dbz_location;
        String dbz_name;
        String dbz_packagecount;
        String dbz_phone;
        String dbz_picture;
        String dbz_remark;
        String dbz_weight;
        /**
         * departure and, further down, destination are stand-alone text fields. They are not built
         * from the province, city, district or address fields, so they can disagree with them.
         */
        String departure;

        /**
         * Reads the int field declared further down, which Java allows inside a class body. A row
         * never assigned reports 0, which callers cannot tell apart from an explicit 0.
         */
        public int getDbz_commentstatus() {
            return dbz_commentstatus;
        }

        public void setDbz_commentstatus(int dbz_commentstatus) {
            this.dbz_commentstatus = dbz_commentstatus;
        }

        public String getDbz_companyname() {
            return dbz_companyname;
        }

        public void setDbz_companyname(String dbz_companyname) {
            this.dbz_companyname = dbz_companyname;
        }

        public String getZc_companyname() {
            return zc_companyname;
        }

        public void setZc_companyname(String zc_companyname) {
            this.zc_companyname = zc_companyname;
        }

        /**
         * The only primitive field in this row. Changing it to String would change the getter and
         * setter signatures and break every caller that passes or compares an int.
         */
        int dbz_commentstatus;
        String dbz_companyname;
        String zc_companyname;
        String destination;
        String id;
        String sj_arrivedatetime;
        String sj_arrivepicture;
        String sj_beginpicture;
        String sj_carnumber;
        String sj_cartype;
        String sj_charge;
        String sj_chargestatus;
        String sj_contactid;
        String sj_customerid;
        String zc_enddatetime;
        String zc_name;
        String zc_phone;
        String zc_picture;

        /**
         * sj_cartype_name sits apart from sj_cartype, and status_name apart from status. Nothing
         * links either pair, so updating one field of a pair leaves the other unchanged.
         */
        String sj_cartype_name;
        String sj_name;
        String sj_phone;
        String status_name;
        String sj_weight;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Text rather than a number, so checks against it are string comparisons and must allow
         * for null.
         */
        String status;

        /**
         * Kept as a String, not a boolean, so callers test its text and must handle null.
         */
        public String getCan_delete() {
            return can_delete;
        }

        public void setCan_delete(String can_delete) {
            this.can_delete = can_delete;
        }


        public String getDbz_address() {
            return dbz_address;
        }

        public void setDbz_address(String dbz_address) {
            this.dbz_address = dbz_address;
        }

        public String getZc_address() {
            return zc_address;
        }

        public void setZc_address(String zc_address) {
            this.zc_address = zc_address;
        }

        String zc_address;
        /**
         * dbz_nname and zc_nname are separate from dbz_name and zc_name. Each has its own setter
         * and none updates another.
         */
        String dbz_nname;

        public String getDbz_nname() {
            return dbz_nname;
        }

        public void setDbz_nname(String dbz_nname) {
            this.dbz_nname = dbz_nname;
        }

        public String getZc_nname() {
            return zc_nname;
        }

        public void setZc_nname(String zc_nname) {
            this.zc_nname = zc_nname;
        }

        String zc_nname;

        public String getSj_name() {
            return sj_name;
        }

        public void setSj_name(String sj_name) {
            this.sj_name = sj_name;
        }

        public String getSj_phone() {
            return sj_phone;
        }

        public void setSj_phone(String sj_phone) {
            this.sj_phone = sj_phone;
        }

        public String getSj_cartype_name() {
            return sj_cartype_name;
        }

        public void setSj_cartype_name(String sj_cartype_name) {
            this.sj_cartype_name = sj_cartype_name;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getSj_weight() {
            return sj_weight;
        }

        public void setSj_weight(String sj_weight) {
            this.sj_weight = sj_weight;
        }

        public String getCreatedatetime() {
            return createdatetime;
        }

        public void setCreatedatetime(String createdatetime) {
            this.createdatetime = createdatetime;
        }

        public String getCreateuserid() {
            return createuserid;
        }

        public void setCreateuserid(String createuserid) {
            this.createuserid = createuserid;
        }

        public String getDbz_begindate() {
            return dbz_begindate;
        }

        public void setDbz_begindate(String dbz_begindate) {
            this.dbz_begindate = dbz_begindate;
        }

        public String getDbz_contactid() {
            return dbz_contactid;
        }

        public void setDbz_contactid(String dbz_contactid) {
            this.dbz_contactid = dbz_contactid;
        }

        public String getDbz_customerid() {
            return dbz_customerid;
        }

        public void setDbz_customerid(String dbz_customerid) {
            this.dbz_customerid = dbz_customerid;
        }

        public String getDbz_goodstype() {
            return dbz_goodstype;
        }

        public void setDbz_goodstype(String dbz_goodstype) {
            this.dbz_goodstype = dbz_goodstype;
        }

        public String getDbz_location() {
            return dbz_location;
        }

        public void setDbz_location(String dbz_location) {
            this.dbz_location = dbz_location;
        }

        public String getDbz_name() {
            return dbz_name;
        }

        public void setDbz_name(String dbz_name) {
            this.dbz_name = dbz_name;
        }

        public String getDbz_packagecount() {
            return dbz_packagecount;
        }

        public void setDbz_packagecount(String dbz_packagecount) {
            this.dbz_packagecount = dbz_packagecount;
        }

        public String getDbz_phone() {
            return dbz_phone;
        }

        public void setDbz_phone(String dbz_phone) {
            this.dbz_phone = dbz_phone;
        }

        public String getDbz_picture() {
            return dbz_picture;
        }

        public void setDbz_picture(String dbz_picture) {
            this.dbz_picture = dbz_picture;
        }

        public String getDbz_remark() {
            return dbz_remark;
        }

        public void setDbz_remark(String dbz_remark) {
            this.dbz_remark = dbz_remark;
        }

        public String getDbz_weight() {
            return dbz_weight;
        }

        public void setDbz_weight(String dbz_weight) {
            this.dbz_weight = dbz_weight;
        }

        public String getDeparture() {
            return departure;
        }

        public void setDeparture(String departure) {
            this.departure = departure;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        /**
         * Returns the row's id text as stored. No equals or hashCode override uses it, so rows
         * with equal ids remain distinct objects.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSj_arrivedatetime() {
            return sj_arrivedatetime;
        }

        public void setSj_arrivedatetime(String sj_arrivedatetime) {
            this.sj_arrivedatetime = sj_arrivedatetime;
        }

        public String getSj_arrivepicture() {
            return sj_arrivepicture;
        }

        public void setSj_arrivepicture(String sj_arrivepicture) {
            this.sj_arrivepicture = sj_arrivepicture;
        }

        public String getSj_beginpicture() {
            return sj_beginpicture;
        }

        public void setSj_beginpicture(String sj_beginpicture) {
            this.sj_beginpicture = sj_beginpicture;
        }

        public String getSj_carnumber() {
            return sj_carnumber;
        }

        public void setSj_carnumber(String sj_carnumber) {
            this.sj_carnumber = sj_carnumber;
        }

        public String getSj_cartype() {
            return sj_cartype;
        }

        public void setSj_cartype(String sj_cartype) {
            this.sj_cartype = sj_cartype;
        }

        public String getSj_charge() {
            return sj_charge;
        }

        public void setSj_charge(String sj_charge) {
            this.sj_charge = sj_charge;
        }

        public String getSj_chargestatus() {
            return sj_chargestatus;
        }

        public void setSj_chargestatus(String sj_chargestatus) {
            this.sj_chargestatus = sj_chargestatus;
        }

        public String getSj_contactid() {
            return sj_contactid;
        }

        public void setSj_contactid(String sj_contactid) {
            this.sj_contactid = sj_contactid;
        }

        public String getSj_customerid() {
            return sj_customerid;
        }

        public void setSj_customerid(String sj_customerid) {
            this.sj_customerid = sj_customerid;
        }

        public String getZc_contactid() {
            return zc_contactid;
        }

        public void setZc_contactid(String zc_contactid) {
            this.zc_contactid = zc_contactid;
        }

        public String getZc_customerid() {
            return zc_customerid;
        }

        public void setZc_customerid(String zc_customerid) {
            this.zc_customerid = zc_customerid;
        }

        public String getZc_enddatetime() {
            return zc_enddatetime;
        }

        public void setZc_enddatetime(String zc_enddatetime) {
            this.zc_enddatetime = zc_enddatetime;
        }

        public String getZc_name() {
            return zc_name;
        }

        public void setZc_name(String zc_name) {
            this.zc_name = zc_name;
        }

        public String getZc_phone() {
            return zc_phone;
        }

        public void setZc_phone(String zc_phone) {
            this.zc_phone = zc_phone;
        }

        public String getZc_picture() {
            return zc_picture;
        }

        public void setZc_picture(String zc_picture) {
            this.zc_picture = zc_picture;
        }

        /**
         * The three _contactid fields (dbz_, sj_, zc_) are independent of the matching _customerid
         * fields. Each is assigned separately, so code that changes a customer id must decide on
         * its own whether the contact id needs changing too.
         */
        String zc_contactid;
        String zc_customerid;

        /**
         * Region getters and setters for the dbz_ and zc_ groups. They read and write the fields
         * declared at the top of the row and do no lookup or validation of place names.
         */
        public String getDbz_province() {
            return dbz_province;
        }

        public void setDbz_province(String dbz_province) {
            this.dbz_province = dbz_province;
        }

        public String getDbz_city() {
            return dbz_city;
        }

        public void setDbz_city(String dbz_city) {
            this.dbz_city = dbz_city;
        }

        public String getDbz_district() {
            return dbz_district;
        }

        public void setDbz_district(String dbz_district) {
            this.dbz_district = dbz_district;
        }

        public String getZc_province() {
            return zc_province;
        }

        public void setZc_province(String zc_province) {
            this.zc_province = zc_province;
        }

        public String getZc_city() {
            return zc_city;
        }

        public void setZc_city(String zc_city) {
            this.zc_city = zc_city;
        }

        public String getZc_district() {
            return zc_district;
        }

        public void setZc_district(String zc_district) {
            this.zc_district = zc_district;
        }
    }

}
