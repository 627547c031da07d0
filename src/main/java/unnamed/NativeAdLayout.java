package unnamed;

import android.widget.TextView;

public interface NativeAdLayout extends NativeAdView2{
     TextView getTitleView2();
     void setTextSize(int textSize);
}
