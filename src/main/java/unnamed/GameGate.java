/*
 * Implemented by DefaultGameGate, where isLimitReached also shows the limit dialog, and allow and
 * deny resolve the LaunchAction.
 */
package unnamed;

import com.telmeno.core.api.LaunchAction;
import com.telmeno.core.login.dialogs.LoginDialogListener;

/**
 * What the anti-addiction check does at a launch: the limit, the login, the answer.
 */
public interface GameGate {

    boolean isLimitReached();

    void showLoginDialog(LoginDialogListener listener, String userId, String deviceId);

    void deny(LaunchAction launchAction);

    void allow(LaunchAction launchAction);
}
