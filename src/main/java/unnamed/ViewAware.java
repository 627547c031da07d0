/*
 * The size comes from the view's laid-out size, with the layout params as fallback. setImageBitmap
 * passes the bitmap to setBitmapToView only while the view still exists. Because the reference is
 * weak, a pending image load does not keep the view alive.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * An image target that is a view, held weakly; subclasses put the image into their kind of view.
 */
public abstract class ViewAware implements ImageTarget {

    /**
     * Protected and reassignable, so subclasses read it directly.
     */
    protected Reference<View> viewRef;

    public ViewAware(View view) {
        viewRef = new WeakReference<>(view);
    }

    /** The view's laid-out width, else its layout width; 0 when the view is gone. */
    @Override
    public int getWidth() {
        View view = viewRef.get();
        if (view == null) {
            return 0;
        }
        int width = view.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The fallback applies to a view that has not been laid out yet. The params may hold
        // MATCH_PARENT (-1) or WRAP_CONTENT (-2), which are returned as these negative values.
        if (width <= 0 && params != null) {
            width = params.width;
        }
        return width;
    }

    /** The view's laid-out height, else its layout height; 0 when the view is gone. */
    @Override
    public int getHeight() {
        View view = viewRef.get();
        if (view == null) {
            return 0;
        }
        int height = view.getHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (height <= 0 && params != null) {
            height = params.height;
        }
        return height;
    }

    public ViewScaleType getScaleType() {
        // Always CROP in this class, and subclasses may override it.
        return ViewScaleType.CROP;
    }

    public View getWrappedView() {
        return viewRef.get();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        View view = viewRef.get();
        if (view != null) {
            // If the view has been collected, the call does nothing and gives no signal.
            setBitmapToView(bitmap, view);
        }
    }

    protected abstract void setDrawableToView(Drawable drawable, View view);

    protected abstract void setBitmapToView(Bitmap bitmap, View view);
}
