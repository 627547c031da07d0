/*
 * Singleton client that POSTs a version-and-app-id query and hands the parsed reply to a caller's
 * listener. requestQuery builds a QueryRequestBody with one QueryItem and serialises it with
 * fastjson. It rewraps that text as an org.json JSONObject and sends it through
 * SecurityNetRequest. A successful response is mapped onto KsAdResponse. Volley errors and local
 * JSON errors both reach the same listener's onFail. The host and function name are supplied to
 * BaseNetController through the getHost and getFunName overrides.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.SecurityNetRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiNetController extends BaseNetController {
    /**
     * Takes its context from AdCore.getContext(), so AdCore must hold a context before the first
     * getInstance call.
     */
    protected ApiNetController() {
        super(AdCore.getContext());
    }
    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class initialisation
     * makes that creation happen once even across threads.
     */
    private static class InstanceHolder{
        private static final ApiNetController INSTANCE = new ApiNetController();
    }

    public static ApiNetController getInstance(){
        return InstanceHolder.INSTANCE;
    }


    @Override
    protected String getHost() {
        return NetSeverUtils.getHost3() ;
    }

    @Override
    protected String getFunName() {
        return StringHelper.translate("");
    }

    /**
     * The org.json response is turned back into text so fastjson can map it onto KsAdResponse.
     */
    private static void notifySuccess(ICommonRequestListener<KsAdResponse> listener, JSONObject response) {
        listener.onSuccess(JSON.parseObject(response.toString(), KsAdResponse.class));
    }

    /**
     * The listener gets the VolleyError message as it is, which may be null.
     */
    private static void notifyFailure(ICommonRequestListener<KsAdResponse> listener, VolleyError error) {
        listener.onFail(error.getMessage());
    }


    public final void requestQuery(String ksVersion, String appId, ICommonRequestListener<KsAdResponse> listener) {
        try {
            // The endpoint is derived with getUrl from a path string produced by
            // StringHelper.translate.
            String url = getUrl(StringHelper.translate(""));
            QueryRequestBody body = new QueryRequestBody();
            body.version = ksVersion;
            QueryRequestBody.QueryItem item = new QueryRequestBody.QueryItem();
            item.value = appId;
            ArrayList<QueryRequestBody.QueryItem> list = new ArrayList<>();
            list.add(item);
            body.items = list;
            // The fastjson text is re-parsed into an org.json JSONObject, which is the type the
            // request builder's Json step accepts.
            String data = JSON.toJSONString(body);
            JSONObject jsonObject = new JSONObject(data);
            SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(jsonObject)
                    .Method(Request.Method.POST)
                    .Success(response -> notifySuccess(listener, response))
                    .Fail(error -> notifyFailure(listener, error))
                    .build();
            request.request();
        } catch (JSONException ex) {
            listener.onFail(ex.getMessage());
        }
    }
}
