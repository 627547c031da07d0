/*
 * Static helpers around PackageManager and intents: they query installed packages, icons, labels
 * and versions, find the current process name, and launch install, browser, store, camera,
 * settings and app intents. Most query methods catch exceptions and return a default such as null,
 * 0, an empty string or false. Launch helpers either go through startActivitySafely, which reports
 * success as a boolean, or call startActivity directly and let its exceptions reach the caller.
 * The only state is a cached install time.
 */
package com.telmeno.core.base.utils.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.telmeno.core.base.utils.log.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringHelper;

public class AppUtils {

    /**
     * Cached first-install time; 0 means not yet read, and it stays 0 when the lookup fails, so
     * the next call retries.
     */
    private static long installTime = 0;

    /**
     * The action and MIME type are fixed strings. The read-grant and new-task flags are always
     * set, but data and type are attached only when context is non-null and file is an existing
     * regular file; otherwise the bare intent is returned.
     */
    public static Intent createInstallIntent(Context context, File file) {
        Intent intent = new Intent(StringHelper.translate(""));
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context != null && file.exists() && file.isFile()) {
            Uri data;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
                // Used only when both the device and the app's target SDK are N or later; the
                // authority is the package name plus a fixed suffix and must match a FileProvider
                // declared by the app.
                String authority = context.getPackageName() + StringHelper.translate("");
                data = FileProvider.getUriForFile(context,authority,file);
            } else {
                data = Uri.fromFile(file);
            }
            intent.setDataAndType(data, StringHelper.translate(""));
        }
        return intent;
    }

    /**
     * Returns null for a null context and an empty list when every package has FLAG_SYSTEM set.
     */
    public static List<String> getAllInstallPackage(Context context) {
        if (context == null) {
            return null;
        }
        List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
        List<String> list = new ArrayList<>();
        for (PackageInfo info : infos) {
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {//非系统应用
                list.add(info.packageName);
            }
        }
        return list;
    }

    /**
     * A missing package throws NameNotFoundException and yields null; OutOfMemoryError while
     * loading the drawable is caught separately, because it is an Error and not an Exception.
     */
    public static Drawable getAppIcon(Context context, String pkg) {
        if (context == null || pkg == null) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationInfo(pkg, 0).loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * The id belongs to the other package's resources, not this app's; 0 means no icon or a failed
     * lookup.
     */
    public static int getAppIconRes(Context context, String pkg) {
        if (context == null || pkg == null) {
            return 0;
        }
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationInfo(pkg, 0).icon;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } catch (OutOfMemoryError e) {
            return 0;
        }
    }

    /**
     * Returns an empty string on any failure, including a null context or pkg, because those throw
     * inside the try.
     */
    public static String getAppName(Context context, String pkg) {
        String appName = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo pi = pm.getApplicationInfo(pkg, 0);
            appName = pm.getApplicationLabel(pi).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * Reads the int versionCode field; 0 means the lookup failed.
     */
    public static int getAppVersionCode(Context context, String pkg) {
        int code = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(pkg, 0);
            code = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Returns an empty string when the lookup fails; a package that declares no version name gives
     * null instead.
     */
    public static String getAppVersionName(Context context, String pkg) {
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(pkg, 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns the icon of one activity component rather than the whole application, or null on
     * failure.
     */
    public static Drawable getComponentIcon(Context context, ComponentName cn) {
        if (context == null || cn == null) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getActivityIcon(cn);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Tries the sources in order: Application.getProcessName on P and later, then a pid-based
     * file, then ActivityManager, and reflection last.
     */
    public static String getCurProcessName(Context context) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if(!TextUtils.isEmpty(processName)){
              return processName;
            }
        }

        //1)通过读取文件获取当前进程名
        try {
            // Reads the first line of a file whose path embeds the current pid; an empty file
            // makes readLine return null, and the resulting exception falls through to the next
            // source.
            File file = new File(StringHelper.translate("") + android.os.Process.myPid() + StringHelper.translate(""));
            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
            String currentProcessName = bufferedReader.readLine().trim();
            bufferedReader.close();
            if (!TextUtils.isEmpty(currentProcessName)) {
                return currentProcessName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //2)通过ActivityManager获取当前进程名
        int pid = android.os.Process.myPid();
        // The system service is looked up by a fixed name and cast to ActivityManager.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringHelper.translate(""));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        if (processInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
            // When the process list exists but holds no entry for this pid, the result is null and
            // the reflection step is skipped; reflection runs only when the list itself is null.
            return null;
        }

        //3)通过反射获取当前进程名
        return getCurrentProcessNameByActivityThread();
    }

    /**
     * @return 通过反射获取进程名，失败时返回null
     */
    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        @SuppressLint("PrivateApi") Method declaredMethod = null;
        try {
            // The class is loaded by a fixed name with initialize set to false, through the class
            // loader that loaded Application.
            Class<?> activityThread = Class.forName(StringHelper.translate(""), false, Application.class.getClassLoader());
            declaredMethod = activityThread.getDeclaredMethod(StringHelper.translate(""), new Class[0]);
            declaredMethod.setAccessible(true);
            // Invoking with a null receiver calls a static no-arg method; any other result type,
            // or any Throwable, leaves processName null.
            Object invoke = declaredMethod.invoke(null, new Object[0]);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
        }

        return processName;
    }

    /**
     * Returns null when either argument is null or the package has no launch activity.
     */
    public static Intent getIntentForPkgname(String pkg, Context context) {
        if (pkg == null || context == null) {
            return null;
        }
        return context.getPackageManager().getLaunchIntentForPackage(pkg);
    }

    /**
     * Returns the external storage root only when the storage state equals a fixed string,
     * ignoring case; otherwise null.
     */
    public static String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringHelper.translate(""))) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    public static long getUserInstallTime(Context context) {
        if (installTime != 0) {
            return installTime;
        }

        PackageManager pm = context.getPackageManager();
        try {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
                long installT = info.firstInstallTime;

                // Logs the first-install and last-update times together; only firstInstallTime is
                // cached.
                LogUtils.logd(StringHelper.translate(""), StringHelper.translate("") + installT + StringHelper.translate("") + info.lastUpdateTime);
                installTime = installT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return installTime;
    }

    /**
     * Returns true only when startActivity did not throw. The new-task flag lets a non-Activity
     * context start the browser.
     */
    public static boolean gotoBrowser(Context context, String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        boolean ret = false;
        if (uri != null) {
            Intent intent = new Intent(StringHelper.translate(""), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                ret = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * With the permission granted, the camera intent starts directly. Without it, a permission
     * request with code 0x3E9 is made only from an Activity, whose onRequestPermissionsResult
     * receives that code; from any other context nothing happens.
     */
    public static void gotoCamera(Context context) {
        if (ContextCompat.checkSelfPermission(context, StringHelper.translate("")) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringHelper.translate(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            ActivityCompat.requestPermissions(((Activity) context), new String[]{StringHelper.translate("")}, 0x3E9);
        }
    }

    /**
     * Each URI is resolved before starting. When the first prefix has no handler, the data is
     * swapped to a second prefix and tried again, and when neither resolves nothing happens and no
     * error is reported.
     */
    public static void gotoGooglePlay(Context context, String pkg) {
        Uri uri = Uri.parse(StringHelper.translate("") + pkg);
        Intent intent = new Intent(StringHelper.translate(""));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            uri = Uri.parse(StringHelper.translate("") + pkg);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
    }

    /**
     * Starts from the application context, which works because the install intent carries
     * FLAG_ACTIVITY_NEW_TASK; context must be non-null here even though createInstallIntent
     * accepts null.
     */
    public static boolean gotoInstall(Context context, File file) {
        Intent intent = createInstallIntent(context, file);
        return startActivitySafely(context.getApplicationContext(), intent);
    }

    /**
     * Same two-step URI fallback as gotoGooglePlay, applied to this app's own package.
     */
    public static void gotoMarketRate(Context context) {
        Uri uri = Uri.parse(StringHelper.translate("") + context.getPackageName());
        Intent intent = new Intent(StringHelper.translate(""));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            uri = Uri.parse(StringHelper.translate("") + context.getPackageName());
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
    }

    /**
     * Calls startActivity directly, so any exception it throws reaches the caller.
     */
    public static void gotoPhoneCall(Context context) {
        Intent intent = new Intent(StringHelper.translate(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Failures are swallowed by startActivitySafely and its result is discarded.
     */
    public static void gotoUsageSetting(Context context) {
        Intent intent = new Intent(StringHelper.translate(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * True when the explicit component resolves to at least one activity; null inputs or any
     * exception give false.
     */
    public static boolean isActivity(Context context, ComponentName cn) {
        if (context == null || cn == null) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(cn);
            List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
            if (list != null && !list.isEmpty()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Any exception from the lookup, including a missing package, counts as not installed.
     */
    public static boolean isAppInstall(Context context, String pkg) {
        if (context == null || pkg == null) {
            return false;
        }
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (Exception e) {
        }

        return (info != null);
    }

    /**
     * True when at least one activity can handle an intent built from a fixed action and URI;
     * context must be non-null.
     */
    public static boolean isInstallAlipay(Context context) {
        Uri uri = Uri.parse(StringHelper.translate(""));
        Intent intent = new Intent(StringHelper.translate(""), uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Any exception while getting the launch intent or starting it is printed and yields false.
     */
    public static boolean launchApp(Context context, String pkg) {
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(pkg);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true only when startActivity returned normally; exceptions are printed and
     * swallowed.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        boolean b = false;
        try {
            context.startActivity(intent);
            b = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Unlike the package-name overload, exceptions and errors from loadIcon are not caught here.
     */
    public static Drawable getAppIcon(Context context, ApplicationInfo applicationInfo) {
        if (context == null || applicationInfo == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        return applicationInfo.loadIcon(pm);
    }

    /**
     * Returns an empty string for null inputs or a null label.
     */
    public static String getAppName(Context context, ApplicationInfo applicationInfo) {
        String appName = "";
        if (context == null || applicationInfo == null) {
            return appName;
        }
        PackageManager pm = context.getPackageManager();
        CharSequence lab = applicationInfo.loadLabel(pm);
        if (lab != null) {
            appName = lab.toString();
        }
        return appName;
    }


}
