package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ SDK's TTAdDislike: only its callback for the user's "not interested" choice.
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
