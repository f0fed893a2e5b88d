/*
 * Builds, once at class initialization, the full request addresses the driver client uses: a base
 * address, taken from the `driver.baseUrl` system property or a built-in default, is joined with
 * an API prefix, and each endpoint constant appends one action path to that result. The static
 * block must run before any endpoint constant is set, because Java initializes static fields and
 * blocks in the order they appear. Every endpoint is a `static final` string, so later changes to
 * the public mutable fields do not alter any address already built. A few constants are absolute
 * addresses of outside services or payment callbacks that do not use the prefix.
 */
package com.util.lib.http;

/**
 * description： 请求路径
 */
public class UrlConfig {

    //============================== 其他配置信息 ======================================

    public static boolean isDomain = true; //域名与端口切换

    /**
     * Compile-time switch read only by the static block below; with it `true`, both prefixes are
     * built on the official base, and setting it to `false` moves them onto the test base instead.
     */
    private static final boolean DISTINGUISH_ENVIRONMENT = true; //环境选择

    //============================= 全局地址 ==========================================

    //后台域名
    private static final String BASE_OFFICIAL_PORT = System.getProperty("driver.baseUrl", "http://an.drivehire.example");

    //端口
    private static final String BASE_TEST_PORT = "http://y1.drivehire.example:8099";

    /**
     * Holds the base plus the current API prefix, assigned in the static block; almost every
     * endpoint below is this value plus one action path. It is public and not final, but
     * reassigning it after class load does not change the endpoint constants, which were already
     * concatenated.
     */
    public static String port;

    /**
     * Same base as `port` but with the older API prefix; in this class only `ABOUT_YOU_DOU` is
     * built from it.
     */
    private static String oldPort;

    /**
     * API prefix appended to the chosen base to form `port`; it begins with a slash, so the base
     * must not end with one or the joined address gets a double slash.
     */
    private static final String STITCHING_PORT = "/manager/index.php/InterfaceDriver2017";

    /**
     * Older API prefix, joined to the same chosen base to form `oldPort`.
     */
    private static final String OLD_DRIVER_API = "/manager/index.php/InterfaceDriver";

    /**
     * Set once in the static block and read only by `SERVISEURI`.
     */
    private static String HEAD;

    static {
        // The branch picks the base for both prefixes together, so `port` and `oldPort` always
        // point at the same host. Example with base B: `port` becomes B +
        // `/manager/index.php/InterfaceDriver2017` and `oldPort` becomes B +
        // `/manager/index.php/InterfaceDriver`.
        if (DISTINGUISH_ENVIRONMENT) {
            //域名
            port = BASE_OFFICIAL_PORT + STITCHING_PORT;
            // Because `BASE_OFFICIAL_PORT` comes from `System.getProperty`, the property has to be
            // set before this class is first loaded; setting it afterwards has no effect on any
            // address here.
            oldPort = BASE_OFFICIAL_PORT + OLD_DRIVER_API;
        } else {
            //端口
            port = BASE_TEST_PORT + STITCHING_PORT;
            // Test base path, reached only when the environment switch is `false`; it carries an
            // explicit port number instead of relying on the default.
            oldPort = BASE_TEST_PORT + OLD_DRIVER_API;
        }
        // Always built from the official base, whichever branch ran above. The package-style text
        // is placed in front of the base and a trailing slash is added, so the result does not
        // begin with a scheme.
        HEAD = "com.example.drivehirenew." + BASE_OFFICIAL_PORT + "/";
    }
    //=============================== Android配置表 OSS下 ===========================================

    public static final String DNS_CONFIG = "https://dns.drivehire.example/dns.json"; //DNS域名配置
    /**
     * Ends in an open `code=` query parameter; callers append the share code directly to this
     * string.
     */
    public static final String SHARE_HTML = "http://nu.drivehire.example/Share.html?code=";
    public static final String HX_ID = "YOUR_HX_ID";//在线客服ID
    public static final String HX_IM = "YOUR_HX_IM";//IM
    public static final String HX_Appkey = "YOUR_HX_APPKEY";//环信app key

