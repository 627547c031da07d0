/*
 * View helpers that accept null: detach a view from its parent, or make it visible or gone.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class AdViewUtils {

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            // This uses GONE, not INVISIBLE, so the hidden view also gives up its layout space.
            view.setVisibility(View.GONE);
        }
    }
}
