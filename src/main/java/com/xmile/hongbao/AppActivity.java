/*
 * Keeps the most recently created instance in a static field, assigned before the content view is
 * set, so other code can reach the activity.
 */
package com.xmile.hongbao;

import android.app.Activity;
import android.os.Bundle;

import com.slese.kdcn.R;

/**
 * The game's launcher activity. Its content holds the game's container, in which the feed ad shows.
 */
public class AppActivity extends Activity {

    public static AppActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_app);
    }
}