    //地图天气
    public static final String WEATHER_API = "https://api.map.baidu.com/weather/v1/";

    //================================ 支付回调 ===========================

    public static final String WXPAY_NOTIFY = BASE_OFFICIAL_PORT + "/manager/index.php/YinlianPay/wxpay_create_order"; //微信支付

    /**
     * Written as a complete literal rather than built from `BASE_OFFICIAL_PORT`, so the
     * `driver.baseUrl` property and the environment switch do not change it, unlike the WeChat and
     * Lianlian callbacks around it.
     */
    public static final String ALIPAY_NOTIFY = "http://an.drivehire.example/manager/index.php/YinlianPay/alipay_create_order2"; //支付宝支付

    /**
     * Follows `BASE_OFFICIAL_PORT`, and so the system property, but not the environment switch,
     * because it is built from the official base rather than from `port`.
     */
    public static final String LLPAY_NOTIFY = BASE_OFFICIAL_PORT + "/manager/index.php/YinlianPay/llpay_create_order"; //连连支付


    //---------------新手引导---------

    public static final String GET_NEWUSER_WX_MINI_QRCODE = port + "/get_newuser_wx_mini_qrcode"; //获取邀请二维码

    /**
     * From here on, each endpoint is `port` plus a single action path. This works only because the
     * static block above has already run; a constant of this form placed above that block would
     * read a null `port` and begin with the text `null`.
     */
    public static final String GET_NEWUSER_LOG = port + "/get_newuser_log"; //获取司机新手引导进度

    public static final String GET_NEW_USER_REGISTER_LOG = port + "/get_new_user_register_log"; //获取注册礼物记录

    public static final String GET_NEWUSER_STATUS = port + "/get_newuser_status";//获取新手引导状态


    //---------------------------------获取银行列表-----------------------------

    public static final String GET_APPLY_CASH_BANK = port + "/get_bank_type_list";

    //--------------------------------人像检查----------------------------------

    public static final String POST_CHECK_PORTRAIT = port + "/post_check_portrait";

    //==============================订单与安全==================

    public static final String SEND_ORDER_PHOTO = port + "/send_order_photo"; //发送订单图片

    /**
     * Paired with `SEND_ORDER_SOUND` below: one action reads order recordings already held in OSS,
     * the other uploads a recording from the device.
     */
    public static final String GET_OSS_ORDER_SOUND = port + "/get_oss_order_sound"; //获取oss订单录音

    public static final String SEND_ORDER_SOUND = port + "/send_order_sound"; //本地上传订单录音

    public static final String GET_REGIONAL_FENCE = port + "/get_region_fence";//获取订单目的地限制区域并回弹

    public static final String SEND_RESET_PASSWORD_CODE = port + "/send_reset_code"; //重置密码获取验证码

    public static final String GET_PWD_MESSAGE = port + "/get_pwd_message"; //验证验证码

    public static final String UPDATE_PWD = port + "/update_pwd"; //设置新的密码（修改密码）

    public static final String RESET_PASSWORD = port + "/reset_password"; //重置密码

    public static final String SEND_POLICE = port + "/send_police"; //一键报警

    public static final String POLICE_SEND_SMS = port + "/police_send_sms"; //下发报警短信

    public static final String GET_POLICE_CHARGE = port + "/get_police_charge"; //获取线上线下报警计价

    public static final String GET_SELLER_INFO = port + "/get_seller_info"; //获取商户信息

    public static final String SELLER_MAKE_ORDER = port + "/seller_make_order"; //商户兜底单兜底

    public static final String SELLER_ORDER_LOG = port + "/seller_order_log"; //获取商户兜底单详情

    /**
     * Built like the HTTP endpoints, so it keeps whatever scheme the chosen base has; nothing in
     * this class turns it into a WebSocket scheme.
     */
    public static final String WEBSOCKET = port + "/ws_connect"; //WebSocket连接


    //=============================

    public static final String NAVIGATION_PATH = port + "/navigation_path"; //路径纠偏

