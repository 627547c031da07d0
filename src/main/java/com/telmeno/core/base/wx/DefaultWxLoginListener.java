/*
 * Turns login outcomes into a JSON string for a CompletionHandlerWrapper. A failure is reported at
 * once as a WxBindResult with success false and code -1. A success with user info goes to
 * WxBindManager for binding, and its WxBindResult is serialized with fastjson and sent to the same
 * callback.
 */
package com.telmeno.core.base.wx;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.web.CompletionHandlerWrapper;

import unnamed.StringHelper;

public class DefaultWxLoginListener implements IWxLoginResultCallback {

    private final  CompletionHandlerWrapper callback;

    public DefaultWxLoginListener(CompletionHandlerWrapper callback) {
        this.callback = callback;
    }

    /**
     * A null callback means results are dropped, both here and in onLoginFail.
     */
    private void sendResult(WxBindResult wxBindResult) {
        if (callback != null) {
            callback.complete(JSON.toJSONString(wxBindResult));
        }
    }

    @Override
    public void onLoginFail(String message) {
        // The null tag gets LogUtils' default tag. A null message shows as the text "null" in the
        // log line, while msg in the result stays null.
        LogUtils.loge(null, StringHelper.translate("") + message);
        if (callback != null) {
            WxBindResult wxBindResult = new WxBindResult();
            wxBindResult.setSuccess(false);
            wxBindResult.setCode(-1);
            wxBindResult.setMsg(message);
            wxBindResult.setData(null);
            callback.complete(JSON.toJSONString(wxBindResult));
        }
    }

    @Override
    public void onLoginSuccess(WxUserInfo info) {
        // Binding goes ahead only when the scene-ad service exposes a login callback and info is
        // not null. Otherwise the failure path reports a null message.
        if (ModuleService.getService(IModuleSceneAdService.class).getWxLoginCallback() != null && info != null) {

            //去绑定
            WxBindManager.getInstance().bindWeChatInfoToAccount(info, this::sendResult);
        } else {
            onLoginFail(null);
        }
    }
}
