/*
 * Hooks a listener to the collapse state of any app bar placed directly inside a coordinator
 * layout. setupAppBarListener only acts when the content view is a CoordinatorLayout: it first
 * disables the owner's delegate and then registers offset listeners. The listener then receives
 * two flags on every offset change. Any view or delegate that does not fit is silently ignored.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarHelper {
    public static void setupAppBarListener(View contentView, AppBarOwner appBarOwner, final ToggleListener listener) {
        try {
            if (contentView instanceof CoordinatorLayout) {
                // The delegate is disabled before the listeners are attached, and only for
                // coordinator layouts; for any other view type nothing changes.
                appBarOwner.getDelegate().setEnabled(false);
                registerOffsetListeners((ViewGroup) contentView, listener);
                return;
            }
        } catch (Throwable ignored) {
        }
    }

    private static void registerOffsetListeners(ViewGroup parent, final ToggleListener listener) {
        // Only direct children are scanned, last to first; each AppBarLayout found gets its own
        // listener, so two app bars report twice.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child instanceof AppBarLayout) {
                AppBarLayout appBarLayout = (AppBarLayout) child;
                appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // Offset is 0 when fully expanded and negative as it collapses. With a
                        // scroll range of 200, offset 0 gives (true, false) and offset -200 gives
                        // (false, true).
                        listener.onFlagsChanged(verticalOffset >= 0, appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
                    }
                });
            }
        }
    }
}
