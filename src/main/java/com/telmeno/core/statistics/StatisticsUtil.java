/*
 * Static helpers that attach an ad entry path, its entrance and source, to either a nested object
 * inside a launch JSON string or the query of a URL, returning the input unchanged when it cannot
 * be used.
 */
package com.telmeno.core.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringHelper;

public class StatisticsUtil {
    public static String insertAdPathToLaunchJson(String launchJson, SceneAdPath adPath) {
        try {
            JSONObject details = new JSONObject(launchJson);
            // An existing nested object keeps its other fields and only the two path keys are set.
            // A missing one is created, then attached after it is filled. Invalid JSON leaves
            // launchJson as passed.
            JSONObject enterFrom = details.optJSONObject(StringHelper.translate(""));
            if (enterFrom == null) {
                enterFrom = new JSONObject();
            }
            enterFrom.put(StringHelper.translate(""), adPath.getActivityEntrance());
            enterFrom.put(StringHelper.translate(""), adPath.getActivitySource());
            details.put(StringHelper.translate(""), enterFrom);
            launchJson = details.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return launchJson;

    }

    public static String insertAdPathToUrl(String url, SceneAdPath adPath) {
        // A null or empty URL is returned as is; otherwise both values are appended after any
        // existing query parameters.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter(StringHelper.translate(""), adPath.getActivityEntrance());
            builder.appendQueryParameter(StringHelper.translate(""), adPath.getActivitySource());
            return builder.toString();
        }
        return url;
    }

}
