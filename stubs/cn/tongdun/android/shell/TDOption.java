package cn.tongdun.android.shell;

import cn.tongdun.android.shell.inter.FMCallback;

/** Stand-in for the Tongdun device-fingerprint SDK's options, made by {@link FMAgent.Builder}. */
public class TDOption {

    final FMCallback callback;

    TDOption(FMCallback callback) {
        this.callback = callback;
    }
}
