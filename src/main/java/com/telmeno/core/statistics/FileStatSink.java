/*
 * record appends each event to one file in the app's files directory. flush takes every line,
 * deletes the file and sends each event through a new StatUploader. record and takeLines share the
 * object's lock, so no record can land between reading the file and deleting it.
 */
package com.telmeno.core.statistics;

import android.content.Context;

import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps statistic events that could not be sent in a file of the app, one event a line; {@link #flush()} empties
 * the file and sends its events again.
 */
public class FileStatSink implements StatSink {

    private static final String TAG = "FileStatSink";
    private static final String FILE_NAME = "stat_cache";

    private final Context context;
    private final File file;

    public FileStatSink(Context context) {
        // The application context is kept, so the sink never holds an Activity.
        this.context = context.getApplicationContext();
        this.file = new File(this.context.getFilesDir(), FILE_NAME);
    }

    @Override
    public synchronized void record(String eventName, JSONObject params) {
        // Each line is a two-item JSON array of the name and the params' text, for example
        // ["show","{\"pos\":\"1\"}"], and null params go in as JSON null. JSON escapes newlines,
        // so each event stays on one line.
        JSONArray line = new JSONArray();
        line.put(eventName);
        line.put(params != null ? params.toString() : null);
        // The file is opened in append mode and closed again after each event.
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(line.toString());
            writer.write('\n');
        } catch (IOException e) {
            LogUtils.loge(TAG, e);
        }
    }

    @Override
    public void flush() {
        // The lines are taken and the file deleted before uploading, so the sending runs outside
        // the lock.
        List<String> lines = takeLines();
        StatUploader uploader = new StatUploader(context);
        for (String text : lines) {
            try {
                JSONArray line = new JSONArray(text);
                // A failed upload takes StatUploader's error path, which keeps the event again
                // through StatCacheManager.
                uploader.upload(line.getString(0), line.isNull(1) ? null : new JSONObject(line.getString(1)));
            } catch (JSONException e) {
                LogUtils.loge(TAG, e);
            }
        }
    }

    private synchronized List<String> takeLines() {
        List<String> lines = new ArrayList<>();
        if (!file.exists()) {
            return lines;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line);
            }
        } catch (IOException e) {
            LogUtils.loge(TAG, e);
        }
        // The file is deleted after the read, so each kept event is handed to flush only once.
        file.delete();
        return lines;
    }
}
