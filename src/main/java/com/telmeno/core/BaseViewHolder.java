/*
 * Base for reward-page parts built from a layout. Subclasses give the layout id and bind the data,
 * and they reach the page through presenter.
 */
package com.telmeno.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmeno.core.base.beans.AdModuleExcitationBean;

/**
 * A part of the reward pages: it puts its layout into the page's parent view, binds the reward's data, and
 * hands the user's actions to the page's {@link #presenter}.
 */
public abstract class BaseViewHolder {

    protected final Context context;
    protected final RewardPageController presenter;
    protected final View itemView;

    public BaseViewHolder(Context context, ViewGroup parent, RewardPageController presenter) {
        this.context = context;
        this.presenter = presenter;
        // getLayoutId runs inside this constructor, before a subclass's own fields are set, so it
        // must not depend on them.
        this.itemView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        // With a null parent the view is inflated without a parent's layout params and stays
        // detached.
        if (parent != null) {
            parent.addView(itemView);
        }
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }

    public abstract void bindData(AdModuleExcitationBean data);

    /**
     * Package-private, so subclasses must live in this package.
     */
    abstract int getLayoutId();
}
