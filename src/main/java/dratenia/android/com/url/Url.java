/*
 * Holds the server root and the endpoint paths used by ApiService's annotations. IMG is read from
 * the system property dratenia.server once, when the class is first loaded, and falls back to a
 * built-in host, so the property must be set before anything touches Url. IMG, IP_2 and
 * Inter_downLoadNewApp are built at runtime, so they are not compile-time constants and cannot
 * appear in annotations. Every constant ApiService uses is a plain literal. Most of these are
 * relative names that Retrofit resolves against its base URL, and a few end in .do rather than
 * .action.
 */
package dratenia.android.com.url;

/**
 * 此类只用来定义url详细地址，具体用法使用retrofit的形式在该类ApiService中实现
 */

public class Url {

    //服务器地址，系统属性 dratenia.server（如 127.0.0.1:9090）可指向别的服务器
    public static  final String IMG = "http://" + System.getProperty("dratenia.server", "203.0.113.10:9090");
    public static  final String IP_2 = IMG + "/zw/";
    //更新地址
    public static final String Inter_downLoadNewApp = IP_2 + "Inter_downLoadNewApp.action?type=1";
    //获取APP版本号
    public static final String Inter_getAppVersion = "Inter_getAppVersion.action";
    //登录
    public static final String Inter_login = "Inter_login.action";
    //发送验证码
    public static final String Inter_sendVerify = "Inter_sendVerify.action";
    //货主注册，type 0是货主 1是车主 2企业认证
    public static final String Inter_regedit = "Inter_regedit.action";
    //货主认证 basic_type 1基础信息 0认证信息  个人认证图片字段picture_id1身份证正面2反面 3人脸图片
    public static final String Inter_authenticate = "Inter_authenticate.action";
    //修改密码/忘记密码
    public static final String Inter_updateContactPwd = "Inter_updateContactPwd.action";
    //修改密码
    public static final String Inter_updatePwd = "Inter_updatePwd.action";
    //获取常用模版列表
    public static final String Inter_getDbzTemplateList = "Inter_getDbzTemplateList.action";
    //根据客户ID获取企业列表
    public static final String Inter_getCompanyAllByCustomer = "Inter_getCompanyAllByCustomer.do";
    //根据客户ID获取企业列表
    public static final String Inter_getCompanyByCustomer = "Inter_getCompanyAllByCustomer.do";
    //获取联系人列表
    public static final String Inter_getContactByCustomer = "Inter_getContactByCustomer.action";
    //根据客户ID获取客户名下信息地址
    public static final String Inter_getAddressByCustomer = "Inter_getAddressByCustomer.action";
    //根据条件查询联系人
    public static final String Inter_getContactByPhoneOrName = "Inter_getContactByPhoneOrName.action";
    //根据类别type获取轮播图
    public static final String Inter_getBannerList = "Inter_getBannerList.action";
    //根据类别查询数据字典
    public static final String Inter_getSysDictionary = "Inter_getSysDictionary.action";
    //根据条件查询客户
    public static final String Inter_getCustomerList = "Inter_getCustomerList.do";
    /**
     * Same action name as Inter_getCustomerList but with the .action suffix instead of .do, so it
     * is a separate URL. ApiService.Inter_getCustomerList2 posts here, sending only type.
     */
    public static final String Inter_getCustomerList2 = "Inter_getCustomerList.action";
    //获取订单by状态
    public static final String Inter_getOrderByStatus = "Inter_getOrderByStatus.action";
    //订单详情
    public static final String Inter_getOrderInfoById = "Inter_getOrderInfoById.action";
    //已发布待接单物流列表
    public static final String Inter_getOrderDriver = "Inter_getOrderDriver.action";
    //信息列表
    public static final String Inter_getMyMessage = "Inter_getMyMessage.action";
    // 查看信息将此信息置为已读状态
    public static final String Inter_getReadMyMessageById = "Inter_getReadMyMessageById.action";
    //根据客户ID获取物流列表
    public static final String Inter_getOrderByCustomer = "Inter_getOrderByCustomer.action";
    //货主端获取车主列表
    public static final String Inter_getZcList = "Inter_getZcList.action";
    //车主获取货主列表 zcGetCustomer
    public static final String   Inter_zcGetCustomer = "Inter_zcGetCustomer.action";
    //我的常用地址列表
    public static final String  Inter_getDbzMineList  = "Inter_getDbzMineList.do";
    //创建我的常用地址
    public static final String Inter_dbzCreateMine = "Inter_dbzCreateMine.do";
    //删除我的常用地址
    public static final String Inter_dbzDeleteMine = "Inter_dbzDeleteMine.do";
    //货主创建物流订单接口 1草稿 2发布 sj车主 dbz货主 zc公司
    public static final String Inter_dbzCreateOrder = "Inter_dbzCreateOrder.action";
    //删除我的订单
    public static final String Inter_dbzDeleteOrder = "Inter_dbzDeleteOrder.action";
    //更新我的订单
    public static final String Inter_dbzUpdateOrder = "Inter_dbzUpdateOrder.action";
    //1是发货地his 2是收货地his
    public static final String Inter_getCustomerByInfo = "Inter_getCustomerByInfo.action";
    //发货地SJ 收货地ZC
    public static final String Inter_getSjByInfo = "Inter_getSjByInfo.action";
    //recieveFile
    public static final String Inter_receiveFile = "Inter_receiveFile.action";

    //司机开始操作
    public static final String Inter_sjBegin = "Inter_sjBegin.action";
    //coments bill id customerid type1个人中心2司机 score是心里意思 app_comments司机意思
    public static final String Inter_dbzComment = "Inter_dbzComment.action";
    //创建常用模版
    public static final String Inter_dbzCreateOrderTemplate = "Inter_dbzCreateOrderTemplate.action";
    //删除常用模版
    public static final String Inter_dbzDeleteOrderTemplate = "Inter_dbzDeleteOrderTemplate.action";
    //更新常用模版
    public static final String Inter_dbzUpdateOrderTemplate = "Inter_dbzUpdateOrderTemplate.action";
    //获取常用模版信息
    public static final String Inter_getDbzTemplateById = "Inter_getDbzTemplateById.action";
    //车主接单情况
    public static final String Inter_getOrderZc = "Inter_getOrderZc.action";
    //获取评分
    public static final String Inter_getScore = "Inter_getScore.do";
    //关于
    public static final String Inter_getParameter = "Inter_getParameter.action?table=xtgl_parameter&condition=code&value=para_about_d";
    //隐私协议
    public static final String Inter_getParameter3 = "Inter_getParameter.action?table=xtgl_parameter&condition=code&value=para_privacy_greement";
}
