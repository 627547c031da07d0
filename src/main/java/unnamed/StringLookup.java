/*
 * lookup ignores key and returns input as it is, null included.
 */
package unnamed;

/**
 * Looks a hidden string up by its key. The strings stay as the code holds them:
 * the input is given back unchanged.
 */
public final class StringLookup {

    public String lookup(String input, String key) {
        return input;
    }
}
