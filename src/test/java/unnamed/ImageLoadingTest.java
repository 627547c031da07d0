/*
 * Checks image loading through Universal Image Loader with the app's default display options. An
 * image from a file URI is shown and written to the disk cache. It is shown again from that cache
 * after the source file is deleted and the memory cache cleared. display polls on the test thread,
 * idling the main looper, for up to 200 rounds of 20 ms, about four seconds, until the listener
 * reports completion.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {

    /** Writes a PNG of the size into the app's files folder (Volley's disk cache owns the cache folder). */
    static File writePng(String name, int width, int height) throws Exception {
        // FileOutputStream truncates an existing file, so repeated calls with one name replace the
        // image.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; the bitmap is blank but has
            // the requested size.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Displays the image through UIL with the default options; waits for the main looper to show it. */
    private static ImageView display(String uri) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImageView imageView = new ImageView(app);
        // A one-element array lets the anonymous listener set the flag the polling loop reads.
        boolean[] done = new boolean[1];
        ImageLoader.getInstance().displayImage(uri, imageView, ImageOptionUtils.getDefaultOption(),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        done[0] = true;
                    }
                });
        // The sleep gives the loader's background threads time to decode, and idle runs the
        // display work they posted to the main looper.
        for (int i = 0; i < 200 && !done[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if the load did not complete within the bound.
        assertTrue(done[0]);
        return imageView;
    }

    @Test
    public void displaysFileImageThenAgainFromDiskCache() throws Exception {
        File png = writePng("ad.png", 8, 6);
        String uri = Uri.fromFile(png).toString();

        assertNotNull(display(uri).getDrawable());
        // The disk cache is keyed by the URI string.
        File cached = ImageLoader.getInstance().getDiskCache().get(uri);
        assertTrue(ImageLoader.getInstance().getDiskCache() instanceof FileBackedStore);
        // The cached file's name is the URI string's hashCode followed by the source file's name,
        // here the hash then "ad.png".
        assertEquals(uri.hashCode() + "ad.png", cached.getName());
        assertTrue(cached.exists());

        // the source is gone and the memory cache cleared: only the disk cache holds the image
        assertTrue(png.delete());
        ImageLoader.getInstance().clearMemoryCache();
        // With the source deleted and the memory copy cleared, this drawable can only come from
        // the cached file.
        assertNotNull(display(uri).getDrawable());
    }
}
