/*
 * A plain data holder serialized by fastjson, where each @JSONField name is the JSON key. Renaming
 * a Java field leaves the JSON unchanged, but editing an annotation changes it. Nested classes
 * describe the app, the device with its own ext and geo, a top-level ext, and the list of
 * impressions, each of which may carry video limits. Nullable marks fields that may be left unset.
 * Primitive int fields such as width, height and connectionType can't be null and hold 0 until
 * assigned.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest {
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "imp")
    public List<Impression> imp;
    /**
     * Nullable list of currency codes; leaving it null lets fastjson, which skips null fields by
     * default, omit the key.
     */
    @Nullable
    @JSONField(name = "cur")
    public List<String> cur;
    @JSONField(name = "app")
    public App app;
    @JSONField(name = "device")
    public Device device;
    @JSONField(name = "ext")
    public Ext ext;

    public static class App {
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "name")
        @Nullable
        public String name;
        @JSONField(name = "bundle")
        public String bundle;
    }

    public static class Ext {
        /**
         * Boxed Boolean so the field has three states: true, false, or null when the value is
         * unknown and the key is dropped.
         */
        @Nullable
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;
        @Nullable
        @JSONField(name = "opensdk_ver")
        public String opensdkVer;
        @Nullable
        @JSONField(name = "support_h265")
        public Boolean supportH265;
        @JSONField(name = "buyer_id")
        public String buyerId;
        @Nullable
        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomout;
    }

    public static class Device {
        @JSONField(name = "ua")
        public String ua;
        @JSONField(name = "ip")
        public String ip;
        @JSONField(name = "ipv6")
        public String ipv6;
        @Nullable
        @JSONField(name = "devicetype")
        public String deviceType;
        @Nullable
        @JSONField(name = "make")
        public String make;
        @Nullable
        @JSONField(name = "model")
        public String model;
        /**
         * Filled at construction with the result of StringHelper.translate, so a value is sent
         * unless a caller overwrites it or sets it to null.
         */
        @Nullable
        @JSONField(name = "os")
        public String os = StringHelper.translate("");
        @Nullable
        @JSONField(name = "osv")
        public String osv;
        /**
         * Primitive int, so an unassigned width is written as 0 rather than left out.
         */
        @JSONField(name = "w")
        public int width;
        @JSONField(name = "h")
        public int height;
        @Nullable
        @JSONField(name = "language")
        public String language;
        @JSONField(name = "geo")
        @Nullable
        public Geo geo;
        @JSONField(name = "ifa")
        public String ifa;
        /**
         * Primitive, so it is never null and defaults to 0.
         */
        @JSONField(name = "connectiontype")
        public int connectionType;
        @JSONField(name = "ext")
        public DeviceExt ext;

        /**
         * Extension block nested inside device, separate from the top-level Ext class of the
         * request.
         */
        public static class DeviceExt {
            @JSONField(name = "oaid")
            public String oaid;
            @JSONField(name = "android_id")
            public String androidId;
            @Nullable
            @JSONField(name = "time_zone")
            public String timeZone;
        }

        public static class Geo {
            @JSONField(name = "lat")
            public String lat;
            /**
             * The Java name is lon because long is a reserved word; the annotation keeps the JSON
             * key as long.
             */
            @JSONField(name = "long")
            public String lon;
            @JSONField(name = "country")
            public String country;
        }
    }

    /**
     * One entry of the imp list. video stays null when the impression carries no video limits.
     */
    public static class Impression {
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "tagid")
        public String tagId;
        @JSONField(name = "bidfloorcur")
        public String bidFloorCur;
        @Nullable
        @JSONField(name = "video")
        public Video video;

        public static class Video {
            @JSONField(name = "w")
            public int width;
            @JSONField(name = "h")
            public int height;
            /**
             * Boxed Integer rather than int, so an unset duration stays null instead of reading as
             * 0.
             */
            @JSONField(name = "minduration")
            public @Nullable
            Integer minDuration;
            @JSONField(name = "maxduration")
            public @Nullable
            Integer maxDuration;
        }
    }
}
