/*
 * Wraps another NativeAdRender so that its ad container sits inside a NativeAdContainer, and
 * passes every other call unchanged to the delegate. The constructor moves the container once;
 * after that, findContainer returns the wrapper instead of the delegate's own container.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * @description: ( 广告代理类 )
 */
public class AdViewWrapper implements NativeAdRender{
  /**
   * The wrapped renderer; every view except the container comes from it.
   */
  protected final NativeAdRender delegate;
  protected final NativeAdContainer container;
  public AdViewWrapper(NativeAdRender delegate) {
    this.delegate = delegate;
    // The delegate's findContainer must return a non-null view here, because its context and
    // parent are read at once.
    ViewGroup realContainer = delegate.findContainer();
    container = new NativeAdContainer(realContainer.getContext());
    // When the container is attached, the wrapper takes its slot with the same child index and the
    // same layout params, so the parent's order and sizing do not change. The old container then
    // fills the wrapper with MATCH_PARENT. A detached container is simply wrapped.
    if (realContainer.getParent() != null) {
      ViewGroup parent = (ViewGroup) realContainer.getParent();
      int index = parent.indexOfChild(realContainer);
      parent.removeView(realContainer);
      parent.addView(container, index, realContainer.getLayoutParams());
      realContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    container.addView(realContainer);
  }

  @Override
  public void setAdLabelVisible(boolean visibility) {
    delegate.setAdLabelVisible(visibility);
  }

  @NonNull
  @Override
  public View getRootView() {
    return delegate.getRootView();
  }

  @Override
  public int getLayoutRes() {
    return delegate.getLayoutRes();
  }

  @Override
  public TextView getTitleView() {
    return delegate.getTitleView();
  }

  @Override
  public <T extends ViewGroup> T findContainer() {
    // Unchecked cast: a caller that asks for a type NativeAdContainer cannot be assigned to gets a
    // ClassCastException where the result is used.
    return (T) container;
  }

  @Override
  public ImageView getLogoView() {
    return delegate.getLogoView();
  }

  @Override
  public ViewGroup getBannerContainer() {
    return delegate.getBannerContainer();
  }

  @Override
  public void bindData(BaseNativeAd<?> baseAd) {
    delegate.bindData(baseAd);
  }

  @Override
  public View getCloseView() {
    return delegate.getCloseView();
  }

  @Override
  public void setCloseVisible(boolean visibility) {
    delegate.setCloseVisible(visibility);
  }

  @Override
  public TextView getIconNameView() {
    return delegate.getIconNameView();
  }

  @Override
  public ImageView getTagView() {
    return delegate.getTagView();
  }

  @Override
  public TextView getAdTitleView() {
    return delegate.getAdTitleView();
  }

  @Override
  public void setTagVisible(boolean visibility) {
    delegate.setTagVisible(visibility);
  }
}
