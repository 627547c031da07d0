/*
 * Maps the network type reported by NetworkUtils to a label. Each label is stored as an encoded
 * constant, and StringHelper.translate turns it into the returned text.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * 网络类型文本映射。
 */
public class NetworkTypeLabel {

    public static String getNetworkLabel(Context context) {
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        String encoded;
        switch (networkType) {
            case NETWORK_ETHERNET:
                encoded = "aGJ4fWZ7dmQ=";
                break;
            case NETWORK_WIFI:
                encoded = "en92cQ==";
                break;
            case NETWORK_4G:
                encoded = "GXE=";
                break;
            case NETWORK_3G:
                encoded = "HnE=";
                break;
            case NETWORK_2G:
                encoded = "H3E=";
                break;
            case NETWORK_UNKNOWN:
            // Unknown, no connection and any type without its own case all share one label.
            case NETWORK_NO:
            default:
                encoded = "Y2N8dA==";
                break;
        }
        return StringHelper.translate(encoded);
    }

}
