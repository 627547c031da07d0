package cn.tongdun.android.shell;

import android.content.Context;

import cn.tongdun.android.shell.inter.FMCallback;

import java.util.UUID;

/**
 * Stand-in for the Tongdun device-fingerprint SDK's entry: {@link #init} makes the device's black box
 * token and hands it to the options' callback; {@link #onEvent} gives it back afterwards ("" before init).
 */
public class FMAgent {

    private static volatile String blackBox = "";

    public static void init(Context context, TDOption option) {
        blackBox = UUID.randomUUID().toString().replace("-", "");
        if (option.callback != null) {
            option.callback.onEvent(blackBox);
        }
    }

    public static String onEvent(Context context) {
        return blackBox;
    }

    public static class Builder {

        private FMCallback callback;

        /** The stand-in has one environment and no sensors: these options change nothing. */
        public Builder production(boolean production) {
            return this;
        }

        public Builder disableSensor() {
            return this;
        }

        public Builder callback(FMCallback callback) {
            this.callback = callback;
            return this;
        }

        public TDOption build() {
            return new TDOption(callback);
        }
    }
}
