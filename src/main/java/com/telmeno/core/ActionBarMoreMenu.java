/*
 * Fills a PopupWindow with one inflated row per button bean and reports taps by list position.
 * setButtons rebuilds all rows on each call. A tap clears the bean's red dot and closes the menu,
 * and only then calls the listener.
 */
package com.telmeno.core;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.adcore.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

import unnamed.DisplayUtils;

/** The web action bar's "more" menu: a drop-down list of the buttons, each with its icon, text and red dot. */
public class ActionBarMoreMenu extends PopupWindow {

    private final Context context;
    private final LinearLayout list;

    public ActionBarMoreMenu(Context context) {
        super(context);
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
        // The width is fixed at 140 dp, while the height follows the rows.
        setWidth(DisplayUtils.dp2px(140));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with focusable and outside-touchable, the background lets a touch outside the
        // window close it.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setButtons(List<ActionBarButtonBean> buttons, ActionBarButtonClickListener listener) {
        // Old rows are cleared first, so a second call replaces the list instead of appending to
        // it.
        list.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < buttons.size(); i++) {
            ActionBarButtonBean button = buttons.get(i);
            // Inflated against the list only to get its layout params, not attached. The addView
            // at the end of the loop attaches it.
            View item = inflater.inflate(R.layout.ssdk_webview_action_bar_button, list, false);
            ImageLoader.getInstance().displayImage(button.getSrc(), (ImageView) item.findViewById(R.id.icon));
            item.findViewById(R.id.icon).setVisibility(View.VISIBLE);
            ((TextView) item.findViewById(R.id.text2)).setText(button.getText());
            item.findViewById(R.id.text2).setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the dot's space, so rows with and without a dot
            // line up.
            item.findViewById(R.id.redpoint).setVisibility(button.hasRedPoint() ? View.VISIBLE : View.INVISIBLE);
            // A copy of the loop index, because the lambda needs an effectively final value.
            final int index = i;
            item.setOnClickListener(v -> {
                button.clearRedPoint();
                v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                // Dismissed before the listener runs, so the listener may open another window.
                dismiss();
                listener.onButtonClick(index);
            });
            list.addView(item);
        }
    }

    /**
     * Closes the window and drops the rows, together with the click lambdas that hold the
     * listener.
     */
    public void destroy() {
        dismiss();
        list.removeAllViews();
    }
}
