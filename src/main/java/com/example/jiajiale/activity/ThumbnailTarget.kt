package com.example.jiajiale.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import app.utils.WeChatUtils

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage

/**
 * Uses the loaded bitmap as the message thumbnail and sends the message to a WeChat chat.
 */
internal class ThumbnailTarget(private val message: WXMediaMessage, width: Int, height: Int) : CustomTarget<Bitmap>(width, height) {
    public override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The thumbnail must be set before the request is built, because the message is sent right
        // here in the load callback.
        message.thumbData = WeChatUtils.bmpToByteArray(resource)

        val req = SendMessageToWX.Req()
        req.message = message
        // Sends to a single chat, as the class description says.
        req.scene = SendMessageToWX.Req.WXSceneSession
        WeChatUtils.wxApi.sendReq(req)
    }

    /**
     * The bitmap is already copied into bytes, so there is nothing to release when the load is
     * cleared.
     */
    public override fun onLoadCleared(placeholder: Drawable?) {}
}
