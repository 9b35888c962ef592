/*
 * Declares the app's server calls as a Retrofit interface: Retrofit generates the implementation,
 * and each method turns its arguments into an HTTP request whose path comes from a Url constant.
 * Most methods are form-encoded POSTs, where each @Field value sets the form key, so Java
 * parameter names never reach the server. Every method returns Observable<String> and leaves
 * parsing to the subscriber; the request runs when that Observable is subscribed. Several paths
 * are reached by more than one method: overloads told apart by argument count, or shorter variants
 * ending in 2. The method chosen therefore decides which keys are sent.
 */
package dratenia.android.com.url;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 *
 *   用RxJava方式的retrofit接口，返回Observable<String>
 */

public interface ApiService {

    //获取APP版本号
    @FormUrlEncoded
    @POST(Url.Inter_getAppVersion)
    Observable<String> Inter_getAppVersion(@Field("type") String type);

    //登录
    @FormUrlEncoded
    @POST(Url.Inter_login)
    Observable<String> Inter_login(@Field("type") String type,
                                   @Field("device_token") String device_token,
                                   @Field("phone") String phone,
                                   @Field("password") String password);

    //发送验证码
    @FormUrlEncoded
    @POST(Url.Inter_sendVerify)
    Observable<String> Inter_sendVerify(@Field("phone") String phone);

    //货主注册，type 0是货主 1是车主 2企业认证
    @FormUrlEncoded
    @POST(Url.Inter_regedit)
    Observable<String> Inter_regedit(@Field("type") String type,
                                     @Field("latitude") double latitude,
                                     @Field("longitude") double longitude,
                                     @Field("name") String name,
                                     @Field("company") String company,
                                     @Field("address") String address,
                                     @Field("contact_name") String contact_name,
                                     @Field("contact_phone") String contact_phone,
                                     @Field("remark") String remark,
                                     @Field("password") String password,
                                     @Field("verify") String verify);

    //coments bill id customerid type1个人中心2司机 score是心里意思 app_comments司机意思
    @FormUrlEncoded
    @POST(Url.Inter_dbzComment)
    Observable<String> Inter_dbzComment(@Field("dbz_comment") String dbz_comment,
                                        @Field("id") String id,
                                        @Field("contactid") String customerid,
                                        @Field("sj_score") String sj_score,
                                        @Field("zc_score") String zc_score,
                                        @Field("customertype") String type);

    //货主认证 basic_type 1基础信息 0认证信息  个人认证图片字段picture_id1身份证正面2反面 3人脸图片
    @FormUrlEncoded
    @POST(Url.Inter_authenticate)
    Observable<String> Inter_authenticate(@Field("type") String basic_type,
                                          @Field("customer_id") String customer_id,
                                          @Field("contact_phone") String contact_phone,
                                          @Field("verify") String verify,
                                          @Field("address") String address,
                                          @Field("name") String name,
                                          @Field("latitude") double latitude,
                                          @Field("longitude") double longitude);

    /**
     * Overload of the eight-argument Inter_authenticate above, which Java picks when all thirteen
     * arguments are given. Both post to the same path, and the first eight keys match in name and
     * order, so this version adds picture_machine, picture_id1, picture_id2, bank_number and
     * bank_name to the basic request. The picture fields are plain strings, not files. The Java
     * parameter basic_type goes out under the key type. latitude and longitude are doubles that
     * Retrofit's form encoding writes as text, so 31.5 is sent as latitude=31.5. A null String
     * argument drops that key from the body.
     */
    @FormUrlEncoded
    @POST(Url.Inter_authenticate)
    Observable<String> Inter_authenticate(@Field("type") String basic_type,
                                          @Field("customer_id") String customer_id,
                                          @Field("contact_phone") String contact_phone,
                                          @Field("verify") String verify,
                                          @Field("address") String address,
                                          @Field("name") String name,
                                          @Field("latitude") double latitude,
                                          @Field("longitude") double longitude,
                                          @Field("picture_machine") String picture_machine,
                                          @Field("picture_id1") String picture_id1,
                                          @Field("picture_id2") String picture_id2,
                                          @Field("bank_number") String bank_number,
                                          @Field("bank_name") String bank_name);

