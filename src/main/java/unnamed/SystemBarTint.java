/*
 * Draws colored overlay views behind a translucent status bar and navigation bar by adding plain
 * Views to the activity's decor view. The constructor reads translucency from theme attributes and
 * window flags and builds a SystemBarConfig that measures bar sizes and screen shape. It then
 * creates an overlay for each translucent bar, first dropping navigation translucency when the
 * config finds no navigation bar. Overlays start GONE with a default background, and the setters
 * recolor them or show the status overlay, doing nothing for a bar with no overlay. A static block
 * reads a string once by reflection into romProperty, which hasNavBar uses to override the
 * resource value.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class SystemBarTint {
    /**
     * Filled once by the static block; stays null below KitKat or when the reflective lookup
     * throws, and then matches neither comparison in hasNavBar.
     */
    private static String romProperty;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Any failure here, including a missing class or method, is caught so class
                // loading does not fail; romProperty is then null.
                Class<?> c = Class.forName(StringHelper.translate(""));
                Method declaredMethod = c.getDeclaredMethod(StringHelper.translate(""), String.class);
                declaredMethod.setAccessible(true);
                // Invoked with a null receiver, so the looked-up method must be static; its result
                // is cast to String.
                romProperty = (String)declaredMethod.invoke(null, StringHelper.translate(""));
            } catch (Throwable e) {
                romProperty = null;
            }
        }

    }

    private final SystemBarTint.SystemBarConfig config;
    /**
     * True when the theme attribute or the window flag asks for a translucent status bar; decides
     * whether the status overlay exists.
     */
    private boolean statusBarTranslucent;
    /**
     * Like statusBarTranslucent, but also cleared when the config reports no navigation bar.
     */
    private boolean navBarTranslucent;
    private View statusBarView;
    private View navBarView;
    private boolean visible;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public SystemBarTint(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup)win.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The attribute order in this array fixes the indices read below: 0 is status, 1 is
            // navigation.
            TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus, android.R.attr.windowTranslucentNavigation});

            try {
                this.statusBarTranslucent = a.getBoolean(0, false);
                this.navBarTranslucent = a.getBoolean(1, false);
            } finally {
                // Recycled in finally so the TypedArray is released even if a read throws.
                a.recycle();
            }

            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // Window flags can only turn translucency on; a theme value of true stays true.
            if ((winParams.flags & bits) != 0) {
                this.statusBarTranslucent = true;
            }

            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                this.navBarTranslucent = true;
            }
        }

        // The config gets the flags before the navigation check below, so its stored navigation
        // flag may be true for a bar that is then switched off.
        this.config = new SystemBarTint.SystemBarConfig(activity, this.statusBarTranslucent, this.navBarTranslucent);
        // With no navigation bar there is nothing to tint; clearing the flag here, before
        // initStatusBarView runs, also stops the status strip from reserving a right margin and
        // makes setNavBarColor a no-op.
        if (!this.config.isNavBarAvailable()) {
            this.navBarTranslucent = false;
        }

        if (this.statusBarTranslucent) {
            this.initStatusBarView(activity, decorViewGroup);
        }

        if (this.navBarTranslucent) {
            this.initNavBarView(activity, decorViewGroup);
        }

    }

    /**
     * Placement follows isTablet: true gives a full-width strip of navBarHeight at the bottom,
     * false gives a full-height strip of navBarWidth on the right. Example: a landscape screen
     * with a 360 dp smallest width is not portrait and is below 600, so the overlay goes on the
     * right.
     */
    private void initNavBarView(Context context, ViewGroup decorViewGroup) {
        this.navBarView = new View(context);
        FrameLayout.LayoutParams lp;
        if (this.config.isTablet()) {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, this.config.getNavBarHeight());
            lp.gravity = Gravity.BOTTOM;
        } else {
            lp = new FrameLayout.LayoutParams(this.config.getNavBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.RIGHT;
        }

        this.navBarView.setLayoutParams(lp);
        // Added hidden with the same default color as the status overlay; setNavBarColor or
        // setBarColor replaces the color.
        this.navBarView.setBackgroundColor(-1728053248);
        this.navBarView.setVisibility(View.GONE);
        // FrameLayout params are used, so the gravity and margins take effect only if the decor
        // view lays out children as a FrameLayout.
        decorViewGroup.addView(this.navBarView);
    }

    /**
     * A full-width strip of statusBarHeight, pinned to the top.
     */
    private void initStatusBarView(Context context, ViewGroup decorViewGroup) {
        this.statusBarView = new View(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, this.config.getStatusBarHeight());
        lp.gravity = Gravity.TOP;
        // When a right-side navigation overlay exists, the status strip stops navBarWidth short of
        // it so the two overlays do not overlap in the top-right corner.
        if (this.navBarTranslucent && !this.config.isTablet()) {
            lp.rightMargin = this.config.getNavBarWidth();
        }

        this.statusBarView.setLayoutParams(lp);
        this.statusBarView.setBackgroundColor(-1728053248);
        // Hidden until setStatusBarVisible(true) is called.
        this.statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(this.statusBarView);
    }

    /**
     * Ignored when no navigation overlay was created, which includes screens without a navigation
     * bar.
     */
    public void setNavBarColor(int color) {
        if (this.navBarTranslucent) {
            this.navBarView.setBackgroundColor(color);
        }

    }

    public void setStatusBarColor(int color) {
        if (this.statusBarTranslucent) {
            this.statusBarView.setBackgroundColor(color);
        }

    }

    /**
     * The visible flag is recorded even when there is no status overlay to change.
     */
    public void setStatusBarVisible(boolean show) {
        this.visible = show;
        if (this.statusBarTranslucent) {
            this.statusBarView.setVisibility(show ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Applies one color to both overlays; each half is skipped for a bar that is not translucent.
     */
    public void setBarColor(int color) {
        this.setStatusBarColor(color);
        this.setNavBarColor(color);
    }

    /**
     * Measures the screen and system bars once, at construction, from the activity's resources and
     * display; all fields are final, so they do not follow a later rotation.
     */
    public static class SystemBarConfig {
        /**
         * Resource names looked up through readDimen and hasNavBar.
         */
        private static final String statusBarKey = StringHelper.translate("");
        private static final String navBarHeightKey = StringHelper.translate("");
        private static final String navBarHeightLandscapeKey = StringHelper.translate("");
        private static final String navBarWidthKey = StringHelper.translate("");
        private static final String showNavBarKey = StringHelper.translate("");
        private final boolean portrait;
        private final float smallestWidthDp;
        private final int statusBarHeight;
        private final int actionBarHeight;
        private final int navBarHeight;
        private final int navBarWidth;
        private final boolean hasNavBar;
        private final boolean translucentStatusBar;
        private final boolean translucentNavBar;

        @SuppressLint({"NewApi"})
        private float getSmallestWidthDp(Activity activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }

            float widthDp = (float)metrics.widthPixels / metrics.density;
            float heightDp = (float)metrics.heightPixels / metrics.density;
            return Math.min(widthDp, heightDp);
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int getActionBarHeight(Context context) {
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                result = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
            }

            return result;
        }

        /**
         * Looks a dimension up by name and returns its pixel size, or 0 when getIdentifier finds
         * no such resource and returns 0.
         */
        private int readDimen(Resources res, String resName) {
            int result = 0;
            int resourceId = res.getIdentifier(resName, StringHelper.translate(""), StringHelper.translate(""));
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }

            return result;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int readNavBarHeight(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && this.hasNavBar(context)) {
                String key = this.portrait ? navBarHeightKey : navBarHeightLandscapeKey;
                result = this.readDimen(res, key);
            }

            return result;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int readNavBarWidth(Context context) {
            Resources res = context.getResources();
            int result = 0;
            // The width comes from a single key whatever the orientation, and is likewise 0
            // without a navigation bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && this.hasNavBar(context)) {
                result = this.readDimen(res, navBarWidthKey);
            }

            return result;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private boolean hasNavBar(Context context) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier(showNavBarKey, StringHelper.translate(""), StringHelper.translate(""));
            if (resourceId != 0) {
                boolean hasNav = res.getBoolean(resourceId);
                if (StringHelper.translate("").equals(romProperty)) {
                    hasNav = false;
                } else if (StringHelper.translate("").equals(romProperty)) {
                    hasNav = true;
                }

                return hasNav;
            } else {
                return !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
        }

        public int getNavBarHeight() {
            return this.navBarHeight;
        }

        public int getNavBarWidth() {
            return this.navBarWidth;
        }

        public int getStatusBarHeight() {
            return this.statusBarHeight;
        }

        public boolean isNavBarAvailable() {
            return this.hasNavBar;
        }

        public boolean isTablet() {
            // True for a smallest width of at least 600 dp or for any portrait orientation; only a
            // landscape screen under 600 dp returns false, which moves the navigation overlay to
            // the right edge.
            return this.smallestWidthDp >= 600.0F || this.portrait;
        }

        /**
         * Field order matters here: portrait must be set before readNavBarHeight picks its key.
         */
        private SystemBarConfig(Activity activity, boolean translucentStatusBar, boolean traslucentNavBar) {
            Resources res = activity.getResources();
            this.portrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            this.smallestWidthDp = this.getSmallestWidthDp(activity);
            this.statusBarHeight = this.readDimen(res, StringHelper.translate(""));
            this.actionBarHeight = this.getActionBarHeight(activity);
            this.navBarHeight = this.readNavBarHeight(activity);
            this.navBarWidth = this.readNavBarWidth(activity);
            // Availability comes from the measured height rather than straight from hasNavBar, so
            // a bar whose height resource is missing counts as absent. Example: hasNavBar is true
            // but no dimension matches, so the height is 0 and isNavBarAvailable is false.
            this.hasNavBar = this.navBarHeight > 0;
            this.translucentStatusBar = translucentStatusBar;
            this.translucentNavBar = traslucentNavBar;
        }
    }
}