    /**
     * Batch form of `SUBMIT_DRIVER_POSITION`; the two are separate server actions with their own
     * paths.
     */
    public static final String SUBMIT_DRIVER_POSITION_BATCH = port + "/submit_driver_position_batch"; //批量上传司机位置

    public static final String ESTIMATEKM = port + "/estimateKM";//估算价格

    public static final String GET_TEN_KEY = port + "/getTenKey";//腾讯CDN

    public static final String CHECK_WORKING_ORDER = port + "/check_working_order";//检查是否有未完成的订单

    /**
     * Worked example: with base B and the switch `true`, this resolves to B +
     * `/manager/index.php/InterfaceDriver2017/driver_login`.
     */
    public static final String DRIVER_LOGIN = port + "/driver_login";//登陆

    public static final String GET_DRIVER_INFO = port + "/get_driver_info";//获取司机信息

    public static final String GET_DRIVER_FACE = port + "/get_driver_face";//获取司机脸

    public static final String DRIVER_REFRESH = port + "/driver_refresh";//刷新

    public static final String GET_NEAR_ORDER = port + "/get_near_order";//周边单

    public static final String GET_PUSH_ORDER = port + "/get_push_order";//获取推送信息（等待接单倒计时）

    public static final String SAVEORDERACTION = port + "/saveOrderAction";//保存订单行为

    public static final String SAVE_DRIVER_ACTION = port + "/write_driver_day_log";//保存司机每日行为

    public static final String SURE_ORDER = port + "/sure_order";//确定接单

    public static final String GETIN_ORDER_BUFF = port + "/getin_order_buff";//进店补助

    public static final String GETOUT_ORDER_BUFF = port + "/getout_order_buff";//离店补助

    public static final String REFLASH_BUFF = port + "/reflash_buff";//刷新补助

    public static final String CHECK_UPLOAD = port + "/check_upload";//检测皮卡丘

    public static final String CHECK_CLIENT_VERSION = port + "/check_client_version";//检测客户端版本

    public static final String GET_AUTO_INFO = port + "/get_auto_info";//获取车的信息

    public static final String ENTERPRISE_REPORT_ORDER = port + "/enterprise_report_order";//管理员创建企业转单

    public static final String DRIVER_LOGOUT = port + "/driver_logout";//注销

    public static final String SCAN_RECEIVE_MONEY = port + "/scan_receive_money";//拍照收款

    public static final String SUBMIT_DRIVER_POSITION = port + "/submit_driver_position";//上传司机当前地址

    public static final String UPDATE_CLIENT = port + "/update_client";//检查升级

    public static final String DESTROY_ORDER = port + "/destroy_order";//取消订单

    public static final String NOREPORT_ORDER = port + "/no_report_order_list";//未转单的提现单列表

    public static final String REPORT_ORDER = port + "/report_order";//转单

    /**
     * A different string from `GETCHARGECARDINFO` further down, which uses the camel-case path
     * `/GetChargeCardInfo`; each constant points at its own path.
     */
    public static final String GET_CHARGE_CARD_INFO = port + "/get_charge_card_info";//获取充值卡面额

    public static final String CHANGE_WALK_TOOL = port + "/change_walk_tool";//修改代驾工具

    public static final String CHANGE_STATUS = port + "/change_status";//修改排班状态

    public static final String GET_NEAR_ORDER_NUM = port + "/get_near_order_num";//获取附近订单数量

    public static final String GET_SERVICE_CHARGE = port + "/get_service_charge";//查询优惠

    public static final String DAIJIA_END = port + "/daijia_end";//代驾结束

    public static final String GET_NEAR_DRIVER = port + "/get_near_driver";//附近司机

    public static final String REPORTED_ORDER = port + "/reported_order";//管理员转单

    public static final String CHECK_PAY_STATUS = port + "/check_pay_status";//查询客户支付方式

    public static final String HZS_ORDER = port + "/hzs_order";//获取哈站室订单

    public static final String REPAIR_ORDER = port + "/repair_order";//维修司机抢单

