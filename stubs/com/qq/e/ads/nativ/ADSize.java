package com.qq.e.ads.nativ;

/** Stand-in for the GDT SDK's ADSize: the size an express ad is asked for, in dp. */
public class ADSize {

    public static final int AUTO_HEIGHT = -2;

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
