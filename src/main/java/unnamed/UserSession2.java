/*
 * A lazily created singleton with double-checked locking; the volatile instance makes the second
 * null check see a fully built object. Both flags start false, and login sets loggedIn to true and
 * records verified. No method clears them, so a session never returns to logged out.
 */
package unnamed;

/**
 * The player's login in this run of the app: logged in, and real-name verified or not.
 */
public class UserSession2 {
    private static volatile UserSession2 instance;

    private boolean loggedIn;
    private boolean verified;

    private UserSession2() {

    }

    public static UserSession2 getInstance() {
        if (instance == null) {
            synchronized (UserSession2.class) {
                if (instance == null) {
                    instance = new UserSession2();
                }
            }
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isVerified() {
        return verified;
    }

    /**
     * Calling login again replaces the verified flag; for example, login(true) followed by
     * login(false) leaves verified false.
     */
    public void login(boolean verified) {
        this.loggedIn = true;
        this.verified = verified;
    }
}