    /**
     * Camel-case path, distinct from the underscore path in `GET_CHARGE_CARD_INFO`.
     */
    public static final String GETCHARGECARDINFO = port + "/GetChargeCardInfo";

    public static final String COMPLET_ORDER = port + "/complet_order";//代驾完成

    public static final String WEIXIN_PAY_QRCODE = port + "/weixin_pay_qrcode";//微信扫码

    public static final String NOTICE_LIST = port + "/notice_list";//未读通知条数

    public static final String SIGN_LIST = port + "/sign_list";//公告列表

    public static final String GET_DRIVER_COMMENT = port + "/get_driver_comment";//个人评价

    public static final String DRIVER_TOP = port + "/driver_top";//提交司机身体检查

    public static final String CHANGE_PASSWORD = port + "/change_password";//修改Oss密码

    public static final String SUGGESTION_FEEDBACK = port + "/suggestion_feedback";//意见反馈

    public static final String INFORMATION = port + "/information";//等级前提

    public static final String INTEGRAL_LIST = port + "/integral_list";//获取本月得分

    public static final String HISTORY_INTEGRAL = port + "/history_integral";//历史积分

    public static final String CHARGE_CARD = port + "/charge_card";//添加充值卡

    public static final String USE_YOUDOU = port + "/use_youdou";

    public static final String SET_SHOW_YOUDOU = port + "/set_show_dou";

    public static final String START_DRIVE = port + "/start_drive";//出车

    public static final String FUND_POOL = port + "/fund_pool";//查询资金池

    public static final String MY_EARNING = port + "/my_earning";//获取我的收益-今日收益、账户余额

    public static final String EARNING_LIST = port + "/earning_list";//获取收益列表

    public static final String MY_PAYING = port + "/my_paying";//我的资金

    public static final String EARNINGTOMONEYLIST = port + "/earningToMoneyList";

    public static final String MYDRIVERS = port + "/myDrivers";

    public static final String LEADEREARNING = port + "/leaderEarning";//收益总计

    public static final String CHANGEISABLE = port + "/changeIsable";//手动 自动 切单切换

    public static final String CHECK_UPDATE = port + "/check_update";

    public static final String ARRIVE_POSITION = port + "/arrive_position";

    public static final String GET_USER_INFO = port + "/get_user_info";//司机首页

    public static final String UPDATE_SIGN = port + "/update_sign";//提交简介

    public static final String CRETE_ORDER = port + "/create_order";//创建傅司机单

    public static final String DRIVER_QRCODE = port + "/driver_qrcode";//邀请司机

    public static final String GET_DRIVER_MONEY_AND_COUPON_INFO = port + "/get_driver_money_and_coupon_info";//查询司机现金账户和预约卷

    public static final String GET_ORDER = port + "/getOrder";

    public static final String CONTINUE_UNFINISHED_ORDER = port + "/continue_unfinished_order";

    public static final String CREATEEASEMOBUSER = port + "/createEasemobUser";//环信用户注册

    public static final String CHANGE_DRIVER = port + "/change_driver";//管理员替接

    public static final String DIANXIN_PHONE_SEND = port + "/dianxin_phone_send";//电信点击1011减核安

    public static final String DRIVER_REDEPLOY_LIST = port + "/driver_redeploy_list";

    public static final String CHANGE_LOG_LIST = port + "/change_log_list";//系统切换日志

    public static final String USER_DRIVER_LIST = port + "/user_driver_list";//预约司机信息

    public static final String VIP_PROMOTION_LIST = port + "/vip_promotion_list";//战功榜

    public static final String VIP_PROMOTION_LOG = port + "/vip_promotion_log";//战功榜记录

    public static final String GET_NEWEST_NOTICE = port + "/get_newest_notice";//获取最新消息

    public static final String GET_DIANXIN_GONGGAO = port + "/get_dianxin_gonggao";//获取电信/联通 公告

