/*
 * Holds one result record as a success flag plus a single nested rowsBean. The nested bean carries
 * dozens of String fields in parallel sets prefixed dbz_, sj_ and zc_, with a few unprefixed ones.
 * Every method is a plain getter or setter. No method validates, converts or derives anything, so
 * all state is exactly what was last written. A caller fills the outer object, attaches a rowsBean
 * through setRows, and reads fields back through the accessors, in any order.
 */
package dratenia.android.com.bean;

/**
 * Has no explicit constructor, so only the implicit no-arg constructor exists: a fresh instance
 * starts with rows null and success false.
 */
public class Template_info_bean {

    /**
     * Stays null until setRows is called, so code reading getRows() on a new instance must handle
     * null before touching any nested field.
     */
    rowsBean rows;
    /**
     * A primitive field, so it can never be null; an instance that was never updated reports
     * false, the same as an explicit failure.
     */
    boolean success;

    /**
     * Uses the "is" prefix that JavaBeans naming expects for boolean properties, rather than
     * getSuccess; tools that look up properties by that convention depend on this name.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned
     * rowsBean are visible to every other holder of this object.
     */
    public rowsBean getRows() {
        return rows;
    }

    /**
     * Accepts any rowsBean, including null or one created under a different Template_info_bean,
     * because the enclosing instance of the argument is not checked against this.
     */
    public void setRows(rowsBean rows) {
        this.rows = rows;
    }

    /**
     * A non-static inner class, so each rowsBean keeps an implicit reference to the
     * Template_info_bean that created it; outside code must write outer.new rowsBean(), and a
     * rowsBean keeps its outer object reachable.
     */
    public class rowsBean {

        /**
         * Every field here is a package-private String that defaults to null, so any getter
         * returns null until its setter runs, and code in the same package can bypass the
         * accessors entirely.
         */
        String dbz_address;
        String dbz_begindate;
        String dbz_charge;
        String dbz_chargestatus;
        String dbz_city;
        String dbz_comment;
        String dbz_commentstatus;
        String dbz_companyid;
        String dbz_companyname;
        String dbz_customerid;
        String dbz_goodstype;
        String dbz_lat;
        String dbz_lng;
        String dbz_name;
        String dbz_packagecount;
        String dbz_phone;
        String dbz_picture;
        String dbz_province;
        String dbz_remark;
        String dbz_title;
        String dbz_score;
        String dbz_weight;
        /**
         * These unprefixed fields sit beside the prefixed groups without belonging to any of them;
         * each one is set and read on its own.
         */
        String distance;
        String id;
        String sj_arrivedatetime;
        String sj_arrivepicture;
        String sj_beginpicture;
        String sj_carnumber;
        String sj_cartype;
        String sj_cartype_name;
        String sj_charge;
        String sj_chargestatus;
        String sj_chargetype;
        String sj_comment;
        String sj_commentstatus;
        String sj_customerid;
        String sj_name;
        String sj_paytype;
        String sj_phone;
        String sj_score;
        String sj_weight;
        String sj_weightpicture;
        String status;
        String status_name;
        String type;
        String zc_address;
        String zc_city;
        String zc_comment;
        String zc_commentstatus;
        String zc_companyid;
        String zc_companyname;
        String zc_customer_info;
        String zc_customer_percentage;
        String zc_customerid;
        String zc_enddatetime;
        String zc_inspectionpicture;
        String zc_lat;
        String zc_lng;
        String zc_name;
        String zc_paidpicture;
        String zc_phone;
        String zc_province;
        String zc_score;

        /**
         * The province, city and district accessors for the dbz_ and zc_ sets are grouped here,
         * ahead of the remaining accessors; the position in the file has no effect on behaviour.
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

        /**
         * Reads dbz_district, which is declared further down; Java resolves fields by name across
         * the whole class body, so the declaration order does not matter here.
         */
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

        /**
         * Declared after the methods that use them; moving these lines anywhere within rowsBean
         * changes nothing at run time.
         */
        String dbz_district;
        String zc_district;

