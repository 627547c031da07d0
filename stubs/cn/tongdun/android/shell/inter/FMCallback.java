package cn.tongdun.android.shell.inter;

/** Stand-in for the Tongdun device-fingerprint SDK's callback: it is given the device's black box token. */
public interface FMCallback {

    void onEvent(String blackBox);
}
