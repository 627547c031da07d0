/*
 * Shows a daily reward summary in a fixed layout and sends its four click targets to the page
 * controller. bindData keeps the bean so later clicks can read its recommendation link and module
 * names. The continue and close buttons only close the page. The earn-more button and the banner
 * both go through jumpAndReport, which may jump to the recommended link, then closes and finishes
 * the page and sends a statistics event. Statistics are sent only after a bean has been bound.
 */
package com.telmeno.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.base.beans.AdModuleExcitationBean;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;
import com.telmeno.core.statistics.StatisticsManager;

import java.util.HashMap;

import unnamed.AdTextUtils;
import unnamed.StringHelper;

/**
 * 每日结算页holder
 */
public class DayRewardCompleteHolder extends BaseViewHolder implements View.OnClickListener{
    private final TextView totalAwardCoinView;
    private final TextView totalCoinView;
    private final ImageView bannerView;
    private final TextView titleView;

    private AdModuleExcitationBean excitationBean;

    public DayRewardCompleteHolder(Context context, ViewGroup parent, RewardPageController presenter) {
        super(context, parent, presenter);
        totalAwardCoinView = (TextView) findView(R.id.total_award_coin_tv);
        totalCoinView = (TextView) findView(R.id.total_coin_tv);
        bannerView = (ImageView) findView(R.id.banner);
        // The banner is clickable too and leads to the same jump-and-report path as the earn-more
        // button.
        bannerView.setOnClickListener(this);

        findView(R.id.continue_btn).setOnClickListener(this);
        findView(R.id.earn_more_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);

        titleView = (TextView) findView(R.id.title);
    }

    /**
     * Does nothing without a controller. The jump runs only when the bound bean has a non-empty
     * recommendation link, but close and finish run either way. clickType goes into the report
     * unchanged, so each caller labels its own click.
     */
    private void jumpAndReport(Context context, String clickType) {
        if (presenter != null) {
            if (excitationBean != null && !TextUtils.isEmpty(excitationBean.getRecommendProtocol())) {
                presenter.handleJump(excitationBean.getRecommendProtocol());
            }
            presenter.requestClose();
            presenter.finishPage();

            if (excitationBean != null) {
                HashMap<String, String> params = new HashMap<>();
                String moduleName = excitationBean.getModuleName();
                params.put(StringHelper.translate(""), moduleName);
                params.put(StringHelper.translate(""), StringHelper.translate(""));
                // This parameter depends on whether the controller reports that the page was shown
                // automatically.
                params.put(StringHelper.translate(""), StringHelper.translate(presenter.isAutoPop() ? "" : ""));
                params.put(StringHelper.translate(""), clickType);
                String recommandModuleName = excitationBean.getRecommendModuleName();
                params.put(StringHelper.translate(""), recommandModuleName);
                StatisticsManager.getIns(context).doStatistics(StringHelper.translate(""), params);
            }
        }
    }

    @Override
    public void bindData(AdModuleExcitationBean data) {
        // A null bean leaves the views and the stored bean as they were, so earlier data stays in
        // effect.
        if (data == null) return;
        this.excitationBean = data;
        if (totalAwardCoinView != null) {
            totalAwardCoinView.setText(String.format(StringHelper.translate(""), data.getTotalAward(), AdTextUtils.resolveId()));
        }
        if (bannerView != null) {
            ImageLoader.getInstance().displayImage(data.getRecommendModuleBanner(),
                    bannerView, ImageOptionUtils.getDefaultOption());
        }
        if (totalCoinView != null) {
            totalCoinView.setText(String.format(StringHelper.translate(""), AdTextUtils.resolveId(), data.getUserCoin()));
        }

        // excitationBean was just set from a non-null data, so the module name is used here, not
        // the empty fallback.
        titleView.setText(String.format(StringHelper.translate(""), excitationBean != null ? excitationBean.getModuleName() : ""));
    }

    @Override
    int getLayoutId() {
        return R.layout.ssdk_day_reward_complete_layout;
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // Continue only asks the controller to close and then reports. It does not jump or finish
        // the page.
        if (id == R.id.continue_btn) {
            if (presenter != null) {
                presenter.requestClose();

                if (excitationBean != null) {
                    HashMap<String, String> params = new HashMap<>();
                    String moduleName = excitationBean.getModuleName();
                    params.put(StringHelper.translate(""), moduleName);
                    params.put(StringHelper.translate(""), StringHelper.translate(""));
                    params.put(StringHelper.translate(""), StringHelper.translate(presenter.isAutoPop() ? "" : ""));
                    params.put(StringHelper.translate(""), StringHelper.translate(""));
                    StatisticsManager.getIns(view.getContext()).doStatistics(StringHelper.translate(""), params);
                }
            }
        } else if (id == R.id.earn_more_btn) {
            jumpAndReport(view.getContext(), StringHelper.translate(""));
        } else if (id == R.id.banner) {
            jumpAndReport(view.getContext(), StringHelper.translate(""));
        } else if (id == R.id.close_btn) {
            // Close sends no statistics event.
            if (presenter != null) {
                presenter.requestClose();
            }
        }
    }
}
