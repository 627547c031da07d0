/*
 * An eagerly created singleton that only exposes openId. The field starts unset, so getOpenId
 * returns null until it has been assigned.
 */
package unnamed;

/** The game player's WeChat account in this run of the app. */
public class UserSession {

    private static final UserSession instance = new UserSession();

    /** The player's WeChat open id; the game sets it when the player logs in with WeChat. */
    private String openId;

    private UserSession() {
    }

    public static UserSession getInstance() {
        return instance;
    }

    public String getOpenId() {
        return openId;
    }
}