    @FormUrlEncoded
    @POST(Url.Inter_updateContactPwd)
    Observable<String> Inter_updateContactPwd(@Field("phone") String phone,
                                              @Field("verify") String verify,
                                              @Field("password") String password);

    //修改密码
    @FormUrlEncoded
    @POST(Url.Inter_updatePwd)
    Observable<String> Inter_updatePwd(@Field("phone") String phone,
                                       @Field("old_password") String old_password,
                                       @Field("password") String password);

    //获取常用模版列表
    @FormUrlEncoded
    @POST(Url.Inter_getDbzTemplateList)
    Observable<String> Inter_getDbzTemplateList(@Field("customerid") String customerid);

    //根据客户ID获取客户名下信息地址
    @FormUrlEncoded
    @POST(Url.Inter_getAddressByCustomer)
    Observable<String> Inter_getAddressByCustomer(@Field("customer_id") String customer_id);

    //根据客户ID获取联系人列表
    @FormUrlEncoded
    @POST(Url.Inter_getContactByCustomer)
    Observable<String> Inter_getContactByCustomer(@Field("customerid") String customerid);

    //根据客户ID获取企业列表
    @FormUrlEncoded
    @POST(Url.Inter_getCompanyAllByCustomer)
    Observable<String> Inter_getCompanyAllByCustomer(@Field("customer_id") String customer_id);

    //根据条件查询联系
    @FormUrlEncoded
    @POST(Url.Inter_getContactByPhoneOrName)
    Observable<String> Inter_getContactByPhoneOrName(@Field("phone") String phone,
                                                     @Field("name") String name,
                                                     @Field("type") String type);

    /**
     * Url.Inter_getCompanyByCustomer holds the same path string as
     * Url.Inter_getCompanyAllByCustomer, and both methods send the single key customer_id, so this
     * method and Inter_getCompanyAllByCustomer build identical requests. The two constants are
     * separate fields, so pointing one at a new path leaves the other unchanged; check which
     * method callers use before editing either. The path ends in .do, unlike most endpoints here,
     * which end in .action.
     */
    @FormUrlEncoded
    @POST(Url.Inter_getCompanyByCustomer)
    Observable<String> Inter_getCompanyByCustomer(@Field("customer_id") String customer_id);

    //根据类别type获取轮播图
    @FormUrlEncoded
    @POST(Url.Inter_getBannerList)
    Observable<String> Inter_getBannerList(@Field("type") String type,
                                           @Field("customertype") String customertype);

    //根据类别查询数据字典
    @FormUrlEncoded
    @POST(Url.Inter_getSysDictionary)
    Observable<String> Inter_getSysDictionary(@Field("para") String para);

    //根据条件查询客户
    @FormUrlEncoded
    @POST(Url.Inter_getCustomerList)
    Observable<String> Inter_getCustomerList(@Field("phone") String phone,
                                             @Field("type") String type);

    /**
     * Targets Url.Inter_getCustomerList2, which ends in .action, while Inter_getCustomerList uses
     * the .do path of the same name. They are two distinct URLs, not aliases. This variant sends
     * only the type key and no phone key. If type is null, Retrofit omits the key and the form
     * body is empty.
     */
    @FormUrlEncoded
    @POST(Url.Inter_getCustomerList2)
    Observable<String> Inter_getCustomerList2(@Field("type") String type);

    //获取订单by状态
    @FormUrlEncoded
    @POST(Url.Inter_getOrderByStatus)
    Observable<String> Inter_getOrderByStatus(@Field("page") String page,
                                              @Field("pagesize") String pagesize,
                                              @Field("status") String bill_status);

    //订单详情
    @FormUrlEncoded
    @POST(Url.Inter_getOrderInfoById)
    Observable<String> Inter_getOrderInfoById(@Field("id") String id,
                                              @Field("lat") String lat,
                                              @Field("lng") String lng);

