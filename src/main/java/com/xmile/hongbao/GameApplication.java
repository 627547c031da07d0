package com.xmile.hongbao;

import android.app.Application;

import com.telmeno.core.base.BaseApplicationProxy;

/**
 * The game app's Application: the program's start, it sets up the SDK's parts.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BaseApplicationProxy.init(this);
    }
}
