/*
 * Plain fastjson binding for a bid response. The outer object holds a requestId and the raw
 * response, which carries status strings, identifiers and a list of per-creative bids. Every leaf
 * field is a public String, so number-like values such as ecpm stay text as received. Each
 * JSONField name matches its Java field name.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class KsAdResponse {

    public static class KsOriginResponse{
        @JSONField(
                name = "errorMsg"
        )
        public String errorMsg;
        @JSONField(
                name = "adBids"
        )
        public List<KsAdBid> adBids;
        @JSONField(
                name = "extra"
        )
        public String extra;
        @JSONField(
                name = "result"
        )
        public String result;

        @JSONField(
                name = "egid"
        )
        public String egid;
        @JSONField(
                name = "llsid"
        )
        public String llsid;
        @JSONField(
                name = "cookie"
        )
        public String cookie;
        @JSONField(
                name = "impAdInfo"
        )
        public String impAdInfo;

        /**
         * One bid entry. ecpm and bidEcpm are kept as strings, and winNoticeUrl is stored as
         * given.
         */
        public static class KsAdBid {
            @JSONField(
                    name = "creativeId"
            )
            public String creativeId;
            @JSONField(
                    name = "ecpm"
            )
            public String ecpm;
            @JSONField(
                    name = "bidEcpm"
            )
            public String bidEcpm;

            @JSONField(
                    name = "winNoticeUrl"
            )
            public String winNoticeUrl;

        }

    }


    @JSONField(
            name = "ksOriginResponse"
    )
    public KsOriginResponse ksOriginResponse;

    @JSONField(
            name = "requestId"
    )
    public String requestId;

}
