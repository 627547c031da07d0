package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

/** Stand-in for the UROI (ByteDance ad revenue report) SDK's ad event, made with its builder. */
public class UroiEvent {

    private final Builder builder;

    private UroiEvent(Builder builder) {
        this.builder = builder;
    }

    @Override
    public String toString() {
        return "UroiEvent{productId=" + builder.productId + ", operate=" + builder.operate + ", adn=" + builder.adn
                + ", adShow=" + builder.adShow + ", sn=" + builder.sn + ", sdkVersion=" + builder.sdkVersion
                + ", codeMd5=" + builder.codeMd5 + ", unionType=" + builder.unionType + ", price=" + builder.price + "}";
    }

    public static class Builder {
        private String productId;
        private UROIAdEnum.Operate operate;
        private UROIAdEnum.ADN adn;
        private boolean adShow;
        private String sn;
        private String sdkVersion;
        private String codeMd5;
        private UROIAdEnum.UnionType unionType;
        private String price;

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder setOperate(UROIAdEnum.Operate operate) {
            this.operate = operate;
            return this;
        }

        public Builder setAdn(UROIAdEnum.ADN adn) {
            this.adn = adn;
            return this;
        }

        public Builder setAdShow(boolean adShow) {
            this.adShow = adShow;
            return this;
        }

        public Builder setSn(String sn) {
            this.sn = sn;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setCodeMd5(String codeMd5) {
            this.codeMd5 = codeMd5;
            return this;
        }

        public Builder setUnionType(UROIAdEnum.UnionType unionType) {
            this.unionType = unionType;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public UroiEvent build() {
            return new UroiEvent(this);
        }
    }
}