    //已发布待接单物流列表
    @FormUrlEncoded
    @POST(Url.Inter_getOrderDriver)
    Observable<String> Inter_getOrderDriver(@Field("page") String page,
                                            @Field("pagesize") String pagesize);

    //信息列表
    @FormUrlEncoded
    @POST(Url.Inter_getMyMessage)
    Observable<String> Inter_getMyMessage(@Field("phone") String phone);

    //查看信息将此信息置为已读状态
    @FormUrlEncoded
    @POST(Url.Inter_getReadMyMessageById)
    Observable<String> Inter_getReadMyMessageById(@Field("id") String id);

    //根据客户ID获取物流列表
    @FormUrlEncoded
    @POST(Url.Inter_getOrderByCustomer)
    Observable<String> Inter_getOrderByCustomer(@Field("customertype") String customertype,
                                                @Field("customerid") String customerid,
                                                @Field("status") String status,//-1取消,0草稿,1已发布,2已接单,3待签收,4已完成
                                                @Field("page") String page,
                                                @Field("pagesize") String pagesize);

    //根据客户ID获取物流列表
    @FormUrlEncoded
    @POST(Url.Inter_getOrderByCustomer)
    Observable<String> Inter_getOrderByCustomer2(@Field("type") String sjtc,
                                                 @Field("customertype") String customertype,
                                                 @Field("customerid") String customerid,
                                                 @Field("status") String status,//-1取消,0草稿,1已发布,2已接单,3待签收,4已完成
                                                 @Field("page") String page,
                                                 @Field("pagesize") String pagesize);

    //根据客户ID获取物流列表
    @FormUrlEncoded
    @POST(Url.Inter_getOrderByCustomer)
    Observable<String> Inter_getOrderByCustomer(@Field("customertype") String customertype,
                                                @Field("customerid") String customerid,
                                                @Field("status") String status,//-1取消,0草稿,1已发布,2已接单,3待签收,4已完成
                                                @Field("commentstatus") String commentstatus,//1已同意或不需评价,2已评价
                                                @Field("page") String page,
                                                @Field("pagesize") String pagesize);

    //货主端获取车主列表
    @FormUrlEncoded
    @POST(Url.Inter_getZcList)
    Observable<String> Inter_getZcList(@Field("customer_id") String customer_id);

    //车主获取货主列表
    @FormUrlEncoded
    @POST(Url.Inter_zcGetCustomer)
    Observable<String> Inter_zcGetCustomer(@Field("companyid") String companyid);

    //我的常用地址列表
    @FormUrlEncoded
    @POST(Url.Inter_getDbzMineList)
    Observable<String> Inter_getDbzMineList(@Field("customer_id") String customer_id);

    //创建我的常用地址
    @FormUrlEncoded
    @POST(Url.Inter_dbzCreateMine)
    Observable<String> Inter_dbzCreateMine(@Field("customer_id") String customer_id,
                                           @Field("zc_customer_id") String zc_customer_id);

    //删除我的地址
    @FormUrlEncoded
    @POST(Url.Inter_dbzDeleteMine)
    Observable<String> Inter_dbzDeleteMine(@Field("customer_id") String customer_id,
                                           @Field("zc_customer_id") String zc_customer_id);

