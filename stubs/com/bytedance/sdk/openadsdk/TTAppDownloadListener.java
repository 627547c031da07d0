package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ SDK's TTAppDownloadListener, the app-download progress listener an ad is given.
 * The stand-in ads download nothing, so they call none of its callbacks and it declares none.
 */
public interface TTAppDownloadListener {
}
