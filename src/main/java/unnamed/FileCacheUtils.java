/*
 * Returns the cached file for a URL only when the disk cache has an entry that still exists on
 * disk, otherwise null.
 */
package unnamed;

import java.io.File;

public final class FileCacheUtils {
    public static File getCachedFile(String url, ImageDiskCache diskCache) {
        File cachedFile = diskCache.get(url);
        if (cachedFile == null || !cachedFile.exists()) {
            return null;
        }
        return cachedFile;
    }
}
