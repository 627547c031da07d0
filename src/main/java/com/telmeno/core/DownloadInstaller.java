/*
 * Queues file downloads through the system DownloadManager, opens each finished file for
 * installation, and launches packages marked for immediate install once the system reports them
 * installed. A lazily created singleton registers two broadcast receivers in its constructor.
 * download() enqueues on a background thread and records the download id and optional package in
 * shared concurrent collections. The completion receiver resolves the local path and starts
 * installation, and the install receiver launches the package. Each receiver then drops its entry
 * and calls releaseIfIdle, which unregisters both receivers, clears state and discards the
 * singleton once nothing is pending, so a later getInstance builds a fresh one.
 */
package com.telmeno.core;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.base.common.BaseConstants;
import com.telmeno.core.base.utils.device.AppUtils;
import com.telmeno.core.base.utils.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.StringHelper;

/******
 * 下载完成，安装完成后经行打开操作
 */

public class DownloadInstaller {
    private Context appContext;
    private DownloadManager downloadManager;
    /**
     * Packages tied to a queued download; an entry is removed when that download's completion
     * broadcast arrives.
     */
    private List<String> pendingPackages;
    /**
     * Packages to launch when the install broadcast names them; filled only when
     * isImmediateInstall is true.
     */
    private List<String> installingPackages;
    /**
     * Lets the completion receiver find the package given for a download id so it can clear
     * pendingPackages; entries are removed only in unregisterReceivers.
     */
    private ConcurrentHashMap<Long,String> downloadIdToPackage;
    /**
     * Ids enqueued by this instance; the completion receiver ignores any id not in this set, so
     * completion broadcasts for other downloads are skipped.
     */
    private Set<Long> enqueuedDownloadIds;
    private BroadcastReceiver installReceiver;
    private BroadcastReceiver downloadCompleteReceiver;


