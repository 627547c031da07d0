/*
 * The contract of the anti-addiction module: a started flag, the current activity, login and
 * real-name state, the play-time limit, the exit callback and the launch check that answers
 * through a LaunchAction.
 */
package com.telmeno.core.api;

import android.app.Activity;
import android.app.Application;

/**
 * 防沉迷: the launch check with real-name login and the play-time limit.
 */
public interface AntiAddiction {

    boolean isGameStarted();

    Activity getCurrentActivity();

    void setGameStarted(boolean gameStarted);

    void init(Application application);

    ExitListener getCallback();

    /**
     * @return 0 not logged in, 1 logged in, 2 real-name verified
     */
    int getLoginState();

    boolean isRealNameRequired();

    boolean isTimeLimitEnabled();

    /**
     * @return true when the launch is allowed (its action then runs)
     */
    boolean checkLaunch(LaunchAction launchAction);
}
