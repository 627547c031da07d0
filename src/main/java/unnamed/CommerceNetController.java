/*
 * Sends a one-way report to the commerce host through a lazily created singleton. sendReport
 * builds a JSON body from an SDK token, an optional client request id and a platform, then posts
 * it with the inherited request builder. Both outcomes are only logged, so callers get no result
 * back. The URL comes from the overridden getUrl, which joins the commerce host, getFunName and a
 * path.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONObject;

public class CommerceNetController extends BaseNetController {

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, without explicit
     * locking.
     */
    private static class CommerceHolder{
        private static final CommerceNetController INSTANCE = new CommerceNetController() ;
    }

    public static CommerceNetController getInstance(){
        return CommerceHolder.INSTANCE;
    }

    protected CommerceNetController() {
        super(AdCore.getApplication());
    }

    public void sendReport(String sdk_token, String clientReqid, String platform) {
        String url = getUrl(StringHelper.translate(""));
        try {
            final JSONObject json = new JSONObject();
            json.put(StringHelper.translate(""), sdk_token);
            // The request id key is added only when the value is non-null and non-empty; the other
            // two keys are always present, even if null.
            if (!TextUtils.isEmpty(clientReqid)) {
                json.put(StringHelper.translate(""), clientReqid);
            }
            json.put(StringHelper.translate(""), platform);
            // The success and failure callbacks only write debug logs, so a failed report is never
            // retried or surfaced.
            requestBuilder().Url(url).Json(json)
                    .Success(jsonObject -> LogUtils.logd(StringHelper.translate(""), StringHelper.translate(""))
                    ).Fail(volleyError -> {
                         String msg = StringHelper.translate("") + volleyError.getMessage();
                LogUtils.logd(StringHelper.translate(""), msg);
                    }
            ).Method(com.android.volley.Request.Method.POST).build().request();
        } catch (Exception e) {
            // JSON or request-building errors are printed and swallowed, so sendReport never
            // throws to its caller.
            e.printStackTrace();
        }
    }


    @Override
    protected String getUrl(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    @Override
    protected String getFunName() {
        return StringHelper.translate("");
    }

}
