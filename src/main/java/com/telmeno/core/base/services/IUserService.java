package com.telmeno.core.base.services;

import android.app.Application;

import com.telmeno.core.WxUserLoginManager;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.base.IModuleService;

/** The logged-in user: the one that the user's WeChat login keeps. */
public class IUserService implements IModuleService {

    private WxUserLoginManager loginManager;

    @Override
    public void init(Application application) {
        loginManager = new WxUserLoginManager(application);
    }

    public WxUserLoginManager getLoginManager() {
        return loginManager;
    }

    public WxUserLoginResult getWxUserInfo() {
        return loginManager != null ? loginManager.getUserLoginResult() : null;
    }
}
