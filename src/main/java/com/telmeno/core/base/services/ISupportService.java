/*
 * Module service that opens two support screens: a general dialog over the current Activity, and
 * the withdraw page in CommonWebViewActivity. init does nothing.
 */
package com.telmeno.core.base.services;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.telmeno.core.R;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.IWebConsts;
import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.services.base.IModuleService;

/** The app's support pages that a page jump opens: the general dialog and the withdraw page. */
public class ISupportService implements IModuleService {

    @Override
    public void init(Application application) {
    }

    /** Shows the general dialog over the current screen, for the dialog request of the type from the path. */
    public void LaunchGeneralDialog(Context context, int dialogType, String reqId, SceneAdPath path) {
        // Its content is served for the request by a server that can't be had here: the dialog shows the request.
        new AlertDialog.Builder(AntiAddictionAPI.getInstance().getCurrentActivity())
                .setMessage(context.getString(R.string.ssdk_general_dialog_message, dialogType, reqId,
                        path.getActivityEntrance()))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Opens the withdraw page: the web page of the web host. */
    public void launchWithdrawActivity(Context context) {
        // The page URL comes from NetSeverUtils.getWebHost and is passed under the
        // IWebConsts.ParamsKey.URL extra.
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(IWebConsts.ParamsKey.URL, NetSeverUtils.getWebHost());
        // Needed because the context may be the Application or a service. On Android, starting an
        // Activity from a non-Activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
