/*
 * Keeps the user's login session with one server login in flight at a time; later callers are
 * queued and all notified by the single result. The parsed result is cached, so later login calls
 * answer at once, and it is replaced by the responses of Wx login and bind calls. ctime and
 * serverTime are loaded from MMKV in the constructor and stored again whenever a non-zero value
 * arrives; getSyncTime prefers serverTime. The bind flags follow the cached result and stop repeat
 * Wx bind requests.
 */
package com.telmeno.core;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.TimeCompat;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.deviceActivate.ActivateManager;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import unnamed.StringHelper;

public class WxUserLoginManager {
    private final WxLoginApi loginApi;
    /**
     * Null until a login or Wx login response is parsed; later Wx login and bind responses replace
     * it.
     */
    private WxUserLoginResult userLoginResult;
    private static final String PREFS_ID = StringHelper.translate("");
    private static final String CTIME_KEY = StringHelper.translate("");
    private static final String SERVER_TIME_KEY = StringHelper.translate("");
    private long ctime;
    private long serverTime;
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;
    /**
     * Listeners waiting on the in-flight login; copy-on-write, so a caller adding one while the
     * handler iterates does not break the loop.
     */
    private final List<Response.Listener<WxUserLoginResult>> loginSuccessCallbacks;
    private final List<Response.ErrorListener> loginErrorCallbacks;

    public WxUserLoginManager(Context context) {
        loginApi = new WxLoginApi(context);
        loginSuccessCallbacks = new CopyOnWriteArrayList<>();
        loginErrorCallbacks = new CopyOnWriteArrayList<>();

        // 初始化时从本地读取服务端时间
        MMKV mmkv = MMKVUtils.mmkvWithID(StringHelper.translate(""));
        this.ctime = mmkv.decodeLong(StringHelper.translate(""));
        this.serverTime = mmkv.decodeLong(StringHelper.translate(""));
    }

    /**
     * A cached result is delivered synchronously and the errorListener is never called. Empty
     * lists mean no request is in flight, so the listeners are queued and one request starts;
     * otherwise they only join the queue. If both listeners are null, the lists stay empty and a
     * second concurrent call starts another request.
     */
    public void login(Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener) {
        if (userLoginResult != null) {
            if (successListener != null) {
                successListener.onResponse(userLoginResult);
            }
            return;
        }
        if (loginSuccessCallbacks.isEmpty() && loginErrorCallbacks.isEmpty()) {
            if (successListener != null) {
                loginSuccessCallbacks.add(successListener);
            }
            if (errorListener != null) {
                loginErrorCallbacks.add(errorListener);
            }

            loginApi.login(this::handleWxLoginSuccess, this::notifyLoginFailure);
        } else {
            if (successListener != null) {
                loginSuccessCallbacks.add(successListener);
            }
            if (errorListener != null) {
                loginErrorCallbacks.add(errorListener);
            }
            LogUtils.logi(null, StringHelper.translate(""));
        }
    }

    /**
     * Listeners receive null if parsing yields null, and then no flag or time is updated. Clearing
     * both lists afterwards marks no request in flight.
     */
    private void handleWxLoginSuccess(JSONObject jsonObject) {
        userLoginResult = JSON.parseObject(jsonObject.toString(), WxUserLoginResult.class);

        if (userLoginResult != null) {
            ActivateManager.getInstance().setLoginSuccess(true);
            bindWeixinFlag = userLoginResult.isBindWeixinFlag();
            bindAliFlag = userLoginResult.isBindAliFlag();
            TimeCompat.updateCurrentTime(userLoginResult.getCurrentTimeStamp());
            saveCtime(userLoginResult.getCtime());
        }

        for (Response.Listener<WxUserLoginResult> successListener : loginSuccessCallbacks) {
            if (successListener != null) {
                successListener.onResponse(userLoginResult);
            }
        }
        loginSuccessCallbacks.clear();
        loginErrorCallbacks.clear();
    }

    /**
     * userLoginResult stays null and the lists are cleared, so the next login call starts a fresh
     * request.
     */
    private void notifyLoginFailure(VolleyError loginError) {
        ActivateManager.getInstance().setLoginSuccess(false);

        for (Response.ErrorListener errorListener : loginErrorCallbacks) {
            if (errorListener != null) {
                errorListener.onErrorResponse(loginError);
            }
        }
        loginSuccessCallbacks.clear();
        loginErrorCallbacks.clear();
    }

