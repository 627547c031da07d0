/*
 * Module service that owns the WxUserLoginManager created in init and answers for the logged-in
 * user through it. It also reads the install time from the package manager.
 */
package com.telmeno.core.base.services;

import android.app.Application;
import android.content.pm.PackageManager;

import com.telmeno.core.WxUserLoginManager;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.base.IModuleService;

/** The logged-in user: the one that the user's WeChat login keeps. */
public class IUserService implements IModuleService {

    private WxUserLoginManager loginManager;
    private Application application;

    @Override
    public void init(Application application) {
        this.application = application;
        // The manager is built here, so both getters return null until init has run.
        loginManager = new WxUserLoginManager(application);
    }

    public WxUserLoginManager getLoginManager() {
        return loginManager;
    }

    public WxUserLoginResult getWxUserInfo() {
        // Null before init; otherwise returns whatever the manager holds.
        return loginManager != null ? loginManager.getUserLoginResult() : null;
    }

    /** When the user came to the app, in epoch ms: the app's first install; 0 when unknown. */
    public long getUserAttributionTime() {
        try {
            // Requires init first, because application is null until then. The flags value 0 asks
            // for no extra package details.
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
