package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.StandInAd;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the GDT SDK's self-rendered ad: title, texts and image made from the code id (the images are
 * framework drawables). bindAdToView makes the given views clickable; the ad shows once its container (or,
 * without one, its first clickable view) is on screen. It is a landing-page ad, so it has no app facts.
 */
public class NativeUnifiedADData extends StandInAd {

    private NativeADEventListener eventListener;
    private List<View> clickViews = Collections.emptyList();

    NativeUnifiedADData(String codeId) {
        super(codeId);
    }

    public String getTitle() {
        return "GDT ad " + codeId;
    }

    public String getDesc() {
        return "A stand-in GDT native ad of code id " + codeId;
    }

    public String getButtonText() {
        return "View";
    }

    public String getIconUrl() {
        // Gives a framework drawable id after a drawable prefix, not an image URL as the GDT SDK
        // does.
        return "drawable://" + android.R.drawable.ic_dialog_info;
    }

    public String getImgUrl() {
        return "drawable://" + android.R.drawable.ic_menu_gallery;
    }

    public boolean isAppAd() {
        return false;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        // logoParams is ignored in this stub, while the GDT SDK uses it to place its ad logo in
        // the container.
        this.clickViews = clickViews;
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            });
        }
        View shown = container != null ? container : clickViews.isEmpty() ? null : clickViews.get(0);
        if (shown == null) {
            return;
        }
        shown.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (eventListener != null) {
                    eventListener.onADExposed();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** The user clicks the first view bound for clicks. */
    public void performClick() {
        if (!clickViews.isEmpty()) {
            clickViews.get(0).performClick();
        }
    }

    public void resume() {
    }

    public void destroy() {
        eventListener = null;
    }
}
