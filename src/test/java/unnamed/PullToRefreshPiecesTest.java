/*
 * Exercises the helpers a pull-to-refresh layout relies on, each against real views sized by a
 * manual measure and layout pass. AppBarHelper is checked through the expanded and collapsed flags
 * it reports and the enabled state it sets on the refresh view. ScrollableViewHelper is checked
 * against a scroll view whose content overflows it, both directly and by a point in the parent.
 * ExpEaseInterpolator is checked at its end points and for the shape of its curve.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.PointF;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.xmile.hongbao.AppActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pull-to-refresh helpers: app bar collapse/expand, scroll boundaries and easing. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshPiecesTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Forces an exact size and lays the view out at the origin. Sizes and scroll ranges then exist
     * without a window layout pass.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void appBarHelperTellsCollapseAndExpand() {
        // AppBarLayout needs a Material Components theme, so its views are built with this wrapped
        // context.
        ContextThemeWrapper context = new ContextThemeWrapper(activity,
                com.google.android.material.R.style.Theme_MaterialComponents_Light);
        CoordinatorLayout coordinator = new CoordinatorLayout(context);
        AppBarLayout appBar = new AppBarLayout(context);
        AppBarLayout.LayoutParams barItem = new AppBarLayout.LayoutParams(-1, 200);
        // With only the scroll flag, the 200-pixel child can scroll fully away, which lets the bar
        // collapse.
        barItem.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        appBar.addView(new View(context), barItem);
        coordinator.addView(appBar, new CoordinatorLayout.LayoutParams(-1, -2));
        View refreshView = new View(context);
        List<String> flags = new ArrayList<>();

        // The refresh view is supplied through a lambda. Each (expanded, collapsed) report is
        // stored as text so its order can be checked.
        AppBarHelper.setupAppBarListener(coordinator, () -> refreshView,
                (expanded, collapsed) -> flags.add(expanded + "/" + collapsed));
        // Right after setup, before any layout, the helper has already disabled the refresh view.
        assertFalse(refreshView.isEnabled());
        layout(coordinator, 400, 800);
        // Collapses and then expands without animation, with a layout after each step so the
        // change is reported.
        appBar.setExpanded(false, false);
        layout(coordinator, 400, 800);
        appBar.setExpanded(true, false);
        layout(coordinator, 400, 800);
        // The first report is expanded, a collapsed report appears somewhere in between, and the
        // last report is expanded again.
        assertEquals("true/false", flags.get(0));
        assertTrue(flags.contains("false/true"));
        assertEquals("true/false", flags.get(flags.size() - 1));

        // not a CoordinatorLayout: nothing is switched off
        View plain = new View(context);
        // With a FrameLayout instead of a CoordinatorLayout, the helper leaves the view enabled.
        AppBarHelper.setupAppBarListener(new FrameLayout(context), () -> plain, (expanded, collapsed) -> flags.add("?"));
        assertTrue(plain.isEnabled());
    }

    @Test
    public void scrollableViewHelperTellsScrollBoundaries() {
        FrameLayout parent = new FrameLayout(activity);
        ScrollView scrollView = new ScrollView(activity);
        LinearLayout content = new LinearLayout(activity);
        // Content at least 1000 pixels tall in a 100-pixel viewport gives a scroll range of 900,
        // so scrollTo(0, 900) reaches the bottom.
        content.setMinimumHeight(1000);
        scrollView.addView(content);
        parent.addView(scrollView, new FrameLayout.LayoutParams(-1, -1));
        layout(parent, 100, 100);
        // The middle of the 100 by 100 parent, which lies inside the scroll view.
        PointF point = new PointF(50, 50);

        // At scroll 0, canScrollUp is false and canScrollDown is true. The point-based checks give
        // the same answers for the scroll view under the point.
        assertFalse(ScrollableViewHelper.canScrollUp(scrollView));
        assertTrue(ScrollableViewHelper.canScrollDown(scrollView));
        assertTrue(ScrollableViewHelper.canScrollDownAtPoint(parent, point));
        assertFalse(ScrollableViewHelper.canScrollUpAtPoint(parent, point, false));

        // At the bottom, the answers flip: up is possible and down is not.
        scrollView.scrollTo(0, 900);
        assertTrue(ScrollableViewHelper.canScrollUp(scrollView));
        assertFalse(ScrollableViewHelper.canScrollDown(scrollView));
        assertFalse(ScrollableViewHelper.canScrollDownAtPoint(parent, point));
        assertTrue(ScrollableViewHelper.canScrollUpAtPoint(parent, point, false));
        // The point must come back unchanged after the point-based checks.
        assertEquals(new PointF(50, 50), point);

        // With the tag set and the third argument true, the check at (50, 50) gives false. A point
        // at y 150, below the 100-pixel parent, gives true.
        scrollView.setTag("fixed");
        assertFalse(ScrollableViewHelper.canScrollUpAtPoint(parent, point, true));
        assertTrue(ScrollableViewHelper.canScrollUpAtPoint(parent, new PointF(50, 150), true));
    }

    @Test
    public void expEaseInterpolatorEasesOut() {
        ExpEaseInterpolator interpolator = new ExpEaseInterpolator();
        // The ends are pinned at 0 and 1, the end with a looser tolerance. An output above 0.5 at
        // a quarter of the input shows the ease-out.
        assertEquals(0f, interpolator.getInterpolation(0f), 1e-6f);
        assertEquals(1f, interpolator.getInterpolation(1f), 1e-5f);
        assertTrue(interpolator.getInterpolation(0.25f) > 0.5f);
        float last = 0f;
        // Twenty equal steps must give strictly rising values, so the curve never flattens or
        // turns back between the sampled points.
        for (int i = 1; i <= 20; i++) {
            float value = interpolator.getInterpolation(i / 20f);
            assertTrue(value > last);
            last = value;
        }
    }
}
