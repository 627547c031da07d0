/*
 * An eagerly created singleton holding the feed show setting; the getter hands back the array
 * itself, so every caller shares any change to its elements.
 */
package unnamed;

/** The game's ad settings from its config. */
public class AdConfigHolder {

    private static final AdConfigHolder instance = new AdConfigHolder();

    /** How long and how often a feed ad shows again: [seconds, count]; null until the game's config sets it. */
    private String[] feedShowConfig;

    private AdConfigHolder() {
    }

    public static AdConfigHolder getInstance() {
        return instance;
    }

    public String[] getFeedShowConfig() {
        return feedShowConfig;
    }
}
