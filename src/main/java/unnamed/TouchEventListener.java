/*
 * Combines the AdResultListener, ResultCallback and RefreshStateListener contracts with touch,
 * selection, visibility and playback callbacks. Each callback targets either an AdCell or a
 * LoadMoreFooter and receives integer x and y coordinates or playback measurements.
 */
package unnamed;

public interface TouchEventListener extends AdResultListener,ResultCallback,RefreshStateListener {
    void onTouchDown(AdCell cell, int x, int y);

    void onTouchUp(LoadMoreFooter footer, int x, int y);

    void onSelectedChanged(LoadMoreFooter footer, boolean selected);

    void onVisibilityChanged(AdCell cell, boolean visible);

    void onTouchMove(AdCell cell, int x, int y);

    void onPlaybackUpdate(AdCell cell, boolean active, float percent, int offset, int height, int maxHeight);

    void onPlaybackProgress(LoadMoreFooter footer, boolean active, float percent, int offset, int height, int maxHeight);

    void onTouchCancel(LoadMoreFooter footer, int x, int y);
}
