/*
 * Contract for building a non-null AdCell view from a context and a style configuration.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 根据样式配置创建广告视图。
 */
public interface AdViewFactory {
    @NonNull
    AdCell createView(@NonNull Context context, @NonNull AdStyleConfigurer styleConfig);
}
