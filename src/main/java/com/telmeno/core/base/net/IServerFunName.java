/*
 * Groups string constants that name server services, each set through StringHelper.translate when
 * the interface is initialized. Interface fields are implicitly public, static and final, so
 * callers read them as IServerFunName.NAME and cannot reassign them.
 */
package com.telmeno.core.base.net;

import unnamed.StringHelper;

public interface IServerFunName {
    String MAIN_SERVICE = StringHelper.translate("");
    String NEWS_SERVICE = StringHelper.translate("");
    String SHENCE_SERVICE = StringHelper.translate("");
    String CONFIG_SERVICE = StringHelper.translate("");
    String ADP_SERVICE = StringHelper.translate("");
    String ADP_ASSIST_SERVICE = StringHelper.translate("");
    String ACTIVITY = StringHelper.translate("");
    String OPEN_SERVICE = StringHelper.translate("");
    String CURRENCY_SERVICE = StringHelper.translate("");
    String ACCOUNT_SERVICE = StringHelper.translate("");

    /**
     * The COMMERCE_ group is separate from the first group, even where the suffixes match, as with
     * OPEN and SHENCE; each is its own constant.
     */
    String COMMERCE_SDK_SERVICE = StringHelper.translate("");
    String COMMERCE_COMMON_SERVICE = StringHelper.translate("");
    String COMMERCE_ATTRIBUTION_SERVICE = StringHelper.translate("");
    String COMMERCE_DISTRIBUTED_SERVICE = StringHelper.translate("");
    String COMMERCE_PAY_SERVICE = StringHelper.translate("");
    String COMMERCE_SHENCE_SERVICE = StringHelper.translate("");
    String COMMERCE_COIN_SERVICE = StringHelper.translate("");
    String COMMERCE_OPEN_SERVICE = StringHelper.translate("");
    String COMMERCE_CONTENT_SERVICE  = StringHelper.translate("");
    String COMMERCE_XMUSTANG_SERVICE  = StringHelper.translate("");
    String COMMERCE_DATA_SERVICE  = StringHelper.translate("");
    String COMMERCE_LINK_SERVICE  = StringHelper.translate("");

}
