/*
 * Checks that the progress callback writes a value of zero or more into its TextView and keeps it
 * visible, and hides the view once the value drops below zero.
 */
package com.telmeno.core;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextViewProgressCallbackTest {

    @Test
    public void writesCountdownThenHidesBelowZero() {
        TextView textView = new TextView(RuntimeEnvironment.getApplication());
        // Starting text "9" shows that the empty text asserted below was written by the callback.
        textView.setText("9");
        TextViewProgressCallback callback = new TextViewProgressCallback(textView);

        callback.updateProgress(5);
        // the number's format is a hidden string: the number is written through an empty format
        assertEquals("", textView.getText().toString());
        assertEquals(View.VISIBLE, textView.getVisibility());

        // -1 is the first value below zero, and it switches the view to GONE.
        callback.updateProgress(-1);
        assertEquals(View.GONE, textView.getVisibility());
    }
}
