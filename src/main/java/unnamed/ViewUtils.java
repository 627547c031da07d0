/*
 * isScrollable is a pure type check: a view counts as scrollable if it is one of these classes or
 * implements either interface, whether or not its content actually overflows.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;

public class ViewUtils {
    /** Whether the view scrolls its own content (a list, a scroll view, a web page or a nested-scrolling child). */
    public static boolean isScrollable(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView
                || view instanceof ScrollingView || view instanceof NestedScrollingChild;
    }
}
