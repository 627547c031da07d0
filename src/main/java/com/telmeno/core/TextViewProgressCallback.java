/*
 * Shows progress as formatted text in the wrapped TextView.
 */
package com.telmeno.core;

import android.widget.TextView;

import unnamed.AdViewUtils;
import unnamed.StringHelper;

public class TextViewProgressCallback extends TextViewCallback {
    public TextViewProgressCallback(TextView textView) {
        super(textView);
    }

    @Override
    public void updateProgress(int progress) {
        TextView textView = getTextView();
        if (textView != null) {
            textView.setText(String.format(StringHelper.translate(""), progress));
        }
        // A negative value hides the view after its text was set.
        if (progress < 0) {
            AdViewUtils.hide(textView);
        }
    }
}