    /**
     * Requests `intro_info` under the current API prefix; `ABOUT_YOU_DOU` requests the same action
     * name under the older prefix.
     */
    public static final String GET_INTRO_INFO = port + "/intro_info";//铜钻铂金都是啥意思

    public static final String EARNINGTOMONEY = port + "/earningToMoney";//将司机收益提现到司机账户

    public static final String CHARGE_LIST = port + "/charge_list";//司机充值记录

    public static final String CASH_LIST = port + "/cash_list";//提现记录

    public static final String GET_CASH_MONEY = port + "/get_cash_money";//获取可提现金额

    public static final String CASH_OUT = port + "/cash_out";//司机提现

    public static final String CASH_OUT_TO_WECHAT = port + "/wx_cash_out";//司机提现到微信

    public static final String CARD_TO_GIVE = port + "/card_to_give";//充值卡转赠

    public static final String GET_CHARGE_ORDER = port + "/get_charge_order";//计算充值金额信息

    public static final String MONEY_LIST = port + "/money_list";//司机账户交易记录

    public static final String MY_USER = port + "/my_user";//我的用户列表

    public static final String BACK_MONEY_LIST = port + "/back_money_list";//回访明细

    public static final String SUGGESTION_LIST = port + "/suggestion_list";//意见列表

    public static final String NOTICE_READ_SIGN = port + "/notice_read_sign";//已读标记

    public static final String BACK_TOP = port + "/back_top";//发送回访

    public static final String GET_HOT_MERCHANT = port + "/get_hotmerchant"; //热门商户

    public static final String BAND_USER_INTRO = port + "/band_user_intro";//猜你喜欢

    public static final String YEARCHECK_LIST = port + "/yearcheck_list";//年检

    public static final String DESTROY_YEARCHECK_ORDER = port + "/destroy_yearcheck_order";//年检

    public static final String BAOAN = port + "/baoan";//报安

    public static final String BAOAN_LIST = port + "/baoan_list";//查看车辆保险

    public static final String BAOAN_IMG_DELETE = port + "/baoan_img_delete";//删除车辆保险照片

    public static final String BAOAN_EDIT = port + "/baoan_edit";//编辑车辆保险

    public static final String BAOAN_WEIXIU = port + "/baoan_weixiu";//车辆维修

    public static final String BAOAN_FAPIAO = port + "/baoan_fapiao";//保安发票

    public static final String ERROR_LOG = port + "/error_log";//记录司机端报错

    public static final String GET_CHANRGING_STANDARD = port + "/get_charging_standard";//获取充值计费标准

    /**
     * Resolves to exactly the same string as `GET_NEAR_ORDER`, so both constants reach the same
     * endpoint.
     */
    public static final String GET_NEAR_ORDER2 = port + "/get_near_order";

    public static final String MY_ORDER_LIST = port + "/my_order_list";

    public static final String SURE_NEAR_ORDER = port + "/sure_near_order";

    public static final String START_ORDER = port + "/start_order";

    /**
     * Like every endpoint here, this is only an address; the request method and parameters are
     * supplied by whatever code uses the constant.
     */
    public static final String GET_SERVER_TIME = port + "/get_server_time";

    /**
     * Built from `HEAD`, not `port`, so it points at the older `InterfaceDriver` path under the
     * official base, and it ends with a slash so an action name can be appended without adding
     * one.
     */
    public static final String SERVISEURI = HEAD + "manager/index.php/InterfaceDriver/";

    /**
     * The only constant built from `oldPort`, so it goes to the older API prefix on whichever base
     * the static block chose.
     */
    public static final String ABOUT_YOU_DOU = oldPort + "/intro_info";//关于爱豆

    //测试分配token
    public static final String TEST_TOKEN = port + "/test_token";

    //====================================== 微信接口 ================================================

    public static final String WEIXIN_ACCESS_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";//通过code获取access_token

    /**
     * Absolute WeChat open-platform address, independent of the base, the system property and the
     * environment switch; callers add the token and identifier query parameters.
     */
    public static final String WEIXIN_USER_INFO = "https://api.weixin.qq.com/sns/userinfo";//拉取用户信息

}
