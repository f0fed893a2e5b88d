/*
 * Event object carrying a message, an int type compared against the static TYPE_ constants, and an
 * optional Boolean flag that stays null until set.
 */
package com.evmevik.driver.util;

public class FirstEvent {
    public static int TYPE_FRUSH = 1;
    public static int TYPE_NOTICE = 2;
    /**
     * Not assigned here, so it holds the default 0; all TYPE_ fields are non-final and can be
     * changed at runtime.
     */
    public static int TYPE_FINISH;
    private String mMsg;
    private int type;
    private Boolean isBoolean;

    public FirstEvent(String msg,int type) {
        mMsg = msg;
        this.type=type;
    }

    public String getMsg() {
        return mMsg;
    }
    public int getType(){
        return this.type;
    }
    public void setType(int type){
        this.type=type;
    }

    public Boolean getIsBoolean() {
        return isBoolean;
    }

    public void setIsBoolean(Boolean aBoolean) {
        isBoolean = aBoolean;
    }
}
