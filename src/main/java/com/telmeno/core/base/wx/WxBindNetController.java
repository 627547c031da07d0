/*
 * Sends a POST request with a JSON body of four values to the bind endpoint, using the request
 * builder inherited from BaseNetController. The Volley success and error listeners passed in go to
 * the builder unchanged. The URL override resolves api paths against
 * NetSeverUtils.getHostCommerceNew().
 */
package com.telmeno.core.base.wx;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetSeverUtils;

import org.json.JSONObject;

import unnamed.StringHelper;

public class WxBindNetController extends BaseNetController {

    /**
     * Protected, so instances come from this package or from a subclass.
     */
    protected WxBindNetController(Context context) {
        super(context);
    }

    private static final String bindWxApi = StringHelper.translate("");

    /**
     * 绑定微信
     *
     * @param appId
     * @param promotionCode
     * @param openId
     * @param unionId
     * @param success
     * @param fail
     */
    public void bindWx(String appId, String promotionCode, String openId, String unionId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        JSONObject object = new JSONObject();
        // A failed put is printed and skipped, and the request is still sent with whatever fields
        // were added.
        try {
            object.put(StringHelper.translate(""), appId);
            object.put(StringHelper.translate(""), promotionCode);
            object.put(StringHelper.translate(""), openId);
            object.put(StringHelper.translate(""), unionId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the POST method with the JSON object as the body, and the listeners are handed over
        // unchanged.
        requestBuilder().Url(getUrl(bindWxApi))
                .Json(object)
                .Success(success)
                .Fail(fail).Method(com.android.volley.Request.Method.POST)
                .build().request();

    }


    @Override
    protected String getFunName() {
        return StringHelper.translate("");
    }

    @Override
    protected String getUrl(String api, String tpl_str) {
        // Passes api and tpl_str through unchanged, together with the host from
        // getHostCommerceNew.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), api, tpl_str);
    }
}
