/*
 * Holds a result envelope made of a success flag and a list of row records, where each row is a
 * flat set of text values with getters and setters and no other logic. A caller fills the envelope
 * through setSuccess and setRows, or reads it back through isSuccess and getRows, then walks the
 * list and reads each row's values one accessor at a time. The only shared state is the rows list,
 * which the envelope stores and hands out by reference. No method checks, converts or orders
 * anything, so a getter returns whatever the last setter stored, or the field's default if no
 * setter ran.
 */
package dratenia.android.com.bean;

import java.util.List;

/**
 * Mutable holder with no constructor, so a new instance starts with success false and rows null
 * until the setters run.
 */
public class SupplyBean {

    /**
     * Package-private, so code in the same package can read or write it directly without going
     * through isSuccess or setSuccess.
     */
    boolean success;
    /**
     * Element type is the inner class rowsBean. The field is null until setRows is called, and an
     * empty list is kept as given, so callers must handle both null and zero rows.
     */
    List<rowsBean> rows;

    /**
     * Returns the stored flag only; it is independent of rows, so true does not imply the list is
     * non-null or non-empty.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Does not touch rows; the flag and the list are set separately and nothing here keeps them
     * consistent.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the same list object held in the field, not a copy, so adding or removing elements
     * through the result changes this envelope's rows.
     */
    public List<rowsBean> getRows() {
        return rows;
    }

