/*
 * Wraps a NativeAdLayout, giving it to the AdViewWrapper superclass and passing the countdown view
 * and countdown value calls straight to it.
 */
package unnamed;

import android.widget.TextView;

public class DelegatingTextAdView extends AdViewWrapper implements NativeAdLayout {

    /**
     * The same object given to super, kept here with its NativeAdLayout type so the countdown
     * calls can reach it.
     */
    protected final NativeAdLayout layoutDelegate;

    public DelegatingTextAdView(NativeAdLayout delegate) {
        super(delegate);
        this.layoutDelegate = delegate;
    }

    @Override
    public TextView getCountdownView() {
        return layoutDelegate.getCountdownView();
    }

    @Override
    public void setCountdown(int seconds) {
        layoutDelegate.setCountdown(seconds);
    }
}
