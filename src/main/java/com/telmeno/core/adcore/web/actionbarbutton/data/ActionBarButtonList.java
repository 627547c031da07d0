/*
 * A JSON-bound list of action-bar buttons, with a flag for showing them in a more menu.
 */
package com.telmeno.core.adcore.web.actionbarbutton.data;

import java.util.ArrayList;
import java.util.List;

/** The web action bar's buttons, shown in a row or, for the "more" type, in the more menu. */
public class ActionBarButtonList {

    private boolean moreType;
    /**
     * Starts empty, so hasRedpoint gives false before setButtons is called; hasRedpoint iterates
     * this list, so it must not be null.
     */
    private List<ActionBarButtonBean> buttons = new ArrayList<>();

    public boolean isMoreType() {
        return moreType;
    }

    public void setMoreType(boolean moreType) {
        this.moreType = moreType;
    }

    public List<ActionBarButtonBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ActionBarButtonBean> buttons) {
        this.buttons = buttons;
    }

    /** Whether a button still has its red dot. */
    public boolean hasRedpoint() {
        // Stops at the first button that has a dot.
        for (ActionBarButtonBean button : buttons) {
            if (button.hasRedPoint()) {
                return true;
            }
        }
        return false;
    }
}