    //货主创建物流订单接口 1草稿 2发布 sj车主 dbz货主 zc公司
    @FormUrlEncoded
    @POST(Url.Inter_dbzCreateOrder)
    Observable<String> Inter_dbzCreateOrder(@Field("type") String type,
                                            @Field("dbz_customerid") String dbz_customerid,
                                            @Field("zc_customer_info") String zc_customer_info,
                                            @Field("dbz_name") String dbz_name,
                                            @Field("dbz_phone") String dbz_phone,
                                            @Field("dbz_goodstype") String dbz_goodstype,
                                            @Field("dbz_packagecount") String dbz_packagecount,
                                            @Field("dbz_weight") String dbz_weight,
                                            @Field("dbz_begindate") String dbz_begindate,
                                            @Field("dbz_title") String dbz_title,
                                            @Field("dbz_companyid") String dbz_companyid,
                                            @Field("dbz_companyname") String dbz_companyname,
                                            @Field("dbz_lat") String dbz_lat,
                                            @Field("dbz_lng") String dbz_lng,
                                            @Field("dbz_address") String dbz_address,
                                            @Field("dbz_picture") String dbz_picture,
                                            @Field("sj_customerid") String sj_customerid,
                                            @Field("sj_name") String sj_name,
                                            @Field("sj_phone") String sj_phone,
                                            @Field("sj_cartype") String sj_cartype,
                                            @Field("sj_carnumber") String sj_carnumber,
                                            @Field("sj_paytype") String sj_paytype,
                                            @Field("sj_chargetype") String sj_chargetype,
                                            @Field("sj_charge") String sj_charge,
                                            @Field("zc_customerid") String zc_customerid,
                                            @Field("zc_name") String zc_name,
                                            @Field("zc_phone") String zc_phone,
                                            @Field("zc_companyid") String zc_companyid,
                                            @Field("zc_companyname") String zc_companyname,
                                            @Field("zc_lat") String zc_lat,
                                            @Field("zc_lng") String zc_lng,
                                            @Field("zc_address") String zc_address,
                                            @Field("dbz_remark") String dbz_remark,
                                            @Field("zc_customer_percentage") String zc_customer_percentage);

    //接单接口nolist
    @FormUrlEncoded
    @POST(Url.Inter_dbzCreateOrder)
    Observable<String> Inter_dbzCreateOrder2(@Field("dbz_goodstype") String dbz_goodstype,
                                             @Field("dbz_packagecount") String dbz_packagecount,
                                             @Field("dbz_weight") String dbz_weight,
                                             @Field("dbz_begindate") String dbz_begindate,
                                             @Field("dbz_title") String dbz_title,
                                             @Field("dbz_remark") String dbz_remark,
                                             @Field("dbz_loacaltion") String dbz_loacaltion,
                                             @Field("dbz_address") String dbz_address,
                                             @Field("dbz_picture") String dbz_picture,
                                             @Field("dbz_customerid") String dbz_customerid,
                                             @Field("dbz_name") String dbz_name,
                                             @Field("dbz_phone") String dbz_phone,
                                             @Field("type") String type,
                                             @Field("dbz_companyid") String dbz_companyid,
                                             @Field("dbz_companyname") String dbz_companyname,
                                             @Field("dbz_lat") String dbz_lat,
                                             @Field("dbz_lng") String dbz_lng);

    //删除订单
    @FormUrlEncoded
    @POST(Url.Inter_dbzDeleteOrder)
    Observable<String> Inter_dbzDeleteOrder(@Field("id") String id,
                                            @Field("customer_id") String customer_id);

    //更新订单
    @FormUrlEncoded
    @POST(Url.Inter_dbzUpdateOrder)
    Observable<String> Inter_dbzUpdateOrder(@Field("id") String id,
                                            @Field("type") String type,
                                            @Field("dbz_customerid") String dbz_customerid,
                                            @Field("zc_customer_info") String zc_customer_info,
                                            @Field("dbz_name") String dbz_name,
                                            @Field("dbz_phone") String dbz_phone,
                                            @Field("dbz_goodstype") String dbz_goodstype,
                                            @Field("dbz_packagecount") String dbz_packagecount,
                                            @Field("dbz_weight") String dbz_weight,
                                            @Field("dbz_begindate") String dbz_begindate,
                                            @Field("dbz_title") String dbz_title,
                                            @Field("dbz_companyid") String dbz_companyid,
                                            @Field("dbz_companyname") String dbz_companyname,
                                            @Field("dbz_lat") String dbz_lat,
                                            @Field("dbz_lng") String dbz_lng,
                                            @Field("dbz_address") String dbz_address,
                                            @Field("dbz_picture") String dbz_picture,
                                            @Field("sj_customerid") String sj_customerid,
                                            @Field("sj_name") String sj_name,
                                            @Field("sj_phone") String sj_phone,
                                            @Field("sj_cartype") String sj_cartype,
                                            @Field("sj_carnumber") String sj_carnumber,
                                            @Field("sj_paytype") String sj_paytype,
                                            @Field("sj_chargetype") String sj_chargetype,
                                            @Field("sj_charge") String sj_charge,
                                            @Field("zc_customerid") String zc_customerid,
                                            @Field("zc_name") String zc_name,
                                            @Field("zc_phone") String zc_phone,
                                            @Field("zc_companyid") String zc_companyid,
                                            @Field("zc_companyname") String zc_companyname,
                                            @Field("zc_lat") String zc_lat,
                                            @Field("zc_lng") String zc_lng,
                                            @Field("zc_address") String zc_address,
                                            @Field("dbz_remark") String dbz_remark,
                                            @Field("zc_customer_percentage") String zc_customer_percentage);

