/*
 * Callback that reports a success flag with an ad source string.
 */
package unnamed;

public interface OnResultCallback {
    void onResult(boolean success, String adSource);
}
