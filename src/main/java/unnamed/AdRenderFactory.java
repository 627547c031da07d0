/*
 * Builds a load-more footer view from a context and an ad style configurer.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AdRenderFactory {

    @NonNull
    LoadMoreFooter createRender(@NonNull Context context, @NonNull AdStyleConfigurer adStyleConfigurer);
}
