/*
 * Provides static helpers that build the network layer's request pieces: per-environment host
 * strings, a common JSON header of device, app and channel fields, JSON body wrappers, and request
 * URLs. Every host getter asks the scene-ad service obtained through ModuleService for its net
 * mode and returns one of several translated constants. getPheadJson gathers identifiers from that
 * service, Machine, AppUtils and Build, encrypting some of them before they go into the header.
 * The methods keep no state of their own, so they can be called in any order.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.device.AppUtils;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.encode.AESUtils;
import com.telmeno.core.encode.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringHelper;

public class NetSeverUtils {

    /**
     * Looks the scene-ad service up again on each call, so host getters always see the service's
     * current net mode.
     */
    private static IModuleSceneAdService getSceneAdService() {
        return ModuleService.getService(IModuleSceneAdService.class);
    }

    /**
     * Prefers the service's mid-info device id and falls back to Machine.getAndroidId only when it
     * is null or empty; unlike getPheadJson it does not check isDisableAndroidId.
     */
    public static String getAndroidId(Context context) {
        String androidId = ModuleService.getService(IModuleSceneAdService.class).getMidInfoDeviceId();
        if (TextUtils.isEmpty(androidId)) {
            androidId = Machine.getAndroidId(context);
        }
        return androidId;
    }

    /**
     * Mode 0, 2 and 3 each pick their own host, and any other mode value, including 1 or a
     * negative number, falls to the final branch; each comparison calls getNetMode again rather
     * than reading it once.
     */
    public static String getBaseHost() {
        IModuleSceneAdService sceneAdService = getSceneAdService();
        if (sceneAdService.getNetMode() == 0) {
            return StringHelper.translate("");
        } else if (sceneAdService.getNetMode() == 2) {
            return StringHelper.translate("");
        } else if (sceneAdService.getNetMode() == 3) {
            return StringHelper.translate("");
        } else {
            return StringHelper.translate("");
        }
    }

    public static String getHost2() {
        IModuleSceneAdService sceneAdService = getSceneAdService();
        if (sceneAdService.getNetMode() == 0) {
            return StringHelper.translate("");
        } else if (sceneAdService.getNetMode() == 2) {
            return StringHelper.translate("");
        } else if (sceneAdService.getNetMode() == 3) {
            return StringHelper.translate("");
        } else {
            return StringHelper.translate("");
        }
    }

    public static String getHost3() {
        IModuleSceneAdService sceneAdService = getSceneAdService();
        if (sceneAdService.getNetMode() == 0) {
            return StringHelper.translate("");
        } else if (sceneAdService.getNetMode() == 2) {
            return StringHelper.translate("");
        } else if (sceneAdService.getNetMode() == 3) {
            return StringHelper.translate("");
        } else {
            return StringHelper.translate("");
        }
    }

    public static String getJPush() {
        IModuleSceneAdService sceneAdService = getSceneAdService();
        if (sceneAdService.getNetMode() == 0) {
            return StringHelper.translate("");
        } else if (sceneAdService.getNetMode() == 2) {
            return StringHelper.translate("");
        } else if (sceneAdService.getNetMode() == 3) {
            return StringHelper.translate("");
        } else {
            return StringHelper.translate("");
        }
    }

    /**
     * Only two cases exist here: mode 0, and every other mode. The choice is made before a single
     * translate call.
     */
    public static String getHuSanHost() {
        IModuleSceneAdService sceneAdService = getSceneAdService();
        String host;
        if (sceneAdService.getNetMode() == 0) {
            host = "";
        } else {
            host = "";
        }
        return StringHelper.translate(host);
    }

    public static String getHostXmsensors() {
        IModuleSceneAdService sceneAdService = getSceneAdService();
        if (sceneAdService.getNetMode() == 0) {
            return StringHelper.translate("");
        } else if (sceneAdService.getNetMode() == 2) {
            return StringHelper.translate("");
        } else if (sceneAdService.getNetMode() == 3) {
            return StringHelper.translate("");
        } else {
            return StringHelper.translate("");
        }
    }


    public static String getWebHost() {
        IModuleSceneAdService sceneAdService = getSceneAdService();
        if (sceneAdService.getNetMode() == 0) {
            return StringHelper.translate("");
        } else if (sceneAdService.getNetMode() == 2) {
            return StringHelper.translate("");
        } else if (sceneAdService.getNetMode() == 3) {
            return StringHelper.translate("");
        } else {
            return StringHelper.translate("");
        }
    }

    public static String getHostCommerceNew() {
        IModuleSceneAdService sceneAdService = getSceneAdService();
        if (sceneAdService.getNetMode() == 0) {
            return StringHelper.translate("");
        } else if (sceneAdService.getNetMode() == 2) {
            return StringHelper.translate("");
        } else if (sceneAdService.getNetMode() == 3) {
            return StringHelper.translate("");
        } else {
            return StringHelper.translate("");
        }
    }


    public static String getHostSdkYingzhong() {
        IModuleSceneAdService sceneAdService = getSceneAdService();
        if (sceneAdService.getNetMode() == 0) {
            return StringHelper.translate("");
        } else if (sceneAdService.getNetMode() == 2) {
            return StringHelper.translate("");
        } else if (sceneAdService.getNetMode() == 3) {
            return StringHelper.translate("");
        } else {
            return StringHelper.translate("");
        }
    }

    /**
     * Returns an empty object when context is null. A missing scene-ad service throws inside the
     * outer try and also yields an empty object.
     */
    public static JSONObject getPheadJson(Context context) {
        JSONObject head = new JSONObject();
        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        IUserService userService = ModuleService.getService(IUserService.class);
        try {
            if (context != null) {
                String androidId = "";
                // When Android id use is disabled, a fixed translated value replaces it, so
                // neither the service nor Machine is queried.
                if (!sceneAdService.isDisableAndroidId()){
                    androidId = sceneAdService.getMidInfoDeviceId();
                    if (TextUtils.isEmpty(androidId)) {
                        androidId = Machine.getAndroidId(context);
                    }
                }else{
                    androidId = StringHelper.translate("");
                }
                // The inner try keeps a failure in AESUtils or EncodeUtils from abandoning the
                // remaining header fields.
                try {
                    String androidId_enc = "";
                    // Both id keys are always written. An empty id gives empty strings rather than
                    // encrypting an empty value.
                    if (!TextUtils.isEmpty(androidId)){
                        androidId_enc = AESUtils.encrypt(androidId);
                    }
                    head.put(StringHelper.translate(""), androidId_enc);
                    String androidId_enc_orig = "";
                    if (!TextUtils.isEmpty(androidId)){
                        androidId_enc_orig = EncodeUtils.encodeText(androidId);
                    }
                    head.put(StringHelper.translate(""), androidId_enc_orig);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // IMEI is stored only in AES-encrypted form, and its key is still written as an
                // empty string when Machine returns nothing.
                try {
                    String imei = Machine.getIMEI(context);
                    String imei_enc = "";
                    if (!TextUtils.isEmpty(imei)) {
                        imei_enc = AESUtils.encrypt(imei);
                    }
                    head.put(StringHelper.translate(""), imei_enc);
                }catch (Exception e) {
                    e.printStackTrace();
                }
                head.put(StringHelper.translate(""), StringHelper.translate(""));
                head.put(StringHelper.translate(""), sceneAdService.getPrdId());
                head.put(StringHelper.translate(""), sceneAdService.getActivityChannel());
                head.put(StringHelper.translate(""), sceneAdService.getCurChannel());
                head.put(StringHelper.translate(""), sceneAdService.getSDKVersionName());
                head.put(StringHelper.translate(""), sceneAdService.getSDKVersionCode());
                head.put(StringHelper.translate(""), AppUtils.getAppVersionName(context, context.getPackageName()));
                head.put(StringHelper.translate(""), sceneAdService.getAppVersionCode());
                head.put(StringHelper.translate(""), sceneAdService.getAppPversionCode());
                // Unlike the Android id and IMEI, the OAID key is added only when the id is
                // non-empty.
                try {
                    String oaid = sceneAdService.getOaId();
                    if (!TextUtils.isEmpty(oaid)) {
                        oaid = AESUtils.encrypt(oaid);
                        head.put(StringHelper.translate(""), oaid);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String start_from = sceneAdService.getStartFrom();
                // The charset name is translated at run time. If URLEncoder rejects it, the outer
                // catch ends the method, and fields from the brand onward are left out while
                // earlier ones stay.
                head.put(StringHelper.translate(""), TextUtils.isEmpty(start_from) ? "" : URLEncoder.encode(start_from, StringHelper.translate("")));
                head.put(StringHelper.translate(""),  Build.BRAND);
                head.put(StringHelper.translate(""), Build.MANUFACTURER);
                head.put(StringHelper.translate(""), Build.MODEL);
                head.put(StringHelper.translate(""), Build.VERSION.RELEASE);
                head.put(StringHelper.translate(""), context.getPackageName());
                // The CD id is optional and is written only when non-empty.
                if (!TextUtils.isEmpty(sceneAdService.getCdId())){
                    head.put(StringHelper.translate(""),  sceneAdService.getCdId());
                }
                // The user service may be absent and the WeChat login may not exist yet. Either
                // case simply omits the user id.
                if (userService !=null){
                    WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
                    if (wxUserInfo != null) {
                        head.put(StringHelper.translate(""),  wxUserInfo.getUserId());
                    }
                }
                head.put(StringHelper.translate(""),  sceneAdService.getShumeiDeviceId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return head;
    }

    /**
     * Wraps param as the single entry of a new object. If put throws, the original param is
     * returned unwrapped, so callers get either form.
     */
    public static JSONObject getParamJsonObject(JSONObject param) {
        JSONObject paramJSON = new JSONObject();
        try {
            paramJSON.put(StringHelper.translate(""), param);
            param = paramJSON;
        } catch (Exception e) {
        }
        return param;
    }

    /**
     * On failure this returns an empty wrapper object, not the array.
     */
    public static JSONObject getParamJsonArray(JSONArray param) {
        JSONObject paramJSON = new JSONObject();
        try {
            paramJSON.put(StringHelper.translate(""), param);
        } catch (Exception e) {
        }
        return paramJSON;
    }

    /**
     * The three parts are joined as given, without adding separators between them.
     */
    public static String getUrl(String host, String urlPath, String params) {
        StringBuilder builder = new StringBuilder();
        builder.append(host)
                .append(urlPath)
                .append(params);
        // The marker is searched in the whole built string, host included. The branch picks one of
        // two translated separators depending on whether it is already present.
        if (builder.indexOf(StringHelper.translate("")) == -1) {
            builder.append(StringHelper.translate(""));
        } else {
            builder.append(StringHelper.translate(""));
        }
        // The trailing millisecond count makes each generated URL differ from the previous one
        // even for identical inputs.
        builder.append(StringHelper.translate("")).append(System.currentTimeMillis());
        return builder.toString();
    }

    /**
     * Plain concatenation. No separator or timestamp is added, unlike getUrl.
     */
    public static String getWebUrl(String params){
        return getWebHost() + params;
    }

    /**
     * Reads the nested object under a translated key. optJSONObject yields null when the key is
     * absent or holds something other than an object, so callers must handle null.
     */
    @Nullable
    public static JSONObject parseParamJsonObject(JSONObject jsonObject){
        if (jsonObject == null){
            return null;
        }
        return jsonObject.optJSONObject(StringHelper.translate(""));
    }
}
