/*
 * Adapts an ImageView to the image loader's ViewAware contract. It sets drawables and bitmaps on
 * the view, starts animated drawables, and takes the scale type from the view. When the base class
 * reports no size, width and height fall back to the ImageView's private max-width and max-height
 * fields, read by reflection.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import java.lang.reflect.Field;

/**
 * Wrapper for Android {@link android.widget.ImageView ImageView}.
 */
public class ImageViewAware extends ViewAware {

	public ImageViewAware(ImageView imageView) {
		super(imageView);
	}
	/**
	 * Returns 0 unless the named field can be read and holds a value strictly between 0 and
	 * Integer.MAX_VALUE. For example, 300 yields 300, while Integer.MAX_VALUE or -1 yields 0.
	 * Reflection errors are logged and also yield 0.
	 */
	private static int getImageViewMaxDimension(Object imageViewObject, String fieldName) {
		int value = 0;
		Field maxField;
		try {
			maxField = ImageView.class.getDeclaredField(fieldName);
			maxField.setAccessible(true);
			int fieldValue = (Integer) maxField.get(imageViewObject);
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
				value = fieldValue;
			}
		} catch (Exception e) {
            AdLogger.logError(e);
		}
		return value;
	}


	@Override
	protected void setDrawableToView(Drawable drawable, View view) {
		((ImageView) view).setImageDrawable(drawable);
		// An AnimationDrawable would sit on its first frame unless started after being set.
		if(drawable instanceof AnimationDrawable) {
			((AnimationDrawable)drawable).start();
		}
	}

	@Override
	protected void setBitmapToView(Bitmap bitmap, View view) {
		((ImageView) view).setImageBitmap(bitmap);
	}


	@Override
	public ImageView getWrappedView() {
		return (ImageView) super.getWrappedView();
	}

	@Override
	public int getHeight() {
		int height = super.getHeight();
		// The fallback runs only when the base height is 0 or negative. It is skipped if the weak
		// reference has already been cleared.
		if (height <= 0) {
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) {
				height = getImageViewMaxDimension(imageView,"mMaxHeight");
			}
		}
		return height;
	}

	@Override
	public ViewScaleType getScaleType() {
		// If the view has been collected, the base class's scale type is used instead.
		ImageView imageView = (ImageView) viewRef.get();
		if (imageView != null) {
			return ViewScaleType.fromImageView(imageView);
		}
		return super.getScaleType();
	}

	@Override
	public int getWidth() {
		int width = super.getWidth();
		// Same fallback as getHeight, using the max-width field.
		if (width <= 0) {
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) {
				width = getImageViewMaxDimension(imageView,"mMaxWidth");
			}
		}
		return width;
	}
}
