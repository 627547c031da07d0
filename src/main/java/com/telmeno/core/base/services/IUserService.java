package com.telmeno.core.base.services;

import android.app.Application;
import android.content.pm.PackageManager;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.base.IModuleService;

/** The logged-in user. */
public class IUserService implements IModuleService {

    private WxUserLoginResult wxUserInfo;
    private Application application;

    @Override
    public void init(Application application) {
        this.application = application;
    }

    public WxUserLoginResult getWxUserInfo() {
        return wxUserInfo;
    }

    /** When the user came to the app, in epoch ms: the app's first install; 0 when unknown. */
    public long getUserAttributionTime() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
