/*
 * Lazy singleton that sends a bind request through WxBindNetController. It turns either outcome
 * into a WxBindResult and hands that to the caller's BindCallback.
 */
package com.telmeno.core.base.wx;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;

/** Binds a logged-in WeChat user to the app's account at the server. */
public class WxBindManager {

    /** The answer of a bind. */
    public interface BindCallback {
        void onResult(WxBindResult result);
    }

    private static volatile WxBindManager instance;

    private WxBindManager() {
    }

    public static WxBindManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock keeps two threads from each
        // creating one.
        if (instance == null) {
            synchronized (WxBindManager.class) {
                if (instance == null) {
                    instance = new WxBindManager();
                }
            }
        }
        return instance;
    }

    public void bindWeChatInfoToAccount(WxUserInfo info, BindCallback callback) {
        // The Application and the channel come from the scene ad service, so that service must
        // have been set up first.
        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        new WxBindNetController(sceneAdService.getApplication()).bindWx(info.getAppId(),
                sceneAdService.getActivityChannel(), info.getOpenId(), info.getUnionId(),
                response -> {
                    WxBindResult result = new WxBindResult();
                    result.setSuccess(true);
                    // The response text is parsed with fastjson into a generic object, so a JSON
                    // object becomes a JSONObject and data keeps the server's shape.
                    result.setData(JSON.parse(response.toString()));
                    callback.onResult(result);
                },
                error -> {
                    LogUtils.loge(null, error.getMessage());
                    WxBindResult result = new WxBindResult();
                    result.setSuccess(false);
                    // -1 marks every failure that reaches the error listener. The message is the
                    // error's own message and may be null.
                    result.setCode(-1);
                    result.setMsg(error.getMessage());
                    callback.onResult(result);
                });
    }
}
