/*
 * Resolves a numeric channel string and caches it in the static channel field. It asks
 * ChannelReader first; if that returns nothing, it scans the installed APK's zip entries for a
 * name starting with a fixed prefix. It splits that name and keeps the second piece only if it
 * parses as an int, otherwise returning an empty string.
 */
package com.telmeno.core;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.channel.library.ChannelReader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import unnamed.StringHelper;

public class ApkChannelReader {
    private static String channelEntry;
    public static String channel;
    private static final String channelPrefix = StringHelper.translate("");

    public static String getChannel(Context ctx) {
        // An empty result is stored but still fails this check, so the whole lookup repeats on
        // later calls.
        if(!TextUtils.isEmpty(channel)) {
            return channel;
        }
        String read = ChannelReader.getChannel(ctx);
        if (TextUtils.isEmpty(read)) {
            if(channelEntry == null) {
                readChannelFromApk(ctx);
            }
            String[] pieces = channelEntry.split(StringHelper.translate(""));
            read = "";
            // Fewer than two pieces, including an empty entry name, leave the channel empty.
            if(pieces.length >= 2) {
                read = pieces[1];
            }
            try {
                // A piece that is not an integer is discarded.
                Integer.parseInt(read);
            } catch (Exception e) {
                read = "" ;
            }
        }
        channel = read;
        return read;
    }

    /**
     * Synchronized so that concurrent first calls scan once. The loop doesn't stop at a match, so
     * the last matching entry wins; the finally block sets an empty string when nothing matched or
     * reading failed, so the split above never sees null.
     */
    private synchronized static void readChannelFromApk(Context ctx) {

        String sourceDir = ctx.getApplicationInfo().sourceDir;
        String entryName = StringHelper.translate("");
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
            ZipEntry entry;
            while(entries.hasMoreElements()) {
                entry = (ZipEntry) entries.nextElement();
                String tmp = entry.getName();
                if(tmp.startsWith(entryName)) {
                    channelEntry = tmp;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(channelEntry == null) {
                channelEntry = "";
            }
        }
    }
}
