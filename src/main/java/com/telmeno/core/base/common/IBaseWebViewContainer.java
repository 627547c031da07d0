/*
 * Contract with a single method: the container receives an ActionBarButtonList and displays its
 * buttons.
 */
package com.telmeno.core.base.common;

import com.telmeno.core.adcore.web.actionbarbutton.data.ActionBarButtonList;

/** The screen that holds a web view: its page's JS interface hands it what the page asks to show. */
public interface IBaseWebViewContainer {

    void showActionBarButtons(ActionBarButtonList buttonList);
}
