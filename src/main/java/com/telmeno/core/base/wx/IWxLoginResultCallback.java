/*
 * Receives a WeChat login's outcome: a failure message, or the user info on success.
 */
package com.telmeno.core.base.wx;

/** The answer of a WeChat login. */
public interface IWxLoginResultCallback {

    void onLoginFail(String message);

    void onLoginSuccess(WxUserInfo info);
}
