/*
 * Contract for a native ad view that receives touch events and scroll offsets and can be set
 * active. It returns its main and touch views as non-null, binds swipe views through an
 * AppBarOwner, and reports whether swiping is enabled and whether an animation is running.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface NativeAdView {
    void onTouchEvent(MotionEvent ev);

    void setTouchCallback(AdViewChecker checker);

    void setActive(boolean active);

    ValueAnimator.AnimatorUpdateListener createAnimatorListener(int nativeAdAnimStatus);

    @NonNull
    View getTouchView();

    void bindSwipeViews(AppBarOwner viewPager, View swipeView, View swipeViews);

    boolean isSwipeEnabled();

    @NonNull
    View getView();

    void onScrollChanged(int l, int t, int oldl);

    boolean isAnimating();
}