        /**
         * The dbz_goodstype_name value is independent of dbz_goodstype: setting one never updates
         * the other, so a caller that changes the goods type must set both to keep them
         * consistent.
         */
        public String getDbz_goodstype_name() {
            return dbz_goodstype_name;
        }

        public void setDbz_goodstype_name(String dbz_goodstype_name) {
            this.dbz_goodstype_name = dbz_goodstype_name;
        }

        String dbz_goodstype_name;

        /**
         * Held as raw text with no parsing, so the stored value keeps whatever date format the
         * writer supplied, and comparing two of these values compares strings, not instants.
         */
        String createdatetime;

        String createuserid;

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

        /**
         * From here the accessors follow field names alphabetically within each prefix set; each
         * setter simply overwrites its field, and repeated calls keep only the last value.
         */
        public String getDbz_address() {
            return dbz_address;
        }

        public void setDbz_address(String dbz_address) {
            this.dbz_address = dbz_address;
        }

        /**
         * Stored as a String, so no date checking happens on write; for example, "tomorrow" is
         * accepted and returned unchanged.
         */
        public String getDbz_begindate() {
            return dbz_begindate;
        }

        public void setDbz_begindate(String dbz_begindate) {
            this.dbz_begindate = dbz_begindate;
        }

        /**
         * Charge-related values are text, so arithmetic requires the caller to parse them. new
         * java.math.BigDecimal("12.50") works, but the same call on null throws
         * NullPointerException and on "" throws NumberFormatException.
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

        public String getDbz_companyid() {
            return dbz_companyid;
        }

        public void setDbz_companyid(String dbz_companyid) {
            this.dbz_companyid = dbz_companyid;
        }

        public String getDbz_companyname() {
            return dbz_companyname;
        }

        public void setDbz_companyname(String dbz_companyname) {
            this.dbz_companyname = dbz_companyname;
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

        /**
         * Coordinates are kept as strings, so a value like "31.23" comes back as that exact text;
         * Double.parseDouble on it gives 31.23, while a null field would make parseDouble throw
         * NullPointerException.
         */
        public String getDbz_lat() {
            return dbz_lat;
        }

        public void setDbz_lat(String dbz_lat) {
            this.dbz_lat = dbz_lat;
        }

        public String getDbz_lng() {
            return dbz_lng;
        }

        public void setDbz_lng(String dbz_lng) {
            this.dbz_lng = dbz_lng;
        }

        public String getDbz_name() {
            return dbz_name;
        }

        public void setDbz_name(String dbz_name) {
            this.dbz_name = dbz_name;
        }

        /**
         * Kept as text, not an int, so a count like "3" must be converted with Integer.parseInt
         * before any counting, and non-digit input is only rejected at that point.
         */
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

        /**
         * Returns dbz_title as stored, null unless something in the same package has assigned the
         * field directly.
         */
        public String getDbz_title() {
            return dbz_title;
        }

        /**
         * Score fields are strings for all three prefixes, so sorting by score as strings puts
         * "10" before "9" unless the caller parses the values first.
         */
        public String getDbz_score() {
            return dbz_score;
        }

        public void setDbz_score(String dbz_score) {
            this.dbz_score = dbz_score;
        }

        public String getDbz_weight() {
            return dbz_weight;
        }

        public void setDbz_weight(String dbz_weight) {
            this.dbz_weight = dbz_weight;
        }

        /**
         * Stored exactly as supplied; nothing here computes a distance from the dbz_ or zc_
         * coordinates, and setting those coordinates leaves this field unchanged.
         */
        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        /**
         * The identifier is text, so equality checks must use equals rather than ==, and null is
         * possible on an unfilled instance.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * This timestamp, like the other time fields, is free-form text with no relation enforced
         * to dbz_begindate or zc_enddatetime.
         */
        public String getSj_arrivedatetime() {
            return sj_arrivedatetime;
        }

        public void setSj_arrivedatetime(String sj_arrivedatetime) {
            this.sj_arrivedatetime = sj_arrivedatetime;
        }

