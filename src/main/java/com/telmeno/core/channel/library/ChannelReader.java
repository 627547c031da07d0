/*
 * A single static lookup with no caching: each call opens the APK file again.
 */
package com.telmeno.core.channel.library;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

/** Reads the channel written into the installed APK's zip comment; null when it holds none. */
public class ChannelReader {

    public static String getChannel(Context context) {
        // The APK path comes from sourceDir, and try-with-resources closes the zip. An unreadable
        // file gives null, just like a missing comment, and trimming drops any spaces or newlines
        // around the channel.
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return comment == null ? null : comment.trim();
        } catch (IOException e) {
            return null;
        }
    }
}
