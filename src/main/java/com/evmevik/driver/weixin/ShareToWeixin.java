/*
 * Sends a bitmap to WeChat as an image message, either to a chat or to the moments timeline,
 * through an IWXAPI that the constructor creates and registers.
 */
package com.evmevik.driver.weixin;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares to WeChat. Creating one registers the app with WeChat and keeps the api in the static
 * field, which the share calls use.
 */
public class ShareToWeixin {
    private static final int THUMB_SIZE = 150;
    public static IWXAPI api;

    public ShareToWeixin(Context context, String appId) {
        // The static api is replaced each time an instance is made, so every share uses the
        // context and app id of the latest instance.
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    /**
     * Sends the picture to the moments timeline (isTimeline true) or to a chat, with a small
     * thumbnail.
     */
    public void shareWeiXinBitmap(Bitmap bitmap, boolean isTimeline, String title, String description) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.title = title;
        msg.description = description;
        // The thumbnail is a 150x150 scaled copy encoded by Util.bmpToByteArray, while the full
        // bitmap goes in the image object.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = Util.bmpToByteArray(thumb, 32);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time makes the transaction string differ per send, so WeChat's response can
        // be matched to this request.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
