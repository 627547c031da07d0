package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

/** Stand-in for the UROI (ByteDance ad revenue report) SDK's kinds of ad price. */
public enum UROIAdEnum$UnionType {
    waterfall_target, unknown_price
}
