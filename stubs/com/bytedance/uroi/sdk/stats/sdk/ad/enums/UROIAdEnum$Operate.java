package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

/** Stand-in for the UROI (ByteDance ad revenue report) SDK's ad operations. */
public enum UROIAdEnum$Operate {
    ad_show, ad_click
}
