/*
 * JSON-bound data for one action-bar button: its kind, icon source, label, click script and
 * red-dot flag.
 */
package com.telmeno.core.adcore.web.actionbarbutton.data;

/** One button of the web action bar: type 0 an icon, 1 a text, else an icon with a text; its click runs the JS. */
public class ActionBarButtonBean {

    private int type;
    private String src;
    private String text;
    private String javascript;
    /**
     * This is false until set, and the list reports a dot while any button keeps it true.
     */
    private boolean redPoint;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getJavascript() {
        return javascript;
    }

    public void setJavascript(String javascript) {
        this.javascript = javascript;
    }

    public boolean hasRedPoint() {
        return redPoint;
    }

    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }

    /**
     * Clears the dot that ActionBarButtonList.hasRedpoint checks, so once every button is cleared
     * that check returns false.
     */
    public void clearRedPoint() {
        redPoint = false;
    }
}
