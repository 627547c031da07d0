/*
 * Builds the buttons of a web page's action bar inside a given LinearLayout from an
 * ActionBarButtonList, and runs a button's JavaScript in the DWebView when it is tapped. populate
 * must run before any click, because it stores the list, web view and container that onButtonClick
 * reads. A list that is not of the more type becomes one inflated view per button, tagged with its
 * position. A more-type list becomes a single button that opens an ActionBarMoreMenu, which gets
 * this controller as its listener. Red-point badges are shown from the beans and hidden once a
 * tapped button clears its own.
 */
package com.telmeno.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.adcore.web.actionbarbutton.data.ActionBarButtonBean;
import com.telmeno.core.adcore.web.actionbarbutton.data.ActionBarButtonList;
import com.telmeno.core.adcore.web.WebViewUtils;

import unnamed.StringHelper;

import wendu.dsbridge.DWebView;

public class ActionBarController implements ActionBarButtonClickListener {
    public Context context;
    private DWebView webView;
    private LinearLayout container;
    public ActionBarButtonList buttons;

    private ActionBarMoreMenu moreMenu;

    public ActionBarController(Context ctx) {
        context = ctx;
    }

    /**
     * After this, onButtonClick returns at once because webView is null, and the next more-type
     * populate creates a fresh menu.
     */
    public void release() {
        webView = null;
        container = null;
        if (moreMenu != null) {
            moreMenu.destroy();
            moreMenu = null;
        }
    }

    public void populate(ActionBarButtonList buttonList, LinearLayout container, DWebView webView) {
        this.buttons = buttonList;
        this.webView = webView;
        this.container = container;
        // Clearing first keeps repeated populate calls from stacking old buttons beside the new
        // ones.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (!buttonList.isMoreType()) {
            // Each view's tag is its button's position in getButtons(), which the click handler
            // uses to index back into the list; for example, the third button is tagged 2.
            int id = 0;
            for (ActionBarButtonBean button: buttonList.getButtons()) {
                RelativeLayout buttonLayout = (RelativeLayout) inflater.inflate(R.layout.ssdk_webview_action_bar_button, null);
                container.addView(buttonLayout);
                // Type 0 shows only the icon loaded from src, type 1 shows src as plain text, and
                // any other type shows the icon from src plus getText in the text2 label.
                if (button.getType() == 0) {
                    ImageLoader.getInstance().displayImage(button.getSrc(), (ImageView) buttonLayout.findViewById(R.id.icon));
                    buttonLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                } else if (button.getType() == 1) {
                    ((TextView) buttonLayout.findViewById(R.id.text)).setText(button.getSrc());
                    buttonLayout.findViewById(R.id.text).setVisibility(View.VISIBLE);
                } else {
                    ImageLoader.getInstance().displayImage(button.getSrc(), (ImageView) buttonLayout.findViewById(R.id.icon));
                    buttonLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView) buttonLayout.findViewById(R.id.text2)).setText(button.getText());
                    buttonLayout.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                }
                if (button.hasRedPoint()) {
                    buttonLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }
                buttonLayout.setTag(id++);
                buttonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The JavaScript runs before the badge is cleared, and the bean is looked
                        // up in the buttons field as it stands at click time.
                        int index = (int) v.getTag();
                        onButtonClick(index);
                        ActionBarButtonBean bean = buttons.getButtons().get(index);
                        if (bean.hasRedPoint()) {
                            bean.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        } else {
            // In more mode only one view is added, so it is child 0 of the container, which
            // onButtonClick relies on.
            RelativeLayout buttonLayout = (RelativeLayout) inflater.inflate(R.layout.ssdk_webview_action_bar_button_more, null);
            container.addView(buttonLayout);
            if (buttonList.hasRedpoint()) {
                buttonLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }
            // The menu is reused across populate calls, and only its button list is replaced.
            if (moreMenu == null) {
                moreMenu = new ActionBarMoreMenu(context);
            }
            moreMenu.setButtons(buttonList.getButtons(), this);
            buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The x offset moves the menu left by its own width and back by 30% of the
                    // button's width; for example, a menu 300 wide and a button 100 wide give -300
                    // + 30 = -270.
                    moreMenu.showAsDropDown(buttonLayout, -moreMenu.getWidth() + (int) (buttonLayout.getWidth() * 0.3f), 0);
                }
            });
        }
    }

    @Override
    public void onButtonClick(int index) {
        // Needs populate to have set buttons, and index must lie within the list; a null entry or
        // a released controller returns without doing anything.
        if (webView == null || buttons.getButtons().get(index) == null) {
            return;
        }

        ActionBarButtonBean bean = buttons.getButtons().get(index);
        // The script is the bean's getJavascript text, appended to a fixed prefix from
        // StringHelper.translate.
        WebViewUtils.loadJavascript(webView, StringHelper.translate("") + bean.getJavascript());

        // Hides the more button's badge once the list no longer reports any red point.
        if (buttons.isMoreType() && !buttons.hasRedpoint()) {
            container.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
        }
    }

}
