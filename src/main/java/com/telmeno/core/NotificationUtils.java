/*
 * Checks whether this app may post notifications and opens the system screen where the user can
 * change it, choosing the intent by API level, with a separate path for one device model.
 */
package com.telmeno.core;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.StringHelper;

public class NotificationUtils {

    private static final String checkOpMethod = StringHelper.translate("");
    private static final String opPostNotificationField = StringHelper.translate("");

    /**
     * True only when Build.MODEL equals one fixed model string.
     */
    public static boolean isSpecialModel() {
        String model = android.os.Build.MODEL;
        return StringHelper.translate("").equals(model);
    }

    @SuppressLint("NewApi")
    public static boolean areNotificationsEnabled(Context context) {
        // Below API 19 it reports enabled. On API 19–23 it calls an AppOpsManager method found by
        // name with (int, int, String), passing a static int field's value, the uid and the
        // package; MODE_ALLOWED means enabled, and any reflection failure gives false. From API 24
        // it asks NotificationManagerCompat.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringHelper.translate(""));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                String opPostNotificationValue = checkOpMethod;
                Method checkOpNoThrowMethod = appOpsClass.getMethod(opPostNotificationValue, int.class, int.class, String.class);
                Field opPostNotification = appOpsClass.getDeclaredField(opPostNotificationField);
                // The field is static, so the argument to get is ignored.
                int value = (int) opPostNotification.get(Integer.class);
                return ((int) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }

    public static void openNotificationSettings(Context ctx) {
        Intent intent = new Intent();
        // NEW_TASK lets a non-activity context start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The special model and API 21 or below get an action plus a package Uri; API 26 and
        // above, and API 22–25, get an action plus package and uid extras, each built from its own
        // strings.
        if (isSpecialModel()) {
            intent.setAction(StringHelper.translate(""));
            String pkg = ctx.getPackageName();
            Uri uri = Uri.fromParts(StringHelper.translate(""), pkg, null);
            intent.setData(uri);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(StringHelper.translate(""));
                String pkg = ctx.getPackageName();
                intent.putExtra(StringHelper.translate(""), pkg);
                int uid = ctx.getApplicationInfo().uid;
                intent.putExtra(StringHelper.translate(""), uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(StringHelper.translate(""));
                String pkg = ctx.getPackageName();
                intent.putExtra(StringHelper.translate(""), pkg);
                int uid = ctx.getApplicationInfo().uid;
                intent.putExtra(StringHelper.translate(""), uid);
            } else {
                intent.setAction(StringHelper.translate(""));
                String pkg = ctx.getPackageName();
                Uri uri = Uri.fromParts(StringHelper.translate(""), pkg, null);
                intent.setData(uri);
            }
        }
        // Throws ActivityNotFoundException if no activity handles the chosen action.
        ctx.startActivity(intent);
    }
}
