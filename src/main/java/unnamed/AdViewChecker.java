/*
 * Contract that decides whether an ad view is shown and whether it can be clicked.
 */
package unnamed;

import android.view.View;

/**
 * 广告视图检测制定接口
 */
public interface AdViewChecker {
    boolean isViewShown(View view);
    boolean isViewClickable(View view);
}
