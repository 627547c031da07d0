/*
 * Gathers device, network, display and app facts through static methods, most of which fetch an
 * Android system service from a Context given by the caller. The android id, MAC, IMEI, location,
 * install time and tablet flag are cached in static fields after a qualifying read, so later calls
 * return the stored value even if the device state has changed. Several lookups ask
 * IModuleSceneAdService, obtained from ModuleService, for debug, disable or pre-init switches
 * before reading anything. The two user-agent strings are filled in asynchronously by
 * initUserAgent on a worker thread, so their getters return null until that task has run.
 */
package com.telmeno.core.base.utils.device;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import unnamed.StringHelper;

public class Machine {
    /**
     * True on API 19 (KitKat) and above; evaluated once when the class loads.
     */
    public static final boolean IS_SDK_ABOVE_KITKAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    /**
     * Cached android id shared by getAndroidId and getDeviceAndroidId; null means it has not been
     * read yet.
     */
    private static String androidId;
    /**
     * Cached MAC; set only when a lookup returns non-null, so a null result is retried on the next
     * call while an empty string stays cached.
     */
    private static String mac = null;
    /**
     * Cached IMEI; null means unread or blocked by permission, while an empty string is a final
     * answer that is kept.
     */
    private static String imei = null;
    /**
     * Cached pair in the order {longitude, latitude}; set only when a last-known fix was found.
     */
    private static double[] location;
    /**
     * Cached first-install time in milliseconds; 0 means unread, so a lookup that yields 0 is
     * repeated on each call.
     */
    private static long installTime;
    /**
     * Guards tablet so the screen-size test runs once per process.
     */
    private static boolean tabletChecked;
    private static boolean tablet;
    /**
     * Set as soon as the user-agent task is scheduled, before that task has finished.
     */
    private static boolean userAgentInitialized = false;

    /**
     * Written by the worker task started in initUserAgent; null until that task succeeds.
     */
    private static String userAgentWeb = null;

    private static String userAgentHttp = null;

