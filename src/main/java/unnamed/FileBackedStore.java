/*
 * Disk cache with no behaviour of its own; all three arguments go to BaseDiskCache.
 */
package unnamed;

import java.io.File;

public class FileBackedStore extends BaseDiskCache {
    public FileBackedStore(File cacheDir, File reserveCacheDir, IdGenerator fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }
}