        /**
         * Picture fields hold whatever string reference the writer put in; nothing here loads,
         * checks or resolves it.
         */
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

        /**
         * sj_cartype and sj_cartype_name are separate fields, so updating the code through
         * setSj_cartype leaves the name stale unless setSj_cartype_name is also called.
         */
        public String getSj_cartype_name() {
            return sj_cartype_name;
        }

        public void setSj_cartype_name(String sj_cartype_name) {
            this.sj_cartype_name = sj_cartype_name;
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

        /**
         * Type fields such as this are unrestricted strings, so any set of allowed values has to
         * be enforced by callers, not here.
         */
        public String getSj_chargetype() {
            return sj_chargetype;
        }

        public void setSj_chargetype(String sj_chargetype) {
            this.sj_chargetype = sj_chargetype;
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

        public String getSj_paytype() {
            return sj_paytype;
        }

        public void setSj_paytype(String sj_paytype) {
            this.sj_paytype = sj_paytype;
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

        public String getSj_weightpicture() {
            return sj_weightpicture;
        }

        public void setSj_weightpicture(String sj_weightpicture) {
            this.sj_weightpicture = sj_weightpicture;
        }

        /**
         * The status value and its display name in status_name are stored independently; a caller
         * that changes the status has to call setStatus_name too, or the two will disagree.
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
         * The unprefixed type field has no link to the type or goods-type fields of the prefixed
         * sets.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getZc_address() {
            return zc_address;
        }

        public void setZc_address(String zc_address) {
            this.zc_address = zc_address;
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

        public String getZc_companyid() {
            return zc_companyid;
        }

        public void setZc_companyid(String zc_companyid) {
            this.zc_companyid = zc_companyid;
        }

        public String getZc_companyname() {
            return zc_companyname;
        }

        public void setZc_companyname(String zc_companyname) {
            this.zc_companyname = zc_companyname;
        }

        /**
         * Stored as one opaque string, with no splitting or structure imposed by this class.
         */
        public String getZc_customer_info() {
            return zc_customer_info;
        }

        public void setZc_customer_info(String zc_customer_info) {
            this.zc_customer_info = zc_customer_info;
        }

        /**
         * A percentage held as text; for example, "15" must be parsed by the caller, and whether
         * it means 15 or 0.15 is not fixed by this code.
         */
        public String getZc_customer_percentage() {
            return zc_customer_percentage;
        }

        public void setZc_customer_percentage(String zc_customer_percentage) {
            this.zc_customer_percentage = zc_customer_percentage;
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

        public String getZc_inspectionpicture() {
            return zc_inspectionpicture;
        }

        public void setZc_inspectionpicture(String zc_inspectionpicture) {
            this.zc_inspectionpicture = zc_inspectionpicture;
        }

        /**
         * The zc_ coordinates mirror dbz_lat and dbz_lng, with the same rules: plain strings, null
         * by default, and parsing left to the reader.
         */
        public String getZc_lat() {
            return zc_lat;
        }

        public void setZc_lat(String zc_lat) {
            this.zc_lat = zc_lat;
        }

        public String getZc_lng() {
            return zc_lng;
        }

        public void setZc_lng(String zc_lng) {
            this.zc_lng = zc_lng;
        }

        public String getZc_name() {
            return zc_name;
        }

        public void setZc_name(String zc_name) {
            this.zc_name = zc_name;
        }

        public String getZc_paidpicture() {
            return zc_paidpicture;
        }

        public void setZc_paidpicture(String zc_paidpicture) {
            this.zc_paidpicture = zc_paidpicture;
        }

        public String getZc_phone() {
            return zc_phone;
        }

        public void setZc_phone(String zc_phone) {
            this.zc_phone = zc_phone;
        }

        /**
         * The last accessor pair; like every pair here, it adds no synchronization, so sharing one
         * rowsBean across threads needs outside locking.
         */
        public String getZc_score() {
            return zc_score;
        }

        public void setZc_score(String zc_score) {
            this.zc_score = zc_score;
        }
    }


}
