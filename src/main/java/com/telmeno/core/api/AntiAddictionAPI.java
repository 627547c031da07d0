/*
 * Lazily creates one process-wide anti-addiction controller. It pauses and resumes TimeLimiter as
 * the whole app moves to the background and foreground, and it records the most recently seen
 * activity. checkLaunch gates a launch on two checks: the GameGate play limit, then verification
 * of the UserSession2 session. An unverified user gets a login dialog or an immediate denial,
 * depending on whether the game has started. init must run before the lifecycle hooks take effect,
 * and getInstance installs a default exit listener that closes the app.
 */
package com.telmeno.core.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.login.dialogs.LoginDialogListener;

import com.telmeno.core.base.utils.log.LogUtils;
import unnamed.DefaultGameGate;
import unnamed.GameGate;
import unnamed.StringHelper;
import unnamed.TimeLimiter;
import unnamed.UserSession2;

public class AntiAddictionAPI implements AntiAddiction {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile AntiAddiction instance;

    private static final String TAG = StringHelper.translate("");

    private ExitListener callback;
    /**
     * Default exit listener, installed by getInstance; it ends the whole app through
     * AppUtils.exitApp.
     */
    private final ExitListener exitCallback = () -> {
        exitGame();
    };

    private boolean timeLimitEnabled = true;
    private boolean realNameRequired = true;
    /**
     * Chooses the unverified path in checkLaunch: true shows the login dialog, false denies at
     * once.
     */
    private boolean gameStarted = false;

    private boolean dialogShowing = false;

    /**
     * Created on the first checkLaunch call and reused after that.
     */
    private GameGate helper;

    /**
     * Updated only in the created, started and resumed callbacks, so it holds the last activity to
     * reach one of them.
     */
    private Activity currentActivity;

    private AntiAddictionAPI() {

    }

    private static void exitGame() {
        LogUtils.logi(TAG, StringHelper.translate(""));
        AppUtils.exitApp();
    }

    public static AntiAddiction getInstance() {
        if (instance == null) {
            synchronized (AntiAddictionAPI.class) {
                if (instance == null) {
                    AntiAddictionAPI api = new AntiAddictionAPI();
                    // The callback is set before the object is assigned to instance, so no thread
                    // can obtain the singleton without a listener.
                    api.setCallback(api.exitCallback);
                    instance = api;
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isGameStarted() {
        return gameStarted;
    }

    @Override
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void setGameStarted(boolean gameStarted) {
        this.gameStarted = gameStarted;
    }


    @Override
    public void init(Application application) {
        // Passes the AdCore debug flag on to TimeLimiter.
        applyConfig(AdCore.isDebugMode());
        // ProcessLifecycleOwner sends ON_STOP and ON_START for the app as a whole, not for each
        // activity, so timing pauses only when no activity is visible.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onAppBackground() {
                onBackground();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onAppForeground() {
                onForeground();
            }
        });
        // Track the most recently visible activity
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    public ExitListener getCallback() {
        return callback;
    }

    @Override
    public int getLoginState() {
        // Verification is checked first, so a verified user gets 2 whatever the login check would
        // say; logged in but unverified gives 1, and neither gives 0.
        int state;
        if (UserSession2.getInstance().isVerified()) {
            state = 2;
        } else if (UserSession2.getInstance().isLoggedIn()) {
            state = 1;
        } else {
            state = 0;
        }
        return state;
    }


    @Override
    public boolean isRealNameRequired() {
        return realNameRequired;
    }

    @Override
    public boolean isTimeLimitEnabled() {
        return timeLimitEnabled;
    }


    public boolean isDialogShowing() {
        return dialogShowing;
    }

    /**
     * Returns true only when the limit is not reached and the session is verified, and in that
     * case it also calls helper.allow.
     */
    @Override
    public boolean checkLaunch(LaunchAction launchAction) {

        if (helper == null) {
            helper = new DefaultGameGate();
        }

        // When the limit is reached it returns false without calling allow or deny on the launch
        // action.
        if (helper.isLimitReached()) {
            LogUtils.logd(TAG, StringHelper.translate(""));
            return false;
        }

        if (!UserSession2.getInstance().isVerified()) {
            if (getInstance().isGameStarted()) {
                // Returns false straight after showing the dialog; the launch is denied later, and
                // only if onAction receives the matching action string.
                helper.showLoginDialog(new LoginDialogListener() {
                    @Override
                    public void onAction(String s) {
                        if (StringHelper.translate("").equals(s)) {
                            helper.deny(launchAction);
                        }
                    }

                    @Override
                    public void onLoginSuccess() {

                    }

                    @Override
                    public void onDismissed() {

                    }

                    @Override
                    public void onLoginFailed() {

                    }

                    @Override
                    public void onShown() {

                    }
                }, Machine.getAndroidId(Utils.getApp()), Machine.getAndroidId(Utils.getApp()));
            } else {
                // The game has not started, so the launch is denied without any dialog.
                helper.deny(launchAction);
            }
            return false;
        } else {
            helper.allow(launchAction);
        }
        return true;
    }

    public void onBackground() {
        LogUtils.logd(TAG, StringHelper.translate(""));
        // Stops the play-time count while the app is in the background.
        TimeLimiter.getInstance().pause();
    }

    public void onForeground() {
        LogUtils.logd(TAG, StringHelper.translate(""));
        TimeLimiter.getInstance().resume();
    }

    /**
     * The parameter is passed unchanged to TimeLimiter.setDebugMode; init supplies
     * AdCore.isDebugMode().
     */
    public void applyConfig(boolean required) {
        TimeLimiter.setDebugMode(required);
    }

    /**
     * Replaces the default exit listener that getInstance installed.
     */
    public void setCallback(ExitListener callback) {
        this.callback = callback;
    }
}
