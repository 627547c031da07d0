/*
 * A two-branch callback that AntiAddiction.checkLaunch takes, covering a launch's allowed and
 * denied outcomes.
 */
package com.telmeno.core.api;

/**
 * What a launch does once the anti-addiction check has answered.
 */
public interface LaunchAction {

    void onAllowed();

    void onDenied();
}
