package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface ImageDiskCache extends DiskCache {

    /**
     * Returns file of cached image
     */
    File get(String imageUri);

    /**
     * Saves image stream in disk cache.
     *
     * @return <b>true</b> - if image was successfully saved; <b>false</b> - if image wasn't saved in disk cache
     * @throws IOException if some I/O exception occurs during saving image
     */
    boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener) throws IOException;

    /**
     * Saves image bitmap in disk cache.
     *
     * @return <b>true</b> - if image was successfully saved; <b>false</b> - if image wasn't saved in disk cache
     * @throws IOException if some I/O exception occurs during saving image
     */
    boolean save(String imageUri, Bitmap bitmap) throws IOException;
}
