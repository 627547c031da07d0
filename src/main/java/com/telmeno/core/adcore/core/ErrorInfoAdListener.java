/*
 * Extends the request callbacks with a show failure that carries a code and message, and with an
 * extra-reward event.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

/** The ad events with the reason of a show failure and the extra reward. */
public interface ErrorInfoAdListener extends AdRequestConfig {

    void onAdShowFailed(ErrorInfo errorInfo);

    void onAdExtraReward(ExtraRewardInfo extraRewardInfo);
}
