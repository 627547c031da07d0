/*
 * Static file and byte helpers: gzip detection and inflation of response bytes, gzip compression,
 * size and delete checks, appending text on a worker thread, extension parsing, and a .nomedia
 * marker for folders.
 */
package com.telmeno.core.base.utils;

import com.telmeno.core.base.utils.thread.ThreadUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class FileUtil {

    /** The text of a response body, un-gzipped when it is gzipped. */
    public static String getUnZipString(byte[] data) throws IOException {
        // Gzip data starts with the magic bytes 0x1F 0x8B, so anything shorter, or starting with
        // other bytes, is decoded as plain UTF-8. The & 0xFF turns Java's signed bytes into 0 to
        // 255 before the comparison.
        if (data.length < 2 || (data[0] & 0xFF) != 0x1F || (data[1] & 0xFF) != 0x8B) {
            return new String(data, StandardCharsets.UTF_8);
        }
        // A truncated or corrupt gzip body throws IOException out of this method; the stream is
        // closed either way.
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public static byte[] getGZIPBytes(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Read after the try block because closing the GZIP stream writes the gzip trailer, and
        // reading inside the block would give incomplete data. On an IOException, the bytes
        // written so far are returned.
        return out.toByteArray();
    }

    public static long getFileSize(File file) {
        // Returns 0 for a null or missing file, the same as for an empty file.
        return file != null && file.exists() ? file.length() : 0;
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns false both when the file is missing and when the delete fails.
        return file.exists() && file.delete();
    }

    /** Appends the text to the file, in a background thread. */
    public static void writeStringToSDInBackground(final String path, final String content) {
        // Returns at once. Write errors are only printed, so the caller never learns of a failure.
        ThreadUtils.runInGlobalWorkThread(() -> {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // The true argument opens the file in append mode, so repeated calls add to the end
            // instead of replacing the content.
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(content);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    /** The part of the file name after its last dot; the whole name when it has no extension. */
    public static String getExtensionName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // Example: "a.jpg" gives "jpg". "name." has its dot at the last index, so the whole name
        // comes back. "README" has no dot and also comes back whole.
        if (dot > -1 && dot < fileName.length() - 1) {
            return fileName.substring(dot + 1);
        }
        return fileName;
    }

    /** Keeps the images of a folder out of the gallery. */
    public static void hideMedia(String dirPath) {
        File dir = new File(dirPath);
        // Creates the folder if it is missing. The .nomedia file tells the Android media scanner
        // to skip the folder. An existing marker is left as it is, because createNewFile then just
        // returns false.
        if (dir.exists() || dir.mkdirs()) {
            try {
                new File(dir, ".nomedia").createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
