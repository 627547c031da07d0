/*
 * Two static network checks: whether the context's ConnectivityManager reports an active network
 * that is available, and whether any network interface carries one of two fixed names.
 */
package com.telmeno.core.base.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import unnamed.StringHelper;

public class NetUtil {
    /**
     * 判断当前是否有网络
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        // If no ConnectivityManager comes back for the service name, the method reports no
        // network.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(StringHelper.translate(""));
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (null == info) {
                return false;
            } else {
                // Returns isAvailable of the active network. A null context, a null manager or no
                // active network all give false.
                return info.isAvailable();
            }

        }
    }

    public static boolean isVPN() {
        try {
            // The first interface whose name matches returns true. Any exception while listing the
            // interfaces is printed, and the method falls through to false.
            List<NetworkInterface> nifList = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : nifList) {
                if (networkInterface.getName().equals(StringHelper.translate("")) || networkInterface.getName().equals(StringHelper.translate(""))) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
