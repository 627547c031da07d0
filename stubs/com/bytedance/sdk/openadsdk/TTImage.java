package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ SDK's TTImage: one image of a native ad.
 */
public class TTImage {

    private final String imageUrl;

    TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
