/*
 * Holds the single charset, US-ASCII, that LineReader decodes its bytes with.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CharsetConstants {

    /** The one charset {@link LineReader} reads. */
    public static final Charset SUPPORTED_CHARSET = StandardCharsets.US_ASCII;
}
