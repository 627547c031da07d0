package com.telmeno.core.base.services;

import android.app.Application;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.base.IModuleService;

/** The logged-in user. */
public class IUserService implements IModuleService {

    private WxUserLoginResult wxUserInfo;

    @Override
    public void init(Application application) {
    }

    public WxUserLoginResult getWxUserInfo() {
        return wxUserInfo;
    }
}