    //1是发货地his 2是收货地his
    @FormUrlEncoded
    @POST(Url.Inter_getCustomerByInfo)
    Observable<String> Inter_getCustomerByInfo(@Field("name") String name,
                                               @Field("contact_name") String contact_name,
                                               @Field("phone") String phone,
                                               @Field("type") String type);

    //发货地SJ 收货地ZC
    @FormUrlEncoded
    @POST(Url.Inter_getSjByInfo)
    Observable<String> Inter_getSjByInfo(@Field("phone") String phone,
                                         @Field("type") String type);

    //司机开始接单操作
    @FormUrlEncoded
    @POST(Url.Inter_sjBegin)
    Observable<String> Inter_sjBegin(@Field("sj_beginpicture") String sj_beginpicture,
                                     @Field("id") String id,
                                     @Field("contactid") String contactid);

    //创建常用模版
    @FormUrlEncoded
    @POST(Url.Inter_dbzCreateOrderTemplate)
    Observable<String> Inter_dbzCreateOrderTemplate(@Field("type") String type,
                                                    @Field("dbz_customerid") String dbz_customerid,
                                                    @Field("zc_customer_info") String zc_customer_info,
                                                    @Field("dbz_name") String dbz_name,
                                                    @Field("dbz_phone") String dbz_phone,
                                                    @Field("dbz_goodstype") String dbz_goodstype,
                                                    @Field("dbz_packagecount") String dbz_packagecount,
                                                    @Field("dbz_weight") String dbz_weight,
                                                    @Field("dbz_begindate") String dbz_begindate,
                                                    @Field("dbz_title") String dbz_title,
                                                    @Field("dbz_companyid") String dbz_companyid,
                                                    @Field("dbz_companyname") String dbz_companyname,
                                                    @Field("dbz_lat") String dbz_lat,
                                                    @Field("dbz_lng") String dbz_lng,
                                                    @Field("dbz_address") String dbz_address,
                                                    @Field("dbz_picture") String dbz_picture,
                                                    @Field("sj_customerid") String sj_customerid,
                                                    @Field("sj_name") String sj_name,
                                                    @Field("sj_phone") String sj_phone,
                                                    @Field("sj_cartype") String sj_cartype,
                                                    @Field("sj_carnumber") String sj_carnumber,
                                                    @Field("sj_paytype") String sj_paytype,
                                                    @Field("sj_chargetype") String sj_chargetype,
                                                    @Field("sj_charge") String sj_charge,
                                                    @Field("zc_customerid") String zc_customerid,
                                                    @Field("zc_name") String zc_name,
                                                    @Field("zc_phone") String zc_phone,
                                                    @Field("zc_companyid") String zc_companyid,
                                                    @Field("zc_companyname") String zc_companyname,
                                                    @Field("zc_lat") String zc_lat,
                                                    @Field("zc_lng") String zc_lng,
                                                    @Field("zc_address") String zc_address,
                                                    @Field("dbz_remark") String dbz_remark,
                                                    @Field("zc_customer_percentage") String zc_customer_percentage);

