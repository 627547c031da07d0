package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Just displays the loaded bitmap in the target view.
 */
public final class ViewBitmapDisplayer implements BitmapLoadListener {

    public ViewBitmapDisplayer() {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, ImageTarget imageTarget, LoadedFrom loadedFrom) {
        imageTarget.setImageBitmap(bitmap);
    }
}
