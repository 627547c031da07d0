package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu ad SDK's RequestParameters: the ad's wanted size and the request's extras. */
public class RequestParameters {

    private RequestParameters() {
    }

    public static class Builder {

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
