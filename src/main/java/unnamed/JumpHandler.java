/*
 * One method takes a context and a jump description as JSON text and returns a boolean; what true
 * means is left to the implementers.
 */
package unnamed;

import android.content.Context;

public interface JumpHandler {
    boolean handle(Context context, String jumpJson);
}