    /**
     * Shorter companion of Inter_dbzCreateOrderTemplate above: it posts to the same path but sends
     * sixteen keys instead of thirty-four. Compared with the full form, it has no sj_ fields, no
     * zc_ fields, no zc_customer_info and no zc_customer_percentage, and it adds dbz_loacaltion
     * under that exact spelling. Compared with Inter_dbzCreateOrder2, it has the same key set
     * minus dbz_picture, so a template created this way sends no picture field. Every parameter is
     * a positional String, so swapping two arguments, such as dbz_lat and dbz_lng, still compiles
     * but sends each value under the other key.
     */
    @FormUrlEncoded
    @POST(Url.Inter_dbzCreateOrderTemplate)
    Observable<String> Inter_dbzCreateOrderTemplate2(@Field("dbz_goodstype") String dbz_goodstype,
                                                     @Field("dbz_packagecount") String dbz_packagecount,
                                                     @Field("dbz_weight") String dbz_weight,
                                                     @Field("dbz_begindate") String dbz_begindate,
                                                     @Field("dbz_title") String dbz_title,
                                                     @Field("dbz_remark") String dbz_remark,
                                                     @Field("dbz_loacaltion") String dbz_loacaltion,
                                                     @Field("dbz_address") String dbz_address,
                                                     @Field("dbz_customerid") String dbz_customerid,
                                                     @Field("dbz_name") String dbz_name,
                                                     @Field("dbz_phone") String dbz_phone,
                                                     @Field("type") String type,
                                                     @Field("dbz_companyid") String dbz_companyid,
                                                     @Field("dbz_companyname") String dbz_companyname,
                                                     @Field("dbz_lat") String dbz_lat,
                                                     @Field("dbz_lng") String dbz_lng);


    /**
     * Sends only page and pagesize, both as strings, and identifies no customer or status in its
     * form body. Its shape matches Inter_getOrderDriver. For example, page "1" with pagesize "10"
     * is encoded as page=1&pagesize=10. Both values pass through unchanged, so whatever numbering
     * the server expects must already be in the caller's strings.
     */
    @FormUrlEncoded
    @POST(Url.Inter_getOrderZc)
    Observable<String> Inter_getOrderZc(@Field("page") String page,
                                        @Field("pagesize") String pagesize);

    //删除常用模版
    @FormUrlEncoded
    @POST(Url.Inter_dbzDeleteOrderTemplate)
    Observable<String> Inter_dbzDeleteOrderTemplate(@Field("id") String id,
                                                    @Field("customer_id") String customer_id);

    //更新常用模版
    @FormUrlEncoded
    @POST(Url.Inter_dbzUpdateOrderTemplate)
    Observable<String> Inter_dbzUpdateOrderTemplate(@Field("id") String id,
                                                    @Field("customer_id") String customer_id);

    //获取常用模版信息
    @FormUrlEncoded
    @POST(Url.Inter_getDbzTemplateById)
    Observable<String> Inter_getDbzTemplateById(@Field("id") String id);

    @FormUrlEncoded
    @POST(Url.Inter_getScore)
    Observable<String> Inter_getScore(@Field("customerid") String customerid,
                                      @Field("type") String smzt);

    @POST(Url.Inter_getParameter3)
    Observable<String> Inter_getParameter3();

    @POST
    @Multipart
    Observable<String> task_upload(
            @retrofit2.http.Url String url,
            @Part List<MultipartBody.Part> parts,
            @Part("opr") String opr);

