/*
 * Implemented by ViewAware, which reads the size from a weakly held view and drops the bitmap once
 * that view is gone.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Where a loaded image goes: the target's size and the bitmap put into it.
 */
public interface ImageTarget {

    int getWidth();

    int getHeight();

    void setImageBitmap(Bitmap bitmap);
}
