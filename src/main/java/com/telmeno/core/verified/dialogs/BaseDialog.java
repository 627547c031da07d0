/*
 * Subclasses supply the texts, and show builds a new Dialog from the info layout each time, fills
 * it in and hooks the stored listener to the confirm button. The listener must be set before show,
 * because a later setter call doesn't reach a dialog that has already been built.
 */
package com.telmeno.core.verified.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telmeno.core.antiaddictionsdk.R;

/**
 * 提示对话框: a content text and a confirm button; the player can't dismiss it otherwise.
 */
public abstract class BaseDialog {
    private View.OnClickListener confirmClickListener;

    protected abstract String getConfirmText();

    protected abstract String getContent();

    public void setConfirmClickListener(View.OnClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.module_anti_addiction_dialog_info);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.dialog_content)).setText(getContent());
        Button confirm = dialog.findViewById(R.id.dialog_confirm);
        confirm.setText(getConfirmText());
        // A null listener leaves the button with no action, and the button doesn't dismiss the
        // dialog by itself.
        confirm.setOnClickListener(confirmClickListener);
        dialog.show();
    }
}
