/*
 * Maps each key to its text through one shared StringLookup.
 */
package unnamed;

public final class StringHelper {
    private static final StringLookup resolver = new StringLookup();

    public static String translate(String input) {
        return resolver.lookup(input, "");
    }
}
