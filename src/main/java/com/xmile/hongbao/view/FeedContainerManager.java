/*
 * An eagerly created singleton whose getContainer finds feed_container in the activity's layout on
 * every call and holds no reference of its own. It needs AppActivity.instance to be set, and it
 * returns null when that layout has no such view.
 */
package com.xmile.hongbao.view;

import android.view.ViewGroup;

import com.slese.kdcn.R;
import com.xmile.hongbao.AppActivity;

/** Hands out the game screen's feed-ad container, the one of {@link AppActivity}'s layout. */
public class FeedContainerManager {

    private static final FeedContainerManager instance = new FeedContainerManager();

    private FeedContainerManager() {
    }

    public static FeedContainerManager getInstance() {
        return instance;
    }

    public ViewGroup getContainer() {
        return AppActivity.instance.findViewById(R.id.feed_container);
    }
}
