/*
 * Keeps the Application passed to init in a static field and returns its application context on
 * request, throwing IllegalStateException if getContext runs before init.
 */
package com.telmeno.core.base;

import android.app.Application;
import android.content.Context;

import unnamed.StringHelper;

public class BaseApplicationProxy {

    private static Application application;

    public static Context getContext() {
        if(application == null){
            throw new IllegalStateException(StringHelper.translate(""));
        }
        return application.getApplicationContext();
    }

    public static void init(Application application) {
        BaseApplicationProxy.application = application;
    }

}