    /**
     * Runs on the worker thread started by download(). Bookkeeping is recorded only after enqueue
     * succeeds. Any exception, including one from a malformed url, is reported by a toast posted
     * to the main looper rather than shown from this worker thread.
     */
    private void startDownload(final String fileName, String url, String specificPackage, boolean isImmediateInstall) {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) appContext.getSystemService(StringHelper.translate(""));
        }
        try {
            Uri downloadUri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            String fileNameWithExtension;
            // A null fileName falls back to the current time in milliseconds, which then gets the
            // suffix below, giving a distinct name per call.
            if (fileName == null) {
                fileNameWithExtension = String.valueOf(System.currentTimeMillis());
            } else {
                fileNameWithExtension = fileName;
            }
            // Appends the suffix only when missing, so a name that already ends with it is not
            // doubled.
            if (!fileNameWithExtension.endsWith(StringHelper.translate(""))) {
                fileNameWithExtension = fileNameWithExtension + StringHelper.translate("");
            }
            request.setDestinationInExternalPublicDir(BaseConstants.Path.DOWNLOAD_APP_PATH, fileNameWithExtension);
            // An empty string stands in for a null fileName, so the description never contains the
            // text null.
            request.setDescription((fileName != null ? fileName : "") + StringHelper.translate(""));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringHelper.translate(""));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long downloadId = downloadManager.enqueue(request);
            // The id is recorded even when no package is given, so the completion receiver still
            // accepts it and starts the install.
            enqueuedDownloadIds.add(downloadId);
            // Without a package name the download is tracked only by id, and nothing is launched
            // after installation.
            if (!TextUtils.isEmpty(specificPackage)) {
                downloadIdToPackage.put(downloadId, specificPackage);
                pendingPackages.add(specificPackage);
                if (isImmediateInstall) {
                    installingPackages.add(specificPackage);
                }
            }
        } catch (Exception e) {
            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(appContext, fileName + StringHelper.translate(""), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Called once from the constructor. Both receivers are registered on the application context
     * and stay registered until releaseIfIdle finds all three tracking collections empty.
     */
    private void registerReceivers() {
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(StringHelper.translate(""))) {
                    // The intent data carries the package name as its scheme-specific part.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // Only packages queued for immediate install are launched; any other package
                    // leaves state untouched.
                    if (installingPackages.contains(packageName)) {
                        AppUtils.launchApp(context, packageName);
                        // Removal happens before releaseIfIdle so the idle check sees the emptied
                        // list.
                        installingPackages.remove(packageName);
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter installFilter = new IntentFilter();
        installFilter.addAction(StringHelper.translate(""));
        // The filter requires a data scheme, which is what makes the intent data read in onReceive
        // available.
        installFilter.addDataScheme(StringHelper.translate(""));
        appContext.registerReceiver(installReceiver, installFilter);
        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(StringHelper.translate(""))) {
                    // Falls back to -1 when the extra is missing; that id is never enqueued, so
                    // the broadcast is ignored.
                    long downloadId = intent.getLongExtra(StringHelper.translate(""), -1);
                    // remove both tests membership and consumes the id, so a repeated broadcast
                    // for the same download does nothing.
                    if (!enqueuedDownloadIds.remove(downloadId)) {
                        return;
                    }
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String downloadedFilePath = null;
                    try {
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            // Above API 23 the path is parsed from a URI column with Uri.getPath;
                            // on 23 and below another column is read as a plain path.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                String uriString = cursor.getString(cursor.getColumnIndex(StringHelper.translate("")));
                                if (uriString != null) {
                                    Uri uri = Uri.parse(uriString);
                                    downloadedFilePath = uri.getPath();
                                }
                            } else {
                                downloadedFilePath = cursor.getString(cursor.getColumnIndex(StringHelper.translate("")));
                            }
                        }
                    } catch (Exception ex) {
                        // A query failure is only printed; the path stays null so no install
                        // starts, but the bookkeeping below still runs.
                        ex.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // A null path (no row, null column value or query error) skips the install
                    // prompt.
                    if (downloadedFilePath != null) {
                        AppUtils.gotoInstall(appContext, new File(downloadedFilePath));
                    }
                    // Null for a download enqueued without a package; removing null from the list
                    // then matches nothing.
                    String relatedPackage = downloadIdToPackage.get(downloadId);
                    pendingPackages.remove(relatedPackage);
                    releaseIfIdle();
                }
            }
        };
        appContext.registerReceiver(downloadCompleteReceiver, new IntentFilter(StringHelper.translate("")));
    }

    /**
     * Reached only through releaseIfIdle. Clearing the collections and nulling the singleton means
     * the next getInstance creates a new instance with freshly registered receivers.
     */
    private void unregisterReceivers() {
        appContext.unregisterReceiver(installReceiver);
        appContext.unregisterReceiver(downloadCompleteReceiver);
        pendingPackages.clear();
        installingPackages.clear();
        downloadIdToPackage.clear();
        enqueuedDownloadIds.clear();
        instance = null;
    }


    /**
     * volatile so the unlocked read in getInstance sees a fully constructed instance.
     */
    private static volatile DownloadInstaller instance;

    /**
     * Keeps the application context so the receivers and DownloadManager are not tied to a
     * caller's Activity. The lists are synchronized and the map and set concurrent because the
     * worker thread writes them while receivers read them.
     */
    private DownloadInstaller(Context context) {
        appContext = context.getApplicationContext();
        pendingPackages = Collections.synchronizedList(new ArrayList<String>());
        installingPackages = Collections.synchronizedList(new ArrayList<String>());
        downloadIdToPackage = new ConcurrentHashMap<Long, String>();
        enqueuedDownloadIds = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());
        registerReceivers();
    }

    /**
     * The first check skips locking once built; the second, inside the lock, stops two threads
     * from each constructing an instance and registering duplicate receivers.
     */
    public static DownloadInstaller getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadInstaller.class) {
                if (instance == null) {
                    instance = new DownloadInstaller(context);
                }
            }
        }
        return instance;
    }

    /**
     * Releases only when no download is queued, no package awaits completion and none awaits
     * launch. Example: an immediate-install download stays alive after completion until the
     * install broadcast removes its package.
     */
    private void releaseIfIdle() {
        if (pendingPackages.isEmpty() && installingPackages.isEmpty() && enqueuedDownloadIds.isEmpty()) {
            unregisterReceivers();
        }
    }



    /**
     * Returns at once and starts a new thread per call; failures surface only as a toast, never to
     * the caller.
     */
    public void download(final String fileName, final String url, final String specificPackage, final boolean isImmediateInstall) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                startDownload(fileName, url, specificPackage, isImmediateInstall);
            }
        }).start();
    }
}
