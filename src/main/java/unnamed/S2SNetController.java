/*
 * Performs the server-to-server bidding request through a lazily created singleton. requestS2S
 * fills an S2SRequest with the token and a single ad-slot string, converts it to JSON with
 * fastjson and posts it through a SecurityNetRequest to the third host. The response is parsed
 * into S2SResultResponse and delivered to the listener. Request errors, setup exceptions and an
 * empty parse all end in listener.onFail with a message.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.net.AbstractNetRequest;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.SecurityNetRequest;
import com.telmeno.core.csjcore.bidding.entry.S2SRequest;
import com.telmeno.core.csjcore.bidding.entry.S2SResultResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public final class S2SNetController extends BaseNetController {

    private static class S2SHolder{
        private static final S2SNetController INSTANCE = new S2SNetController() ;
    }


    public static S2SNetController getInstance(){
        return S2SHolder.INSTANCE;
    }


    /**
     * Private, so instances come only from the holder through getInstance.
     */
    private S2SNetController() {
        super(AdCore.getApplication());
    }

    public final void requestS2S(String sdkToken, String slotCodeOut, String slotCodeIn,
                final ICommonRequestListener<S2SResultResponse> listener) {
        S2SRequest s2sRequest = new S2SRequest();
        s2sRequest.sdkToken = sdkToken ;
        ArrayList<String> list = new ArrayList<>();
        // The list holds exactly one entry, built from translated separators around the product
        // id, slotCodeOut and slotCodeIn, in that order.
        list.add(StringHelper.translate("") + AdCore.getProductId() + StringHelper.translate("") + slotCodeOut + StringHelper.translate("") + slotCodeIn);
        s2sRequest.adsLots = list ;
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(),StringHelper.translate(""),StringHelper.translate(""));
        try {
            // The bean is serialized to a fastjson string and re-parsed into an org.json
            // JSONObject because the request builder takes that type.
            final JSONObject json = new JSONObject(JSON.toJSONString(s2sRequest));
            AbstractNetRequest.AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder = SecurityNetRequest.requestBuilder(mContext).Url(url).Json(json).Method(Request.Method.POST).Success(jsonObject -> {
                notifySuccess(listener, jsonObject);
            }).Fail(error -> notifyFail(listener, error));
            SecurityNetRequest request = (SecurityNetRequest) requestBuilder.build();
            request.request();

        }catch (Exception e) {
            // Exceptions from JSON conversion or request setup reach the listener as onFail with
            // the exception message, which may be null.
            listener.onFail(e.getMessage());
        }

    }

    /**
     * Passes the Volley error message straight through; it can be null when the error carries no
     * message.
     */
    private static void notifyFail(ICommonRequestListener<S2SResultResponse> listener, VolleyError error) {
        listener.onFail(error.getMessage());
    }

    private static void notifySuccess(ICommonRequestListener<S2SResultResponse> listener, JSONObject response) {
        // The response is re-serialized and parsed by fastjson; a null bean is reported as a
        // failure, so onSuccess never receives null.
        S2SResultResponse bean = JSON.parseObject(response.toString(), S2SResultResponse.class);

        if (bean == null) {
            listener.onFail(StringHelper.translate(""));
            return;
        }
        listener.onSuccess(bean);
    }

    @Override
    protected String getFunName() {
        return null;
    }
}
