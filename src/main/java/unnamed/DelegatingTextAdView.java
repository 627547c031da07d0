package unnamed;

import android.widget.TextView;

public class DelegatingTextAdView extends AdViewWrapper implements NativeAdLayout {

    protected final NativeAdLayout delegate2;

    public DelegatingTextAdView(NativeAdLayout delegate) {
        super(delegate);
        this.delegate2 = delegate;
    }

    @Override
    public TextView getTitleView2() {
        return delegate2.getTitleView2();
    }

    @Override
    public void setTextSize(int textSize) {
        delegate2.setTextSize(textSize);
    }
}
