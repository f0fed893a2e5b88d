/*
 * Lists status codes with their messages. OK and TOKEN_ERROR are compared with the server's status
 * field; the -2000x values mark failures found on the client; NO_FINISH_ORDER is a business code.
 * The string form is computed once, because listeners receive codes as strings.
 */
package com.util.lib.http;

public enum StateCode {
    OK(1, "业务成功"),
    TOKEN_ERROR(-999, "token无效"),
    NET_ERROR(-20000, "网络请求错误，请稍后再试"),
    EMPTY_BODY(-20001, "响应体为空"),
    HTTP_ERROR_CODE(-20002, "HTTP返回非200响应"),
    BAD_RESPONSE(-20003, "服务器返回格式错误"),

    /**
     * 以下状态为业务定义
     */
    NO_FINISH_ORDER(-3, "存在未完成订单"),
    ;

    private final int stateCode;
    private final String stateCodeStr;
    private final String msg;

    StateCode(int statCode, String msg) {
        this.stateCode = statCode;
        this.stateCodeStr = String.valueOf(statCode);
        this.msg = msg;
    }

    /**
     * Compares with OK's value 1; for example, 0 or -3 gives false.
     */
    public static boolean isSuccess(int statCode) {
        return statCode == OK.stateCode;
    }

    public boolean isSuccess() {
        return stateCode == OK.stateCode;
    }

    public int getStateCode() {
        return stateCode;
    }

    public String getStateCodeStr() {
        return stateCodeStr;
    }

    public String getMsg() {
        return msg;
    }
}
