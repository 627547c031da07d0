/*
 * Ties a progress callback to one text view, which subclasses write the value into in
 * updateProgress.
 */
package com.telmeno.core;

import android.widget.TextView;

/**
 * A progress callback that shows the progress in a text view.
 */
public abstract class TextViewCallback {

    private final TextView textView;

    public TextViewCallback(TextView textView) {
        this.textView = textView;
    }

    public TextView getTextView() {
        return textView;
    }

    public abstract void updateProgress(int progress);
}