    /**
     * Overload of the two-argument Inter_dbzUpdateOrderTemplate above, chosen when all thirty-five
     * arguments are passed. It sends the template id first, then the same thirty-four keys in the
     * same order as Inter_dbzCreateOrderTemplate, so create and update share one field layout and
     * one argument order after id. The short overload sends customer_id, while this one names the
     * owner through dbz_customerid, so the two requests to this path carry different key sets.
     */
    @FormUrlEncoded
    @POST(Url.Inter_dbzUpdateOrderTemplate)
    Observable<String> Inter_dbzUpdateOrderTemplate(@Field("id") String id,
                                                    @Field("type") String type,
                                                    @Field("dbz_customerid") String dbz_customerid,
                                                    @Field("zc_customer_info") String zc_customer_info,
                                                    @Field("dbz_name") String dbz_name,
                                                    @Field("dbz_phone") String dbz_phone,
                                                    @Field("dbz_goodstype") String dbz_goodstype,
                                                    @Field("dbz_packagecount") String dbz_packagecount,
                                                    @Field("dbz_weight") String dbz_weight,
                                                    @Field("dbz_begindate") String dbz_begindate,
                                                    @Field("dbz_title") String dbz_title,
                                                    @Field("dbz_companyid") String dbz_companyid,
                                                    @Field("dbz_companyname") String dbz_companyname,
                                                    @Field("dbz_lat") String dbz_lat,
                                                    @Field("dbz_lng") String dbz_lng,
                                                    @Field("dbz_address") String dbz_address,
                                                    @Field("dbz_picture") String dbz_picture,
                                                    @Field("sj_customerid") String sj_customerid,
                                                    @Field("sj_name") String sj_name,
                                                    @Field("sj_phone") String sj_phone,
                                                    @Field("sj_cartype") String sj_cartype,
                                                    @Field("sj_carnumber") String sj_carnumber,
                                                    @Field("sj_paytype") String sj_paytype,
                                                    @Field("sj_chargetype") String sj_chargetype,
                                                    @Field("sj_charge") String sj_charge,
                                                    @Field("zc_customerid") String zc_customerid,
                                                    @Field("zc_name") String zc_name,
                                                    @Field("zc_phone") String zc_phone,
                                                    @Field("zc_companyid") String zc_companyid,
                                                    @Field("zc_companyname") String zc_companyname,
                                                    @Field("zc_lat") String zc_lat,
                                                    @Field("zc_lng") String zc_lng,
                                                    @Field("zc_address") String zc_address,
                                                    @Field("dbz_remark") String dbz_remark,
                                                    @Field("zc_customer_percentage") String zc_customer_percentage);


    /**
     * Short-form update that matches Inter_dbzCreateOrderTemplate2 key for key, with id added.
     * Here id is the last parameter, while the full overload takes it first, so moving a call
     * between the two forms means moving the id argument too. Every parameter is a String, so a
     * misplaced id still compiles and is sent under another key. dbz_loacaltion is sent under that
     * exact spelling. The method name lacks the Inter_ prefix the other methods use, so searches
     * by that prefix will miss it.
     */
    @FormUrlEncoded
    @POST(Url.Inter_dbzUpdateOrderTemplate)
    Observable<String> dbzUpdateOrderTemplate2(@Field("dbz_goodstype") String dbz_goodstype,
                                               @Field("dbz_packagecount") String dbz_packagecount,
                                               @Field("dbz_weight") String dbz_weight,
                                               @Field("dbz_begindate") String dbz_begindate,
                                               @Field("dbz_title") String dbz_title,
                                               @Field("dbz_remark") String dbz_remark,
                                               @Field("dbz_loacaltion") String dbz_loacaltion,
                                               @Field("dbz_address") String dbz_address,
                                               @Field("dbz_customerid") String dbz_customerid,
                                               @Field("dbz_name") String dbz_name,
                                               @Field("dbz_phone") String dbz_phone,
                                               @Field("type") String type,
                                               @Field("dbz_companyid") String dbz_companyid,
                                               @Field("dbz_companyname") String dbz_companyname,
                                               @Field("dbz_lat") String dbz_lat,
                                               @Field("dbz_lng") String dbz_lng,
                                               @Field("id") String id);

    /**
     * GET with no parameters: everything the server needs is in the query string of
     * Url.Inter_getParameter, which picks a row by table, condition and value. Retrofit keeps that
     * query string as part of the relative path, so fetching a different row means editing the
     * constant, not this method.
     */
    @GET(Url.Inter_getParameter)
    Observable<String> getabout();

    /**
     * Same GET shape as getabout, aimed at Url.Inter_getParameter3, which differs from
     * Url.Inter_getParameter only in its value parameter. Inter_getParameter3 above requests this
     * same path with POST and an empty body, so either method reaches it.
     */
    @GET(Url.Inter_getParameter3)
    Observable<String> getabout3();

}
