/*
 * Extends NativeAdRender with a countdown TextView and a setter for the countdown in seconds.
 */
package unnamed;

import android.widget.TextView;

public interface NativeAdLayout extends NativeAdRender{
     TextView getCountdownView();
     void setCountdown(int seconds);
}
