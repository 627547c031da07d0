package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Decodes a Bitmap from the given source.
 */
public interface BitmapDecoder {

    Bitmap decode(BitmapSource resource) throws IOException;
}
