package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

/** Stand-in for the UROI (ByteDance ad revenue report) SDK's ad enums. */
public class UROIAdEnum {

    /** The ad networks. */
    public enum ADN {
        bytedance_pangle, gdt, baidu, other
    }

    /** The ad operations. */
    public enum Operate {
        ad_show, ad_click
    }

    /** The kinds of ad price. */
    public enum UnionType {
        waterfall_target, unknown_price
    }
}
