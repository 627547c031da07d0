/*
 * Chainable settings for ad playback. Each setter returns the configurer, durationScale is limited
 * to 1 to 10, and getLayout never returns null.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

/**
 * 广告样式
 */
public interface AdStyleConfigurer {
    AdStyleConfigurer setAutoPlay(boolean autoPlay);
    AdStyleConfigurer setMuted(boolean muted);
    AdStyleConfigurer setDurationScale(@FloatRange(from = 1.0D, to = 10.0D) float durationScale);

    @NonNull
    ViewGroup getLayout();
}
