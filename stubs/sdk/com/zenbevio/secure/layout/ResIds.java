// Stand-in for the payment SDK: the texts and view ids of its screens (views are built in code).
package com.zenbevio.secure.layout;

public class ResIds {
    public static class StringIds {
        public static final String CANCEL_TEXT = "取消";
        public static final String CARD_ACTION_TITLE = "请选择对该银行卡的操作";
        public static final String CARD_LIST_TITLE = "我的银行卡";
        public static final String PROCESSING_RESULT_HINT = "支付处理中，请稍后查询结果";
        public static final String PRODUCT_2_RESULT_HINT = "如有疑问请联系客服";
        public static final String REMOVE_CARD_CONFIRM = "确定解绑该银行卡？";
        public static final String SIGN_TEXT = "签约";
        public static final String SMS_MOBILE_FORMAT = "验证码已发送至手机 <font color='#ff6600'>%s</font>";
        public static final String SMS_VERIFY_TEXT = "正在验证…";
        public static final String UNBIND_PROGRESS_TEXT = "正在解绑…";
        public static final String UNBIND_TEXT = "解绑";
    }

    public static class ViewIds {
        public static final int TITLE_LEFT_VIEW = 0x5ec00001;
        public static final int TITLE_TEXT = 0x5ec00002;
        public static final int TITLE_RIGHT_VIEW = 0x5ec00003;
        public static final int CARD_LIST = 0x5ec00011;
        public static final int SMS_MOBILE_TEXT = 0x5ec00021;
        public static final int SMS_CODE_INPUT = 0x5ec00022;
        public static final int SMS_RESEND_BUTTON = 0x5ec00023;
        public static final int SMS_CONFIRM_BUTTON = 0x5ec00024;
        public static final int RESULT_MESSAGE_TEXT = 0x5ec00031;
        public static final int RESULT_HINT_TEXT = 0x5ec00032;
        public static final int RESULT_RETRY_BUTTON = 0x5ec00033;
        public static final int RESULT_DONE_BUTTON = 0x5ec00034;
        public static final int RESULT_CALL_SERVICE = 0x5ec00035;
    }
}
