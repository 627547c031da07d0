/*
 * Runs the web activity and its Style1 variant under Robolectric with a URL extra. It then acts as
 * the page by calling the JS bridge object registered on the WebView. The action bar's button
 * container is read back to check the views built from the JSON, their widths and their red dots.
 * The shadow WebView's last loaded URL shows which JS a click ran.
 */
package com.telmeno.core.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telmeno.core.R;
import com.xmile.hongbao.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page: loads its URL; the page's button list fills the action bar; a click runs the button's JS. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    private CommonWebViewActivity activity;
    private ViewGroup buttons;

    private void start(Class<? extends CommonWebViewActivity> page) {
        Robolectric.buildActivity(AppActivity.class).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page)
                .putExtra(IWebConsts.ParamsKey.URL, "https://example.com/task");
        activity = Robolectric.buildActivity(page, intent).setup().get();
        buttons = activity.findViewById(R.id.action_bar_buttons);
    }

    private void pageSetsButtons(String json) {
        // The bridge is the object registered under JS_NAMESPACE, so calling it here reaches the
        // same code as a call from the page's JS.
        CommonWebViewActivity.ActionBarWebInterface bridge = (CommonWebViewActivity.ActionBarWebInterface)
                shadowOf(activity.webView).getJavascriptInterface(CommonWebViewActivity.JS_NAMESPACE);
        bridge.setActionBarButtons(json);
        // The buttons are asserted right after, so any main-thread work the bridge posted is run
        // first.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title and each button show side by side, each button as wide as its content and padding. */
    private void assertTitleAndButtonsShow() {
        View bar = activity.findViewById(R.id.action_bar);
        // The total starts at the title's width plus the bar's left padding and adds each button's
        // width. It must equal the bar's width exactly.
        int used = activity.findViewById(R.id.title).getWidth() + bar.getPaddingLeft();
        assertTrue(activity.findViewById(R.id.title).getWidth() > 0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View button = buttons.getChildAt(i);
            int content = button.findViewById(R.id.button_content).getWidth();
            assertTrue(content > 0);
            // Each button is max(minimum width, content + left and right padding); for example, a
            // minimum of 100 with content 40 and padding 10 + 10 gives 100.
            assertEquals(Math.max(button.getMinimumWidth(), content + button.getPaddingLeft()
                    + button.getPaddingRight()), button.getWidth());
            used += button.getWidth();
        }
        assertEquals(bar.getWidth(), used);
    }

    private String lastLoadedUrl() {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    @Test
    public void buttonRowShowsRedDotsAndAClickRunsItsJsAndClearsItsDot() {
        start(CommonWebViewActivity.class);
        assertEquals("https://example.com/task", lastLoadedUrl());
        // Types 0, 1 and 2 give an icon button, a text button showing src ("Rules"), and an icon
        // button with its text in text2. The first and third have red dots.
        pageSetsButtons("{\"buttons\":[{\"type\":0,\"src\":\"\",\"javascript\":\"share()\",\"redPoint\":true},"
                + "{\"type\":1,\"src\":\"Rules\",\"javascript\":\"rules()\"},"
                + "{\"type\":2,\"src\":\"\",\"text\":\"Gift\",\"javascript\":\"gift()\",\"redPoint\":true}]}");

        assertEquals(3, buttons.getChildCount());
        assertTitleAndButtonsShow();
        View icon = buttons.getChildAt(0), text = buttons.getChildAt(1), iconText = buttons.getChildAt(2);
        assertEquals(View.VISIBLE, icon.findViewById(R.id.icon).getVisibility());
        assertEquals(View.VISIBLE, icon.findViewById(R.id.redpoint).getVisibility());
        assertEquals("Rules", ((TextView) text.findViewById(R.id.text)).getText().toString());
        // A button without redPoint keeps its dot INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, text.findViewById(R.id.redpoint).getVisibility());
        assertEquals("Gift", ((TextView) iconText.findViewById(R.id.text2)).getText().toString());
        assertEquals(View.VISIBLE, iconText.findViewById(R.id.redpoint).getVisibility());

        icon.performClick();
        // The button's javascript string is what the WebView was asked to load, unchanged.
        assertEquals("share()", lastLoadedUrl());
        assertEquals(View.INVISIBLE, icon.findViewById(R.id.redpoint).getVisibility());
        // A click clears only the clicked button's dot.
        assertEquals(View.VISIBLE, iconText.findViewById(R.id.redpoint).getVisibility());
    }

    @Test
    public void moreMenuListsTheButtonsAndItsDotGoesWithTheLastRedDot() {
        start(CommonWebViewStyle1Activity.class);
        pageSetsButtons("{\"moreType\":true,\"buttons\":[{\"src\":\"\",\"text\":\"Gift\",\"javascript\":\"gift()\","
                + "\"redPoint\":true},{\"src\":\"\",\"text\":\"Rules\",\"javascript\":\"rules()\"}]}");
        // With moreType true, both entries collapse into one "more" button. Its dot shows because
        // one entry has a red dot.
        assertEquals(1, buttons.getChildCount());
        assertTitleAndButtonsShow();
        View more = buttons.getChildAt(0);
        assertEquals(View.VISIBLE, more.findViewById(R.id.redpoint).getVisibility());

        more.performClick();
        // The menu is found as the latest popup window the app shows.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ViewGroup items = (ViewGroup) menu.getContentView();
        assertEquals(2, items.getChildCount());
        assertEquals("Rules", ((TextView) items.getChildAt(1).findViewById(R.id.text2)).getText().toString());

        items.getChildAt(0).performClick();
        assertEquals("gift()", lastLoadedUrl());
        assertFalse(menu.isShowing());
        assertEquals(View.INVISIBLE, items.getChildAt(0).findViewById(R.id.redpoint).getVisibility());
        // Clearing the only red entry also clears the more button's dot.
        assertEquals(View.INVISIBLE, more.findViewById(R.id.redpoint).getVisibility());

        // the page sets another list: the menu shows it, and its items run their own JS
        pageSetsButtons("{\"moreType\":true,\"buttons\":[{\"src\":\"\",\"text\":\"Tasks\",\"javascript\":\"tasks()\"}]}");
        buttons.getChildAt(0).performClick();
        // items is the content view from the first popup, so the menu reuses that view and refills
        // it with the new single entry.
        assertEquals(1, items.getChildCount());
        assertEquals("Tasks", ((TextView) items.getChildAt(0).findViewById(R.id.text2)).getText().toString());
        items.getChildAt(0).performClick();
        assertEquals("tasks()", lastLoadedUrl());
    }
}
