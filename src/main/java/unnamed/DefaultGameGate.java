/*
 * Implements GameGate by using the anti-addiction API's current activity as the host of both
 * dialogs; allow and deny only forward to the LaunchAction.
 */
package unnamed;

import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.api.LaunchAction;
import com.telmeno.core.login.dialogs.LoginDialog;
import com.telmeno.core.login.dialogs.LoginDialogListener;
import com.telmeno.core.verified.dialogs.TimeLimitInfoDialog;

/**
 * The gate in the current activity: the limit dialog once the play time is used up, the login dialog.
 */
public class DefaultGameGate implements GameGate {

    @Override
    public boolean isLimitReached() {
        TimeLimiter timeLimiter = TimeLimiter.getInstance();
        // While play time remains, nothing is shown and the launch may go ahead.
        if (!timeLimiter.isLimitReached()) {
            return false;
        }
        // The dialog matches the limiter's limit type and is shown before true is returned, so
        // callers need not show anything themselves.
        TimeLimitInfoDialog.create(timeLimiter.getLimitType()).show(AntiAddictionAPI.getInstance().getCurrentActivity());
        return true;
    }

    @Override
    public void showLoginDialog(LoginDialogListener listener, String userId, String deviceId) {
        // userId and deviceId go unused here; only the listener reaches the dialog.
        new LoginDialog(AntiAddictionAPI.getInstance().getCurrentActivity(), listener).show();
    }

    @Override
    public void deny(LaunchAction launchAction) {
        launchAction.onDenied();
    }

    @Override
    public void allow(LaunchAction launchAction) {
        launchAction.onAllowed();
    }
}
