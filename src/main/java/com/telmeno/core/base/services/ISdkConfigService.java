/*
 * Module service that holds the ad show and click totals as ints. init does nothing, and both
 * getters return the stored values, which are 0 until set.
 */
package com.telmeno.core.base.services;

import android.app.Application;
import android.content.Context;

import com.telmeno.core.base.services.base.IModuleService;

/** The SDK's config from the ad server: the user's ad show and click totals. */
public class ISdkConfigService implements IModuleService {

    private int adShowTimes;
    private int adClickTimes;

    @Override
    public void init(Application application) {
    }

    public int getAdShowTimes(Context context) {
        return adShowTimes;
    }

    public int getAdClickTimes(Context context) {
        return adClickTimes;
    }
}
