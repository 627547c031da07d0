/*
 * Lazy singleton that holds one volatile flag, false until setLoginSuccess is called.
 */
package com.telmeno.core.deviceActivate;

/** The device's activation: whether the user's login at the server went through. */
public class ActivateManager {

    private static volatile ActivateManager instance;
    private volatile boolean loginSuccess;

    private ActivateManager() {
    }

    public static ActivateManager getInstance() {
        // Double-checked locking on the volatile instance field, so at most one instance is ever
        // built, even under concurrent first calls.
        if (instance == null) {
            synchronized (ActivateManager.class) {
                if (instance == null) {
                    instance = new ActivateManager();
                }
            }
        }
        return instance;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }
}