    /**
     * Stores the reference as passed, including null; later changes the caller makes to that list
     * show through getRows.
     */
    public void setRows(List<rowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Declared as a non-static inner class, so every instance is tied to an enclosing SupplyBean,
     * and building one with new needs an outer instance, as in outer.new rowsBean(). Every field
     * is a String, even those whose names suggest numbers, times or pictures, so any parsing or
     * formatting is left to the code that reads them.
     */
    public class rowsBean {

        /**
         * Fields fall into groups by the prefixes zc_, dbz_ and sj_, and the groups repeat similar
         * suffixes such as name, phone, score, comment and contactid. Each field is stored on its
         * own, and nothing links one group to another.
         */
        String zc_province;
        String zc_city;
        String zc_district;
        String dbz_province;
        String dbz_city;
        String dbz_district;
        String zc_companyname;
        String dbz_companyname;
        String dbz_address;
        String zc_address;
        /**
         * Held as raw text with no format check, so any date parsing is up to the reader.
         */
        String createdatetime;
        String createuserid;
        /**
         * Stored as text with no check that it comes before or after any other time field in the
         * row.
         */
        String dbz_begindate;
        /**
         * Separate from the zc_ and dbz_ address fields; setting departure neither fills nor
         * changes any of those, and setting them does not change departure.
         */
        String departure;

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
         * Declared after its accessors above, which Java allows because field order inside a class
         * does not affect member access.
         */
        String destination;
        /**
         * dbz_charge and dbz_chargestatus are separate fields, so the status text is never derived
         * from the charge value.
         */
        String dbz_charge;
        String dbz_chargestatus;
        String dbz_comment;
        String dbz_commentstatus;
        String dbz_contactid;
        String dbz_customerid;
        String dbz_goodstype;
        String dbz_location;
        String dbz_name;
        /**
         * A count stored as text, so a reader must parse it before doing arithmetic; a null or
         * non-numeric value is returned unchanged.
         */
        String dbz_packagecount;
        String dbz_phone;
        /**
         * Only the text value is kept; this class loads no image and checks no path.
         */
        String dbz_picture;
        String dbz_remark;
        String dbz_score;
        String dbz_title;
        String dbz_weight;
        /**
         * Row identifier as text. Nothing here enforces uniqueness, so duplicate ids in one rows
         * list are kept as given.
         */
        String id;

        /**
         * These accessors appear before the field they read, which is declared further down next
         * to sj_cartype_name.
         */
        public String getSj_cartype() {
            return sj_cartype;
        }

        public void setSj_cartype(String sj_cartype) {
            this.sj_cartype = sj_cartype;
        }

        String sj_arrivedatetime;
        String sj_arrivepicture;
        String sj_beginpicture;
        String sj_carnumber;

        /**
         * Paired by name with sj_cartype but stored separately. Setting one never updates the
         * other, so a caller that changes one must also set the other to keep them matching.
         */
        public String getSj_cartype_name() {
            return sj_cartype_name;
        }

        public void setSj_cartype_name(String sj_cartype_name) {
            this.sj_cartype_name = sj_cartype_name;
        }

        String sj_cartype;
        String sj_cartype_name;
        String sj_charge;
        String sj_chargestatus;
        String sj_comment;
        String sj_commentstatus;
        String sj_contactid;
        String sj_customerid;
        String sj_name;
        String sj_phone;
        String sj_score;
        String sj_weight;
        /**
         * status and status_name form a similar pair: two independent fields, each with its own
         * setter, that nothing here keeps matching.
         */
        String status;
        String status_name;
        /**
         * Package-private like every field in this class, so same-package code may bypass the
         * accessors.
         */
        String type;
        String zc_comment;
        String zc_commentstatus;
        String zc_contactid;
        String zc_customerid;
        String zc_enddatetime;
        String zc_name;
        String zc_phone;
        String zc_picture;
        String zc_score;

        /**
         * Like every accessor below, this returns or stores the raw reference with no trimming,
         * defaulting or null check, so a field that was never set reads back as null.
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

        /**
         * The zc_ place fields mirror the dbz_ ones above (province, city, district) but are
         * stored apart, so a row can carry two independent sets of place names.
         */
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

        /**
         * Each row holds two company names, one per prefix group, and each getter returns only its
         * own field.
         */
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

        /**
         * Charge is text, so totals across rows need each value parsed first; an empty or null
         * string is not turned into zero here.
         */
        public String getDbz_charge() {
            return dbz_charge;
        }

        public void setDbz_charge(String dbz_charge) {
            this.dbz_charge = dbz_charge;
        }

        public String getDbz_chargestatus() {
            return dbz_chargestatus;
        }

        public void setDbz_chargestatus(String dbz_chargestatus) {
            this.dbz_chargestatus = dbz_chargestatus;
        }

        public String getDbz_comment() {
            return dbz_comment;
        }

        public void setDbz_comment(String dbz_comment) {
            this.dbz_comment = dbz_comment;
        }

        public String getDbz_commentstatus() {
            return dbz_commentstatus;
        }

        public void setDbz_commentstatus(String dbz_commentstatus) {
            this.dbz_commentstatus = dbz_commentstatus;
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

        public String getDbz_score() {
            return dbz_score;
        }

        public void setDbz_score(String dbz_score) {
            this.dbz_score = dbz_score;
        }

        public String getDbz_title() {
            return dbz_title;
        }

        public void setDbz_title(String dbz_title) {
            this.dbz_title = dbz_title;
        }

        public String getDbz_weight() {
            return dbz_weight;
        }

        public void setDbz_weight(String dbz_weight) {
            this.dbz_weight = dbz_weight;
        }

        /**
         * Returns the identifier exactly as stored; nothing derives it from the other fields.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returned exactly as stored, with no conversion from any other time format.
         */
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

        public String getSj_comment() {
            return sj_comment;
        }

        public void setSj_comment(String sj_comment) {
            this.sj_comment = sj_comment;
        }

        public String getSj_commentstatus() {
            return sj_commentstatus;
        }

        public void setSj_commentstatus(String sj_commentstatus) {
            this.sj_commentstatus = sj_commentstatus;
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

        public String getSj_score() {
            return sj_score;
        }

        public void setSj_score(String sj_score) {
            this.sj_score = sj_score;
        }

        public String getSj_weight() {
            return sj_weight;
        }

        public void setSj_weight(String sj_weight) {
            this.sj_weight = sj_weight;
        }

        /**
         * Returns the raw status text; status_name is read through its own getter and may hold a
         * different value.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        /**
         * type is free text here. No set of allowed values is checked, so any string a setter
         * receives is kept.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getZc_comment() {
            return zc_comment;
        }

        public void setZc_comment(String zc_comment) {
            this.zc_comment = zc_comment;
        }

        public String getZc_commentstatus() {
            return zc_commentstatus;
        }

        public void setZc_commentstatus(String zc_commentstatus) {
            this.zc_commentstatus = zc_commentstatus;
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

        /**
         * The zc_ group has this end time, while the sj_ group has arrivedatetime; neither is
         * computed from the other or from createdatetime.
         */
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

        public String getZc_score() {
            return zc_score;
        }

        /**
         * Last setter of the inner class. Like the others, it accepts any string, including null
         * or one that is not a number.
         */
        public void setZc_score(String zc_score) {
            this.zc_score = zc_score;
        }
    }
}
