/*
 * Contract for drawing an ad into a context from its style configuration.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 根据样式配置渲染广告。
 */
public interface AdRenderer {
    void render(@NonNull Context context, @NonNull AdStyleConfigurer styleConfig);
}