    /**
     * A null result fails at once through errorListener. Missing userInfo sends an empty name and
     * icon url, and the response replaces the cached result through handleLoginResponse.
     */
    public void loginWithWx(WxLoginResult result, Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener) {
        if (result == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringHelper.translate("")));
            }
            return;
        }

        WxLoginResult.UserInfo userInfo = result.getUserInfo();
        String userName = "";
        String iconUrl = "";
        if (userInfo != null) {
            userName = userInfo.getNickName();
            iconUrl = userInfo.getIconUrl();
        }
        loginApi.report(iconUrl, userName, result.getOpenId(), result.getUnionId(),
                jsonObject -> handleLoginResponse(successListener, jsonObject),
                volleyError -> logErrorAndNotify(errorListener, volleyError));
    }

    /**
     * Empty ids are ignored; without a cached result nothing is recorded and bindAliFlag keeps its
     * value.
     */
    public void setAliUserId(String aliUserId) {
        if (TextUtils.isEmpty(aliUserId)) {
            return;
        }
        if (userLoginResult != null) {
            userLoginResult.setAliUserId(aliUserId);
            userLoginResult.setBindAliFlag(true);
            bindAliFlag = true;
        }
    }

    /**
     * Requires a cached login; when none exists the errorListener is called without a null check,
     * so it must be non-null.
     */
    public void bindAliAccount(String alipayAccount, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        if (userLoginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringHelper.translate("")));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(StringHelper.translate(""), alipayAccount);
        loginApi.batchReport(params, successListener, errorListener);
    }

    /**
     * Skips the request once bindWeixinFlag is set; a failure is only logged, and success replaces
     * the cached result.
     */
    public void bindWxAccount(String iconUrl, String userName, String unionId, String openId) {
        if (bindWeixinFlag) {
            LogUtils.logi(StringHelper.translate(""), StringHelper.translate(""));
            return;
        }
        loginApi.report(iconUrl, userName, openId, unionId,
                jsonObject -> handleBindResponse(jsonObject),
                volleyError -> logError(volleyError));
    }

    private void handleLoginResponse(Response.Listener<WxUserLoginResult> successListener, JSONObject jsonObject) {
        LogUtils.logi(StringHelper.translate(""), StringHelper.translate("") + jsonObject);
        userLoginResult = JSON.parseObject(jsonObject.toString(), WxUserLoginResult.class);

        saveCtime(userLoginResult.getCtime());
        // The flag is only raised here, never cleared by a response that lacks it.
        if (userLoginResult != null && userLoginResult.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }
        if (successListener != null) {
            successListener.onResponse(userLoginResult);
        }
    }

    private static void logErrorAndNotify(Response.ErrorListener errorListener, VolleyError volleyError) {
        String err = StringHelper.translate("") + volleyError.getMessage();
        LogUtils.loge(StringHelper.translate(""), err);
        if (errorListener != null) {
            errorListener.onErrorResponse(volleyError);
        }
    }

    private static void logError(VolleyError volleyError) {
        String err = StringHelper.translate("") + volleyError.getMessage();
        LogUtils.loge(StringHelper.translate(""), err);
    }

    private void handleBindResponse(JSONObject jsonObject) {
        LogUtils.logi(StringHelper.translate(""), StringHelper.translate("") + jsonObject);
        userLoginResult = JSON.parseObject(jsonObject.toString(), WxUserLoginResult.class);
        saveCtime(userLoginResult.getCtime());

        if (userLoginResult != null && userLoginResult.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }
    }

    public long getCtime() {
        return this.ctime;
    }

    /**
     * Zero is ignored, so the stored value and field keep their previous value.
     */
    public void setServerTime(long serverTime) {
        if (serverTime == 0) return;
        this.serverTime = serverTime;
        MMKVUtils.mmkvWithID(PREFS_ID).encode(SERVER_TIME_KEY, this.serverTime);
    }

    /**
     * Example: serverTime 0 and ctime 500 gives 500; serverTime 700 gives 700 regardless of ctime.
     */
    public long getSyncTime() {
        if (this.serverTime > 0) return this.serverTime;
        return this.ctime;
    }

    /**
     * A zero ctime is ignored, keeping the previously stored value.
     */
    private void saveCtime(long ctime) {
        if (ctime == 0) {
            return;
        }

        this.ctime = ctime;
        MMKVUtils.mmkvWithID(PREFS_ID).encode(CTIME_KEY, this.ctime);
    }

    /**
     * Leaves the cached result and flags untouched; each response is parsed separately for the
     * listener.
     */
    public void fetchUserInfo(Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener) {
        loginApi.queryUserInfo(jsonObject -> notifyLoginSuccess(successListener, jsonObject),
                volleyError -> notifyWxLoginError(successListener, errorListener, volleyError));
    }

    private static void notifyLoginSuccess(Response.Listener<WxUserLoginResult> successListener, JSONObject jsonObject) {
        if (successListener != null) {
            successListener.onResponse(JSON.parseObject(jsonObject.toString(), WxUserLoginResult.class));
        }
    }

    /**
     * The error is logged only when an errorListener is present; successListener is not used here.
     */
    private static void notifyWxLoginError(Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener, VolleyError volleyError) {
        if (errorListener != null) {
            String err = StringHelper.translate("") + volleyError.getMessage();
            LogUtils.logw(StringHelper.translate(""), err);
            errorListener.onErrorResponse(volleyError);
        }
    }

    /**
     * Same precondition as bindAliAccount: with no cached login the errorListener is called
     * unchecked.
     */
    public void bindWxAccountWithKey(String wxOpenKey, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        if (userLoginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringHelper.translate("")));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(StringHelper.translate(""), wxOpenKey);
        loginApi.batchReport(params, successListener, errorListener);
    }

    /**
     * Null until a login or bind response has been parsed.
     */
    public WxUserLoginResult getUserLoginResult() {
        return userLoginResult;
    }

    public boolean isBindAliFlag() {
        return bindAliFlag;
    }

    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }
}
