package com.kwad.sdk.api;

/** Stand-in for the Kuaishou SDK's KsImage, one image of a native ad. */
public class KsImage {

    private final String imageUrl;

    KsImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
