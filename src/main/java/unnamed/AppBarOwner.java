/*
 * Implemented by whatever owns that view; getDelegate is its only member.
 */
package unnamed;

import android.view.View;

/**
 * Holds the pull-to-refresh view that AppBarHelper switches off while an AppBarLayout takes the scroll.
 */
public interface AppBarOwner {
    View getDelegate();
}
