/*
 * Holds fixed keys, action names, status codes, paths and numeric settings used across the app,
 * with no methods or state of its own. Many string keys name stored entries. For example,
 * AppCacheManager reads and writes the charge standard list, driver bean and both order beans
 * under CHARGING_STARD_DATA, DRIVER_DATA, CUR_ORDER_BEAN and DEC_ORDER_BEAN. Fields not declared
 * final can be reassigned at runtime, which redirects every later lookup that uses them.
 */
package com.evmevik.driver.z_new_entry;

import android.os.Environment;

/**
 * Describe: 常量一览
 */
public final class AppConstant {

    public static final String WX_PAY_RES_ACTION="wx_pay_res_action";
    public static final String DRIVER_ID = "driver_id";//司机ID


    /**
     * 60000 milliseconds is 60 seconds.
     */
    public static final long ELAPSED_TIME = 60000;// 获取地址的间隔时间1mins

    public static final long SERVICE_ID = 150912;// 百度鹰眼SERVICE_ID

    public static final float MIN_ACCURACY = 3.0f;// 定位精度

    public static final String SPORT_SERVICE_ACTION = "com.youyisi.sports.action.SPORT_RECORD";//记录行驶轨迹intent地址

    /**
     * The string itself is the stored key, so changing it leaves data saved under the old spelling
     * unreachable by lookups.
     */
    public static final String CHARGING_STARD_DATA = "chargingStardData";//计费标准缓存

    public static final String DRIVER_DATA = "driverInfoData";//司机信息缓存

    public static final String TOKEN = "token";//token缓存

    public static final String SEND_SMS_ON = "SendSMS";//短信发送开关

    public static final String AUDIO_TIPS_ON = "audiotips";//语音提示

    public static String SMS = "sms";

    /**
     * The accept flags are the strings "1" and "0", not numbers, so they compare only against
     * strings.
     */
    public static final String ACCEPT = "1";// 接单

    public static final String NOACCEPT = "0";// 不接单

    public static final String FIRST_RUN = "first_run";// 是否第一次打开应用

    public static final String CLIENT_VERSION_NAME = "client_version_name";// 版本名

    public static final String CLIENT_VERSION_CODE = "client_version_code";// 版本号

    public static final String PROD_NAME = "adj_driver";// 应用平台

    public static final String PASSWORD = "password";

    public static final String LOGINFLAG = "loginflag";

    public static final String SERVICE_CENTER_PHONE = "serviceCenterPhone";// 客服电话

    public static final String RELEASE_POWER_LIMIT = "release_power_limit";// 允许乘客自由支配

    public static final String CLIENT_SERVICE_CENTER_NUMBER = "4000000000";// 拨打电话
    public static final String PERSON_CLIENT_EARN="com.evmevik.driver.Action_Client_earn";//司机人信息收益广播
    public static final String DRIVE_SAFETY_ALERT="DRIVE_SAFETY_ALERT";//代驾安全提醒

    public static final String REGION_FENCE_INFO = "RegionFenceInfo";

    public static final int PAGE_SIZE = 10;

    public static final String PIC_PATH = "/youyisi/cache/";// 图片缓存路径

    /**
     * Concatenated at compile time to /youyisi/cache/temp.
     */
    public static final String PIC_TEMP_PATH = PIC_PATH + "temp";// 图片临时缓存路径


    public static final String APK_FILE_PATH = "/youyisi/file/";// APK文件路径

    /**
     * Evaluated once, when the class is first initialized, from the external storage root. A root
     * of /storage/emulated/0 gives /storage/emulated/0/MediaRecorder/ConductRecorder/.
     */
    public static String RECORDER_CONDUCT_PATH = Environment.getExternalStorageDirectory().getPath() + "/MediaRecorder/ConductRecorder/";//录音存放路径

    public static String COMPLETE_PATH = Environment.getExternalStorageDirectory().getPath() + "/MediaRecorder/";//复制后的路径

    public static String DEC_ORDER_BEAN = "dec_order_bean";//历史订单
    
    public static String CUR_ORDER_BEAN = "cur_order_bean";//当前订单

    public static String SHOW_KM = "showKm";//代驾里程

    /**
     * AppCacheManager.clearOrderProcessState resets this preference to 0f, together with GET_CODE
     * and DRIVE_SAFETY_ALERT, so all three hold per-order values.
     */
    public static String B_DISTANCE_KEY = "bu_distance_key";//累计路程

    public static String ORDER_ID = "order_id";//代驾订单ID

    public static String JP = "jp";//极光推送别名

    public static String PUSH_ORDER_RESULT = "push_order_result";//第三方推送订单请求结果

    public static String PUSH_ORDER_ID = "push_order_id";//第三方推送订单ID

    public static String PUSH_ORDER_TYPE = "push_order_type";//第三方推送订单类型

    public static String PUSH_ORDER_ADDRESS = "push_order_address";//第三方推送订单地址

    public static String ORDER_STATE = "order_state";//驾驶状态:0,开始接驾，1开始代驾，2代驾结束

