/*
 * Returns one identifier per process, cached in a volatile field and persisted in a text file on
 * external storage as key-separator-value lines. On the first call the file is created if absent
 * and scanned for lines starting with the given key. When nothing usable is found, the value from
 * Machine.getDeviceAndroidId is appended as a new line. Double-checked locking on the class keeps
 * the file work to a single thread.
 */
package com.telmeno.core.base.utils.device;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import unnamed.StringHelper;

public class AndroidIdUtils {

    private static String filePath;
    private static volatile String androidId;
    private static final String separator = StringHelper.translate("");

    /**
     * Once set, the cached value is returned whatever userIdea is passed; the key only matters on
     * the first call.
     */
    public static String getAndroidId(Context context, String userIdea) {

        if (filePath == null) {
            // The path is the external storage root plus three fixed segments, computed once.
            filePath = Environment.getExternalStorageDirectory().toString() + StringHelper.translate("") + StringHelper.translate("") + StringHelper.translate("");
        }
        if (androidId != null) {
            return androidId;
        }
        synchronized (AndroidIdUtils.class) {
            if (androidId == null) {
                File file = new File(filePath);
                try {
                    if (!file.exists()) {
                        // Creation errors are swallowed; reading a missing file then throws, which
                        // is swallowed too, and execution goes on to the write step.
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                } catch (IOException e) {
                }
                try (BufferedReader reader = new BufferedReader(new FileReader(file));) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // A line made of the key, the separator and a value yields that value;
                        // every matching line overwrites the previous one, so the last match wins.
                        if(line.startsWith(userIdea)){
                            String[] temp = line.split(separator);
                            if (temp.length >= 2) {
                                androidId = temp[1];
                            }
                        }
                    }
                } catch (Exception e) {
                }

                if (TextUtils.isEmpty(androidId)) {
                    androidId = Machine.getDeviceAndroidId(context);
                    // The writer opens in append mode, and a newline is written first so the new
                    // entry starts on its own line.
                    try(BufferedWriter writer = new BufferedWriter(new FileWriter(file, true)))  {
                            writer.newLine();
                            writer.write(userIdea + separator + androidId);
                            writer.flush();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return androidId;
    }


}
