/*
 * Callbacks from the login dialog; the only action string it sends is cancel.
 */
package com.telmeno.core.login.dialogs;

/**
 * The answers of the login dialog.
 */
public interface LoginDialogListener {

    void onAction(String action);

    void onLoginSuccess();

    void onDismissed();

    void onLoginFailed();

    void onShown();
}
