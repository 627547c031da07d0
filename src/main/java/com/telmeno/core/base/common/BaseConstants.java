/*
 * Fixed storage locations for the SDK: a root folder on external storage, log and image-cache
 * paths under it, and the public downloads folder type.
 */
package com.telmeno.core.base.common;

import android.os.Environment;

import java.io.File;

public interface BaseConstants {

    interface Path {
        /**
         * Built once, when the interface is first loaded, so the external storage path is read at
         * that moment.
         */
        String ROOT_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "telmeno";
        String LOG_TEST_FILE = ROOT_PATH + File.separator + "log" + File.separator + "test_log.txt";
        String IMAGE_CACHE_PATH = ROOT_PATH + File.separator + "image_cache";
        /** The public folder type that downloaded APKs go to. */
        String DOWNLOAD_APP_PATH = Environment.DIRECTORY_DOWNLOADS;
    }
}
