/*
 * Decides whether a touch point in a view tree lies over content that can still scroll vertically.
 * The AtPoint methods descend to the topmost visible child under the point, using isPointInChild
 * to convert the point into that child's coordinates. They stop early at a child tagged "fixed".
 * canScrollUp and canScrollDown judge a single view, using canScrollVertically from
 * ICE_CREAM_SANDWICH on and scroll offsets or list positions before that.
 */
package unnamed;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

public class ScrollableViewHelper {
    public static boolean canScrollUpAtPoint(@NonNull View contentView, PointF parentPoint, boolean canScrollUp) {
        // A visible view that can still scroll in the positive (down) direction returns false
        // before its children are examined.
        if (canScrollDown(contentView) && (contentView.getVisibility() == View.VISIBLE)) {
            return false;
        }
        // Descends only into groups that ViewUtils.isScrollable rejects. A scrollable group is
        // judged by itself at the end.
        if (contentView instanceof ViewGroup && parentPoint != null && !ViewUtils.isScrollable(contentView)) {
            ViewGroup vg = (ViewGroup) contentView;
            int childCount = vg.getChildCount();
            PointF thisPoint = new PointF();
            // Walks from the last child to the first, so the child drawn on top is hit-tested
            // first. Only the first hit is followed.
            for (int i = childCount; i > 0; i--) {
                View childView = vg.getChildAt(i - 1);
                if (isPointInChild(vg, childView, parentPoint.x, parentPoint.y, thisPoint)) {
                    if ("fixed".equals(childView.getTag())) {
                        return false;
                    }
                    // The offset moves parentPoint into the child's coordinates for the recursive
                    // call. The negative offset afterwards restores the caller's point before
                    // returning.
                    parentPoint.offset(thisPoint.x, thisPoint.y);
                    boolean result = canScrollUpAtPoint(childView, parentPoint, canScrollUp);
                    parentPoint.offset(-thisPoint.x, -thisPoint.y);
                    return result;
                }
            }
        }
        // Reached when no child holds the point or the descent was skipped. A true canScrollUp
        // argument forces true.
        return canScrollUp || canScrollUp(contentView);
    }

    public static boolean canScrollDownAtPoint(@NonNull View contentView, PointF parentPoint) {
        if (canScrollUp(contentView) && (contentView.getVisibility() == View.VISIBLE)) {
            return false;
        }
        if (contentView instanceof ViewGroup && parentPoint != null) {
            ViewGroup vg = (ViewGroup) contentView;
            int childCount = vg.getChildCount();
            PointF thisPoint = new PointF();
            int i = childCount;
            while (i > 0) {
                View childView = vg.getChildAt(i - 1);
                if (isPointInChild(vg, childView, parentPoint.x, parentPoint.y, thisPoint)) {
                    if ("fixed".equals(childView.getTag())) {
                        return false;
                    }
                    parentPoint.offset(thisPoint.x, thisPoint.y);
                    boolean result = canScrollDownAtPoint(childView, parentPoint);
                    parentPoint.offset(-thisPoint.x, -thisPoint.y);
                    return result;
                } else {
                    i--;
                }
            }
        }
        // Returns true when the view is not a group, the point is null, or no visible child
        // contains the point.
        return true;
    }

    public static boolean canScrollDown(@NonNull View contentView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (contentView instanceof AbsListView) {
                final ViewGroup absListView = (ViewGroup) contentView;
                AbsListView lv = (AbsListView) contentView;
                final int count = absListView.getChildCount();
                // Before ICE_CREAM_SANDWICH, a list counts as scrollable when it has children and
                // either its last visible position is below count minus one or its last child's
                // bottom is past the bottom padding.
                return count > 0
                        && (lv.getLastVisiblePosition() < (count - 1)
                        || absListView.getChildAt(count - 1).getBottom() > contentView.getPaddingBottom());
            } else {
                return contentView.getScrollY() < 0;
            }
        } else {
            return contentView.canScrollVertically(1);
        }
    }

    public static boolean canScrollUp(@NonNull View contentView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (contentView instanceof AbsListView) {
                final ViewGroup absListView = (ViewGroup) contentView;
                AbsListView lv = (AbsListView) contentView;
                return absListView.getChildCount() > 0
                        && (lv.getFirstVisiblePosition() > 0 || absListView.getChildAt(0).getTop() < contentView.getPaddingTop());
            } else {
                return contentView.getScrollY() > 0;
            }
        } else {
            return contentView.canScrollVertically(-1);
        }
    }

    public static boolean isPointInChild(@NonNull View parentView, @NonNull View childView, float x, float y, PointF point) {
        boolean flag = childView.getVisibility() == View.VISIBLE;
        if (!flag) {
            return false;
        }

        final float[] localXY = { x, y };

        // Adding the parent's scroll and subtracting the child's left and top gives child-local
        // coordinates. For example, x 50, scrollX 10 and left 30 give 30.
        localXY[0] += parentView.getScrollX() - childView.getLeft();
        localXY[1] += parentView.getScrollY() - childView.getTop();

        flag = localXY[0] >= 0 && localXY[1] >= 0 && localXY[0] < childView.getWidth() && localXY[1] < childView.getHeight();
        if (flag && point != null) {
            // point receives the local minus parent difference, which is -20 in that example.
            // Callers add it to move their point into the child.
            point.set(localXY[0] - x, localXY[1] - y);
        }
        return flag;
    }
}
