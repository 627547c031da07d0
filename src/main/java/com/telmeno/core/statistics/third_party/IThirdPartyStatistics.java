/*
 * One call per event, with its name and properties and a Context for services that need one.
 */
package com.telmeno.core.statistics.third_party;

import android.content.Context;

import org.json.JSONObject;

/** A third-party analytics service that takes the SDK's ad and page events. */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String eventName, JSONObject properties);
}
