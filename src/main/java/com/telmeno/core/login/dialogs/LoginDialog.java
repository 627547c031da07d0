/*
 * Builds a non-cancelable dialog from a layout and wires up its three buttons. Both logins record
 * the session through UserSession2 and then report success, and cancel reports the action. Every
 * close goes through dismiss, so onDismissed follows the other callbacks.
 */
package com.telmeno.core.login.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.telmeno.core.antiaddictionsdk.R;

import unnamed.UserSession2;

/**
 * 登录对话框: a guest login, a real-name login with the ID number, or cancel.
 */
public class LoginDialog extends Dialog {
    private static final String ACTION_CANCEL = "cancel";

    private final LoginDialogListener listener;

    public LoginDialog(Activity activity, LoginDialogListener listener) {
        super(activity);
        this.listener = listener;
        setContentView(R.layout.module_anti_addiction_dialog_login);
        // Back presses and outside taps can't close it, so the player has to pick a button.
        setCancelable(false);
        setOnShowListener(dialog -> listener.onShown());
        setOnDismissListener(dialog -> listener.onDismissed());
        EditText idNumber = findViewById(R.id.login_id_number);
        findViewById(R.id.login_guest).setOnClickListener(v -> login(false));
        findViewById(R.id.login_verify).setOnClickListener(v -> {
            // Only an empty ID field is rejected, and any non-empty text logs in as verified; the
            // dialog stays open after a failure.
            if (TextUtils.isEmpty(idNumber.getText())) {
                listener.onLoginFailed();
            } else {
                login(true);
            }
        });
        findViewById(R.id.login_cancel).setOnClickListener(v -> {
            listener.onAction(ACTION_CANCEL);
            dismiss();
        });
    }

    private void login(boolean verified) {
        // The session is updated before the listener hears of success, so the listener already
        // sees the new login.
        UserSession2.getInstance().login(verified);
        listener.onLoginSuccess();
        dismiss();
    }
}
