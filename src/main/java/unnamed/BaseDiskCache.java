/*
 * Stores images as files under a cache directory, one file per URI, named by fileNameGenerator.
 * Both save methods write to a ".tmp" sibling first and rename it onto the target only on success,
 * deleting the temporary file otherwise, so a half-written file never sits under the final name.
 * getCacheFile picks the directory on every call: the primary one, or the reserve when the primary
 * neither exists nor can be created. get, remove and both saves all resolve paths through it.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class BaseDiskCache implements ImageDiskCache {

    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;

    protected final File cacheDir;
    protected final File reserveCacheDir;
    protected final IdGenerator fileNameGenerator;

    /**
     * Used both as the BufferedOutputStream size and as the chunk size for copyStream.
     */
    protected int bufferSize = 32 * 1024; // 32 Kb
    protected Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
    /**
     * Used only by the Bitmap save. With the default PNG format, Bitmap.compress ignores the
     * quality value.
     */
    protected int quality = 100;

    /**
     * Constructor
     *
     * @param cacheDir          Directory for file caching
     * @param reserveCacheDir   null-ok; Reserve directory for file caching. It's used when the primary directory
     *                          isn't available.
     * @param fileNameGenerator {@linkplain IdGenerator} which generates file
     *                          name for cached image.
     */
    public BaseDiskCache(File cacheDir, File reserveCacheDir,
                         IdGenerator fileNameGenerator) {
        // The primary directory and the name generator are required. The reserve directory may be
        // null.
        if (cacheDir == null) {
            throw new IllegalArgumentException("cacheDir argument must be not null");
        }
        if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        }

        this.cacheDir = cacheDir;
        this.reserveCacheDir = reserveCacheDir;
        this.fileNameGenerator = fileNameGenerator;
    }

    @Override
    public boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener)
            throws IOException {
        File imageFile = getCacheFile(imageUri);
        File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
        boolean loaded = false;
        try {
            OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
            try {
                // copyStream returns false when the listener cancels the copy, which leaves loaded
                // false so the temporary file is deleted below.
                loaded = StreamUtils.copyStream(imageStream, os, listener, bufferSize);
            } finally {
                StreamUtils.closeQuietly(os);
            }
        } finally {
            // Runs even if the copy throws. A failed rename counts as a failed save, so the
            // temporary file is removed instead of left behind.
            if (loaded && !tmpFile.renameTo(imageFile)) {
                loaded = false;
            }
            if (!loaded) {
                tmpFile.delete();
            }
        }
        return loaded;
    }

    protected File getCacheFile(String imageUri) {
        String fileName = fileNameGenerator.generate(imageUri);
        File dir = cacheDir;
        // If the primary directory cannot be made, the reserve is used only when it exists or can
        // be created. Otherwise the path still points into the missing primary directory.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            if (reserveCacheDir != null && (reserveCacheDir.exists() || reserveCacheDir.mkdirs())) {
                dir = reserveCacheDir;
            }
        }
        return new File(dir, fileName);
    }

    @Override
    public File get(String imageUri) {
        // Returns the expected path without checking that the file exists, so callers must check
        // it themselves.
        return getCacheFile(imageUri);
    }

    @Override
    public File getDirectory() {
        return cacheDir;
    }

    @Override
    public boolean remove(String imageUri) {
        return getCacheFile(imageUri).delete();
    }

    @Override
    public void close() {
    }

    @Override
    public void clear() {
        // Deletes only direct children of the primary directory. The reserve directory is not
        // touched, and File.delete fails on non-empty subdirectories.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    @Override
    public boolean save(String imageUri, Bitmap bitmap) throws IOException {
        File imageFile = getCacheFile(imageUri);
        File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
        OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
        boolean savedSuccessfully = false;
        try {
            savedSuccessfully = bitmap.compress(compressFormat, quality, os);
        } finally {
            StreamUtils.closeQuietly(os);
            if (savedSuccessfully && !tmpFile.renameTo(imageFile)) {
                savedSuccessfully = false;
            }
            if (!savedSuccessfully) {
                tmpFile.delete();
            }
        }
        // The bitmap is recycled on every normal return, whether or not the save worked, so
        // callers must not use it afterward.
        bitmap.recycle();
        return savedSuccessfully;
    }
}
