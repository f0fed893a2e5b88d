// Stand-in for the JPush client SDK's custom (pass-through) message.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String message;
    public String extra;
    public String title;
    public String contentType;

}
