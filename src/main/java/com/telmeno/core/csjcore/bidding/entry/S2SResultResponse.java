/*
 * Plain public-field holder. The price is kept as a string, so callers must parse it before
 * comparing.
 */
package com.telmeno.core.csjcore.bidding.entry;

import java.util.List;

/** The S2S bid answer: the ad markup won, its price in fen, and the win and loss notice URLs. */
public class S2SResultResponse {

    public String adm;
    public String price;
    public String statusCode;
    public String desc;
    public List<String> winNoticeUrl;
    public List<String> lossNoticeUrl;
}
