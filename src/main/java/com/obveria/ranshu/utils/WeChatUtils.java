/*
 * Shares a mini program card to a single WeChat chat through the WeChat open SDK. A
 * WXMiniProgramObject names the program and page, a WXMediaMessage adds title, description and
 * cover, and a SendMessageToWX request carries the message.
 */
package com.obveria.ranshu.utils;

import android.content.Context;

import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.constant.WeChatConstant;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信工具
 */
public class WeChatUtils {

    /**
     * 分享小程序卡片给微信好友，打开直播间页面。
     * The card opens WeChatConstant.PATH with the live key as "liveKey" in the query. Older
     * WeChat clients that cannot open mini programs show the app site instead.
     *
     * @param thumbData 封面图（小程序卡片要求不超过 128KB）
     */
    public static void sharedWXMiniProgramObject(Context context, String title, String description, byte[] thumbData, String liveKey) {
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = AppConst.appUrl();
        // The release type makes the card open the published version of the mini program.
        miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObject.userName = WeChatConstant.USER_NAME;
        miniProgramObject.path = WeChatConstant.PATH + "?liveKey=" + liveKey;

        WXMediaMessage message = new WXMediaMessage(miniProgramObject);
        message.title = title;
        message.description = description;
        message.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A timestamp makes each transaction string different, so a reply can be matched to its
        // request.
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        // A new API object is created and registered with the app id on every call, just before
        // sending.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WeChatConstant.APP_ID);
        api.registerApp(WeChatConstant.APP_ID);
        api.sendReq(req);
    }
}
