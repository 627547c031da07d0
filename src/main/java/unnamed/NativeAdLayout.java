package unnamed;

import android.widget.TextView;

public interface NativeAdLayout extends NativeAdRender{
     TextView getTitleView2();
     void setTextSize(int textSize);
}
