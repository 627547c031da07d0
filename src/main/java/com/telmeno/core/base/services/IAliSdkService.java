/*
 * Module service with no state: init receives the Application and does nothing with it.
 */
package com.telmeno.core.base.services;

import android.app.Application;

import com.telmeno.core.base.services.base.IModuleService;

public class IAliSdkService implements IModuleService {

    @Override
    public void init(Application application) {
    }
}
