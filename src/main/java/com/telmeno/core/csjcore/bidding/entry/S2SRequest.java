/*
 * Plain public-field holder for a server-to-server bid request.
 */
package com.telmeno.core.csjcore.bidding.entry;

import java.util.List;

/** The S2S bid request: the SDK's bidding token and the ad slots asked for. */
public class S2SRequest {

    public String sdkToken;
    public List<String> adsLots;
}
