/*
 * Callback receiving the new expanded and collapsed flags together in one call.
 */
package unnamed;

public interface ToggleListener {
    void onFlagsChanged(boolean expanded, boolean collapsed);
}