    public static String PRICE = "price";//代驾金额

    public static String HAS_SYS_ORDER = "hasSysOrder";//是否有系统订单

    public static String HAS_RECEIVE_ORDER = "has_receive_order";//是否有系统推送订单

    /**未接地址*/
    public static String START_ADDRESS = "start_address";

    /**司机状态是否改变*/
    public static String UPDATEDRIVERSTATE = "updateDriverState";
    /**是否因为推送未接收到订单*/
    public static String NEED_CHECK_HAS_ORDER = "need_check_has_order";

    /**记录司机当前的司机状态*/
    public static String LOCAL_ONLINE_STATE = "localOnLineState";

    /**预设在线状态（仅在司机点击上班或者离线按钮后有改变）*/
    public static String  EXPECTED_ONLINE_STATE="expectedOnlineState";

    /** <p>判断是否有系统订单制作一个接口</p>*/
    public static String IS_SYS_ORDER = "isSysOrder";//系统订单标记

    public static String PAY_METHOD = "pay_method";

    /**希望加入自启动白名单的标志*/
    public static final String AUTO_START_WHITE_LIST = "add_power_white_list";
    /**是否忽略电池优化*/
    public static final String IGNORE_BATTERY_OPTIMIZATION = "ignore_battery_opt";

    /**是否在司机填订单时是否自动定位车辆起始地址*/
    public static String IS_CACHE_MANUAL_ORDER="isCacheManualOrder";
    public static String GET_CODE = "get_code";//领取抵用券短信验证码
    /**
     * 司机状态
     */
    public static final int STATUS_SERVICE = 1;// 开始服务

    /**
     * The status values are 1, 0 and 2 as declared, so numeric order does not match declaration
     * order.
     */
    public static final int STATUS_WORKUP = 0;// 开始上班

    public static final int STATUS_FREE = 2;// 开始摸拟请求

    /**
     * 允许登录
     */
    public static final int FORCELOGIN_TRUE = 1;// 允许登录

    /**
     * 不允许登录
     */
    public static final int FORCELOGIN_FALSE = 2;// 不允许登录

    public static String DRIVE_STATE = "drive_state";// 代驾状态

    /**
     * Prompt codes are negative, running from -8 down to -13 in declaration order.
     */
    public static final int PROMPT_8 = -8;// 提示到达

    public static final int PROMPT_9 = -9;// 提示开车

    public static final int PROMPT_10 = -10;// 短讯客户司机已到达

    public static final int PROMPT_11 = -11;// 一公里更新资料

    public static final int PROMPT_12 = -12;// 语音通知司机已到达

    public static final int PROMPT_13 = -13;// 代驾完成补充资料

    public static String OPERATEDATA = "operateData";

    public static String START_DRIVE_TIME = "startDriveTime";// 开始代驾时间

    public static String BILLING_TIME = "billingTime";// 开始计费时间

    public static String CHARGE_START_TIME = "charge_start_time";// 保存当前计费开始时间

    public static String CUR_CHARGE_START_TIME = "cur_charge_start_time";

    public static String END_TIME = "end_time";// 代驾结束的时间

    /**
     * WAIT_TIME and WAIT_TIME_S name separate stored entries for the two wait stages, apart from
     * the START_DRIVE_TIME, BILLING_TIME and END_TIME keys.
     */
    public static String WAIT_TIME = "waitTime";// 等待计费时间

    public static String WAIT_TIME_S = "waitTimes";// 第二阶段等待计费

    public static String MARKER_BEAN = "markerBean";// marker信息bean
    /**
     * 是否开启定位保活相关策略
     */
    public static final String ORDER_PLAY_MUSIC = "order_play_music";
    /**
     * 获取乘客短信提示是否打开
     */

    public static final String MODILE = "modile";

    /**
     * 图片加载参数
     */
    public static final class ImageLoadContant {
        /**
         * 100 * 1024 * 1024 is 104,857,600 bytes, which still fits in an int.
         */
        public static final int CACHESIZE = 100 * 1024 * 1024;// ＝100M
        /**
         * These absolute paths are fixed strings and do not follow the storage location reported
         * at runtime.
         */
        public static final String ROOTPATH = "/data/data/com.evmevik.driver/";// 配置路径
        public static final String CACHEPATH = "/sdcard/evmevik/images/";
        public static final int DOWNLOADSIZE = 6;
        /**
         * 2 * 1024 * 1024 is 2,097,152; unlike the other values in this nested class, it is not
         * final.
         */
        public static int MEMORYSIZE = 2 * 1024 * 1024;
    }

    /**
     * 下载APK
     */
    public static final String DOWN_APK = "http://downloads.example/down/";

    /**
     * 微信信息
     */

    public static final String APPID = "WECHAT_APP_ID";



    /**
     * 百度地图信息
     */
    public static final String COOR_TYPE = "bd09ll";

    public static final String BUGLY_APP_ID ="BUGLY_APP_ID";
}
