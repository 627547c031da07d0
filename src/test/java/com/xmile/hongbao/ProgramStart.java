/*
 * Starts AppActivity through Robolectric, prints the class of its Application, and prints the
 * window's view tree, one line per view with its class, id name, size and whether it is hidden.
 * The test asserts nothing; it only writes to standard output.
 */
package com.xmile.hongbao;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The program's start as a user runs it: the launcher activity, with the manifest's Application; prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {

    @Test
    public void start() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Screen of " + activity.getClass().getName() + ":");
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // Views without an id print no id; getResourceEntryName gives only the name part of the
        // resource id.
        String id = view.getId() == View.NO_ID ? "" : " id=" + view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getSimpleName() + id + " " + view.getWidth() + "x" + view.getHeight()
                + (view.getVisibility() == View.VISIBLE ? "" : " hidden"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level down adds two spaces to the indent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
