/*
 * Called by ActionBarMoreMenu after it has closed, with the position of the tapped row in the list
 * it was given.
 */
package com.telmeno.core;

/** Hears a click on the web action bar's button at the index of the button list. */
public interface ActionBarButtonClickListener {

    void onButtonClick(int index);
}
