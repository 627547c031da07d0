package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

/** Stand-in for the UROI (ByteDance ad revenue report) SDK's ad networks. */
public enum UROIAdEnum$ADN {
    bytedance_pangle, gdt, baidu, other
}