    // Runs a shell command and returns the first line of its output, trimmed.
    private static String readShellOutput() {
        String output = null;
        try {
            // The command text comes from StringHelper; only standard output is read, and an
            // IOException leaves the result null.
            Process process = Runtime.getRuntime().exec(StringHelper.
                    translate(""));

            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader reader = new LineNumberReader(ir);
            String line = "";
            // Keeps the first line read; if the stream ends first, the line is null and the loop
            // exits with output still null.
            while (line != null) {
                line = reader.readLine();
                if (line == null) {
                    continue;
                }
                output = line;
                break;
            }
            reader.close();
            process.destroy();
            // Null or empty output is returned without trimming.
            if (!TextUtils.isEmpty(output)) {
                output = output.trim();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return output;
    }


    /**
     * Used by getMac below API 23; returns "" for a null context, null when no connection info was
     * obtained, and otherwise the address upper-cased with an English locale so hex letters do not
     * depend on the device locale.
     */
    private static String getWifiMacAddress(Context context) {
        if (context == null) {
            return "";
        }
        WifiManager mWifi = (WifiManager) context.getApplicationContext().getSystemService(StringHelper.translate(""));
        WifiInfo info = null;
        try {
            info = mWifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            return null;
        }
        String macAddress = info.getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }
        return macAddress;
    }

    /**
     * Maps the active network to a label: one for Wi-Fi, one for each of four mobile groups chosen
     * by radio subtype (GPRS/EDGE, the listed 3G-era types, LTE, everything else), and one for any
     * other network type. Returns "" when there is no active network or when any exception is
     * thrown.
     */
    public static String buildNetworkState(Context context) {
        String result = "";
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringHelper.translate(""));
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null) {
                return result;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                result = StringHelper.translate("");
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                int subType = info.getSubtype();

                // Subtypes not listed, for example NR or unknown, take the default label.
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        result = StringHelper.translate("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        result = StringHelper.translate("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        result = StringHelper.translate("");
                        break;
                    default:
                        result = StringHelper.translate("");
                        break;

                }
            } else {
                result = StringHelper.translate("");
            }
        } catch (Exception e) {
            return result;
        }
        return result;
    }

    //get app version name
    public static String buildVersion(Context context) {
        // Returns "" when the package lookup fails; versionName itself may be null when the
        // manifest sets none.
        String appVersion = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    public static int buildVersionCode(Context context) {
        // Stays 0 when the package lookup fails.
        int appVersion = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    /**
     * Used by getMac from API 24; scans the interfaces for the one whose name matches a
     * StringHelper string (ignoring case) and formats its hardware address byte by byte. If no
     * interface matches, or anything else fails, the method returns "".
     */
    private static String getMacFromNetworkInterface() {
        String macAddress = "";
        try {
            NetworkInterface hwAddr = null;
            Enumeration<NetworkInterface> e = NetworkInterface.getNetworkInterfaces();
            while (e.hasMoreElements()) {
                NetworkInterface ni = e.nextElement();
                if (ni == null) {
                    break;
                }
                if (ni.getName().equalsIgnoreCase(StringHelper.
                        translate(""))) {
                    hwAddr = ni;
                    break;
                }
            }

            byte[] addr = hwAddr.getHardwareAddress();
            if (addr == null) {
                return macAddress;
            }
            StringBuilder buf = new StringBuilder();
            for (byte b : addr) {
                // Each byte is formatted with a pattern taken from StringHelper.
                buf.append(String.format(StringHelper.translate(""), b));
            }
            if (!TextUtils.isEmpty(buf)) {
                // Drops one trailing character after the loop; the builder is non-empty only when
                // the address had at least one byte.
                buf.deleteCharAt(buf.length() - 1);
            }
            macAddress = buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
            macAddress = "";
        }
        return macAddress;
    }

    /**
     * True if either of the two providers named by StringHelper strings is enabled.
     */
    private static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(StringHelper.translate(""));
        boolean gps = locationManager.isProviderEnabled(StringHelper.translate(""));
        boolean network = locationManager.isProviderEnabled(StringHelper.translate(""));

        return gps || network;
    }

    private static boolean isLargeScreen(Context context) {
        // Masks screenLayout down to its size bits and compares them with SIZE_LARGE, so large (3)
        // and xlarge (4) pass while normal (2) fails.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Resolution order: a debug override from AndroidIdUtils when the module service reports
     * debug, then the cached id, then "" when the service disables the android id, then a fresh
     * read through getDeviceAndroidId. Because the override is tried before the cache, a cached
     * real id never hides it.
     */
    public static String getAndroidId(Context context) {
        // 如果是测试模式，在读取android id
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        if (moduleSceneAdService != null && moduleSceneAdService.isDebug()) {
            String debugAndroidId = AndroidIdUtils.getAndroidId(context, moduleSceneAdService.getPrdId());
            if (!TextUtils.isEmpty(debugAndroidId)) {
                return debugAndroidId;
            }
        }
        if (Machine.androidId != null) {
            return Machine.androidId;
        }
        // Checked after the cache, so an id that was cached before the disable switch was set is
        // still returned.
        if (moduleSceneAdService != null && moduleSceneAdService.isDisableAndroidId()) {
            return "";
        }
        String id = getDeviceAndroidId(context);
        if (!TextUtils.isEmpty(id)) {
            Machine.androidId = id;
        }
        return id;
    }

    /**
     * Returns the SIM operator code, or a StringHelper default when the context is null or any
     * Throwable is raised; the operator code itself can be empty.
     */
    public static String getCnUser(Context context) {
        String result = StringHelper.translate("");
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringHelper.translate(""));
                result = tm.getSimOperator();
            } catch (Throwable ex) {
            }
        }
        return result;
    }

    /**
     * Reads Settings.Secure directly and caches the result in androidId even when it is empty;
     * with a null context it returns null and leaves the cache unset.
     */
    public static String getDeviceAndroidId(Context context) {
        if (Machine.androidId != null) {
            return Machine.androidId;
        }
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        if (moduleSceneAdService != null && moduleSceneAdService.isDisableAndroidId()) {
            return "";
        }
        String id = null;
        if (context != null) {
            id = Settings.Secure.getString(context.getContentResolver(), StringHelper.translate(""));
            Machine.androidId = id;

        }
        return id;

    }

    /**
     * Concatenates width, a StringHelper separator and height in pixels, all taken from the
     * default display's metrics.
     */
    public static String getDisplay(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringHelper.translate(""));
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.widthPixels + StringHelper.translate("") + dm.heightPixels;
    }

    /**
     * Height in pixels of the default display, read from a fresh DisplayMetrics on every call.
     */
    public static int getDisplayHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringHelper.translate(""));
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Width in pixels of the default display, read from a fresh DisplayMetrics on every call.
     */
    public static int getDisplayWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringHelper.translate(""));
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Returns the cached value when it is set, logging it if non-empty. On API 29+ no identifier
     * is read and "" is cached. In pre-init-only mode, or when the permission named by
     * StringHelper is missing, nothing is cached, so the next call tries again. Otherwise it uses
     * getImei on API 26+ and getDeviceId below that, turning null into "" so that the empty result
     * is cached.
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        if (imei != null) {
            if (!TextUtils.isEmpty(imei)) {
                LogUtils.logi(StringHelper.translate(""), StringHelper.translate("") + imei);
            }
            return imei;
        }
        String devId = null;
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LogUtils.logw(StringHelper.translate(""), StringHelper.translate(""));
            devId = "";
        } else if (moduleSceneAdService.isOnlyPreInit() || ContextCompat.checkSelfPermission(context, StringHelper.translate(""))
                != PackageManager.PERMISSION_GRANTED) {
            LogUtils.logw(StringHelper.translate(""),
                    StringHelper.translate(""));
        } else {

            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringHelper.translate(""));
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                devId = tm.getImei();
            } else {
                devId = tm.getDeviceId();
            }
            if (devId == null) {
                devId = "";
                LogUtils.logw(StringHelper.translate(""), StringHelper.translate(""));
            } else {
                LogUtils.logi(StringHelper.translate(""), StringHelper.translate("") + devId);
            }

        }
        imei = devId;
        return devId;
    }

    /**
     * Reads the subscriber id only below API 29 and only when the named permission is granted,
     * otherwise returns a StringHelper default; nothing is cached, and getSubscriberId may itself
     * return null.
     */
    public static String getIMSI(Context context) {
        String imsi = StringHelper.translate("");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(context, StringHelper.translate("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringHelper.translate(""));
            imsi = tm.getSubscriberId();
        }
        return imsi;
    }

    /**
     * Caches firstInstallTime from PackageInfo; if the package lookup fails, 0 is stored, which
     * does not satisfy the cache test.
     */
    public static long getInstallTime(Context context) {
        if (Machine.installTime > 0) {
            return Machine.installTime;
        }
        long firstInstallTime = 0;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Machine.installTime = firstInstallTime;
        return firstInstallTime;

    }

    /**
     * Returns the cached {longitude, latitude}, or otherwise the most accurate last-known fix
     * across the enabled providers. On API 23+ it returns null only when both permissions named by
     * StringHelper are denied, so either one is enough. A null result is not cached.
     */
    public static double[] getLocation(Context context) {
        if (location != null) {
            return location;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, StringHelper.translate(""))
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, StringHelper.translate(""))
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        if (!isLocationEnabled(context)) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(StringHelper.translate(""));
        // Passing true limits the list to enabled providers; the raw List is cast element by
        // element.
        List providers = lm.getProviders(true);
        Location bestLocation = null;
        for (int i = 0; i < providers.size(); i++) {
            Location l = lm.getLastKnownLocation((String) providers.get(i));
            if (l == null) {
                continue;
            }
            // Accuracy is a radius in metres, so the smaller value wins: a 20 m fix replaces a 50
            // m one.
            if (bestLocation == null
                    || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        if (bestLocation != null) {
            double[] loc = new double[]{bestLocation.getLongitude(), bestLocation.getLatitude()};
            Machine.location = loc;
            return loc;
        } else {
            return null;
        }
    }

    /**
     * Picks the source by API level: Wi-Fi connection info below 23, the shell command on 23 only
     * (below N), and the network interface from 24 up. Only a non-null result is cached.
     */
    public static String getMac(Context context) {
        if (mac != null) {
            return mac;
        }
        String result;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            result = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            result = readShellOutput();
        } else {
            result = getMacFromNetworkInterface();
        }
        if (result != null) {
            Machine.mac = result;
        }
        return result;
    }

    public static int getNumberOfCPUCores() {
        // Counts processors available to the runtime, read on every call.
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Null until the background task from initUserAgent has run.
     */
    public static String getUserAgentHttp() {
        return userAgentHttp;
    }

    /**
     * Null until the background task from initUserAgent has run.
     */
    public static String getUserAgentWeb() {
        return userAgentWeb;
    }

    /**
     * Schedules a one-time fill of both user-agent strings on the global worker thread and returns
     * at once. The flag is set before the task runs, so a failure inside the task, which is caught
     * and printed, leaves both strings null and is never retried. The HTTP value is a system
     * property named by StringHelper; the web value comes from WebSettings.getDefaultUserAgent.
     */
    public static void initUserAgent(final Context context) {
        if (userAgentInitialized) {
            return;
        }
        // Also skips the task when either string is already set.
        if (userAgentWeb != null || userAgentHttp != null) {
            return;
        }
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    userAgentHttp = System.getProperty(StringHelper.translate(""));
                    userAgentWeb = WebSettings.getDefaultUserAgent(context);
                } catch (Throwable ignore) {
                    ignore.printStackTrace();
                }

            }
        });
        userAgentInitialized = true;
    }

    /**
     * True only when an active network exists and reports connected; a null context or any
     * exception gives false.
     */
    public static boolean isNetworkOK(Context context) {
        if (context != null) {
            try {
                ConnectivityManager cm =
                        (ConnectivityManager) context.getSystemService(StringHelper.translate(""));
                if (cm != null) {
                    NetworkInfo netinfo = cm.getActiveNetworkInfo();
                    if (netinfo != null && netinfo.isConnected()) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Reads an integer secure setting named by StringHelper, treating a missing value as 0 (off)
     * and any non-zero value as on.
     */
    public static boolean isOpenDevelopmentSettings(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), StringHelper.translate(""),
                0) != 0;
    }


    /**
     * Same rule as isOpenDevelopmentSettings, applied to another setting named by StringHelper.
     */
    public static boolean isOpenUsbDebug(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), StringHelper.translate(""), 0) != 0;
    }

    /**
     * Returns true below API 19 without checking. Otherwise it asks AppOpsManager about the
     * operation named by StringHelper for this app's uid and package, and returns true only for
     * MODE_ALLOWED, so MODE_DEFAULT counts as false. The first checkOpNoThrow result is not used;
     * if that call throws, the method returns false.
     */
    public static boolean isStatAccessPermissionSet(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringHelper.translate(""));
                try {
                    appOpsManager.checkOpNoThrow(StringHelper.translate(""),
                            applicationInfo.uid, applicationInfo.packageName);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                try {
                    int mode = appOpsManager.checkOpNoThrow(StringHelper.translate(""),
                            applicationInfo.uid, applicationInfo.packageName);
                    return mode == AppOpsManager.
                            MODE_ALLOWED;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    /**
     * Marks the check as done before computing it; the answer is kept for the life of the process.
     */
    public static boolean isTablet(Context context) {
        if (tabletChecked) {
            return tablet;
        }
        tabletChecked = true;
        tablet = isLargeScreen(context);
        return tablet;
    }

    /**
     * Like isNetworkOK, but the active connected network must also be Wi-Fi; it reports the
     * current connection, not whether the Wi-Fi radio is switched on.
     */
    public static boolean isWifiEnable(Context context) {
        if (context != null) {
            try {
                ConnectivityManager cm =
                        (ConnectivityManager) context.getSystemService(StringHelper.translate(""));
                if (cm != null) {
                    NetworkInfo netinfo = cm.getActiveNetworkInfo();
                    if (netinfo != null && netinfo.isConnected() && (netinfo.getType() == ConnectivityManager.TYPE_WIFI)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Builds a language-country string with a StringHelper format, both parts lowercased. It first
     * uses the default locale's language and the SIM country ISO; if the SIM country is empty,
     * missing or fails to load, it uses the locale's language and country instead. For example,
     * language en with SIM country GB formats en and gb.
     */
    public static String language(Context context) {
        String username = "";
        String uc = "";

        Locale l = Locale.getDefault();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringHelper.translate(""));
            if (tm != null) {
                uc = tm.getSimCountryIso();
                if (uc != null && !uc.equals("")) {
                    username = uc;
                    username = String.format(StringHelper.
                            translate(""), l.getLanguage().toLowerCase(), uc.
                            toLowerCase());
                }
            }
        } catch (Throwable t) {
        }

        // Runs whenever the SIM branch produced nothing, including when TelephonyManager threw.
        if (username == null || username.equals("")) {
            username = String.format(StringHelper.
                            translate(""), l.getLanguage().toLowerCase(),
                    l.getCountry().
                            toLowerCase());
        }
        return (username == null) ? StringHelper.translate("") : username;
    }

    /**
     * Returns the SIM country ISO, falling back to the default locale's country in lower case; the
     * result can be "" when the locale has no country.
     */
    public static String local(Context context) {
        String country = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringHelper.translate(""));
            if (tm != null) {
                country = tm.getSimCountryIso();
            }
        } catch (Throwable e) {
        }

        if (country == null || country.equals("")) {
            country = Locale.getDefault().getCountry().toLowerCase();
        }
        return country;
    }

    /**
     * Shortcut for userA(true): true when the android id ends in a character whose code is odd.
     */
    public static boolean singularUserA() {
        return userA(true);
    }

    // Splits users by the parity of the last character of the android id.
    public static boolean userA(boolean checkOdd) {
        // When the application is missing or the id is empty, the method returns false whatever
        // checkOdd is.
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        Application application = moduleSceneAdService.getApplication();
        String androidId = "";
        if (application == null) {
            androidId = "";
        } else {
            androidId = NetSeverUtils.getAndroidId(application);
        }
        if (TextUtils.isEmpty(androidId)) {
            return false;
        }
        char optionalChar = 0;
        boolean checkEven = false;
        optionalChar = androidId.charAt(androidId.length() - 1);
        // Parity is that of the character code, not of a hex value: '7' is 55 and 'a' is 97 (both
        // odd, so checkOdd=true returns true), while 'b' is 98 (even, so checkOdd=true returns
        // false).
        if ((optionalChar % 2) == 1) {
            checkEven = checkOdd;
        } else {
            checkEven = !checkOdd;
        }
        LogUtils.logd(null, StringHelper.translate("") + optionalChar + StringHelper.translate(""));
        return checkEven;
    }
}
