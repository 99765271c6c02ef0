/*
 * Derives system bar and cutout insets and applies them as padding to a given view. On API 28 and
 * above, setupInsetsListener installs a listener that pads the top with the larger of the cutout
 * safe inset and, on API 30 and above, the status bar inset. It pads the bottom with the
 * navigation bar height from the private helper. That helper also stores the height in a static
 * field returned by the public no-argument getter, so the getter reads 0 until the listener has
 * run at least once.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

public final class ScreenInfoUtil {

    private static final String TAG = "ScreenInfoUtil";
    /**
     * This value is shared by every view given to setupInsetsListener, so it holds whichever
     * insets pass ran last.
     */
    private static int bottomNavBarHeight = 0;

    // Private constructor to enforce static usage
    private ScreenInfoUtil() {}

    public static int getBottomNavigationBarHeight() {
        return bottomNavBarHeight;
    }

    /**
     * Retrieves the device's Android API level.
     */
    public static int getDeviceApiLevel() {
        return Build.VERSION.SDK_INT;
    }
    /**
     * Returns 0 when the platform dimen is not found. Otherwise it returns the configured pixel
     * size, without checking whether a bar is actually shown.
     */
    private static int getLegacyNavigationBarHeight(Activity activity) {
        int notiBarHeight = 0;
        // On Android 10 (Q) and earlier, or as a fallback, try to get from resources
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            notiBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return notiBarHeight;
    }

    public static void setupInsetsListener(Activity activity, View navBar) {
        // A null view installs nothing, so the cached height stays at its previous value.
        if (navBar == null) {
            return;
        }

        // Below API 28 no listener is installed, so getBottomNavigationBarHeight() keeps returning
        // 0.
        if (Build.VERSION.SDK_INT >= 28) {
            navBar.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    int bottomPadding = getBottomNavigationBarHeight(activity, insets);
                    int topPadding = 0;

                    // Calculate the safe top inset (for notch/cutout)
                    DisplayCutout cutout = insets.getDisplayCutout();
                    if (cutout != null) {
                        // Clamps at 0 so a negative inset can never produce negative padding.
                        topPadding = Math.max(0, cutout.getSafeInsetTop());
                    }

                    if (Build.VERSION.SDK_INT >= 30) {
                        int statusBarTop = insets
                            .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                            .top;
                        // With a cutout inset of 80 and a status bar inset of 63, for example, the
                        // top padding becomes 80.
                        topPadding = Math.max(topPadding, statusBarTop);
                    }

                    Log.d(TAG, "Applying padding: Bottom=" + bottomPadding + ", Top=" + topPadding);
                    // Left and right padding are set to 0, which replaces any side padding the
                    // view already had.
                    v.setPadding(0, topPadding, 0, bottomPadding);

                    // Consume the insets for Android R and above, as we've handled them.
                    if (Build.VERSION.SDK_INT >= 30) {
                        // Returning CONSUMED stops descendants from receiving these insets again.
                        // Below API 30 the older consume call gives the same effect.
                        return WindowInsets.CONSUMED;
                    }
                    return insets.consumeSystemWindowInsets();
                }
            });
        }
    }

    private static int getBottomNavigationBarHeight(Activity activity, WindowInsets insets) {

        // Reset first, so a branch that finds nothing leaves 0 instead of a stale height from an
        // earlier pass.
        bottomNavBarHeight = 0;
        Log.d(TAG, "Getting bottom nav bar height. Device API Level: " + getDeviceApiLevel());

        // Insets are read ignoring visibility, so a temporarily hidden navigation bar still counts
        // toward the height.
        if (Build.VERSION.SDK_INT >= 30) { // Android 11 (R)
            // Use navigationBars() to get the height of the navigation bar
            bottomNavBarHeight = insets
                .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars())
                .bottom;
            Log.d(TAG,
                "Via WindowInsets.Type.navigationBars() (API 30+): " + bottomNavBarHeight + "px");

        } else if (Build.VERSION.SDK_INT >= 28) { // Android 9 (Pie) and Android 10 (Q)
            DisplayCutout displayCutout = insets.getDisplayCutout();
            if (displayCutout != null) {
                // Because the field was just reset to 0, this max simply takes the cutout's bottom
                // safe inset.
                bottomNavBarHeight =
                    Math.max(bottomNavBarHeight, displayCutout.getSafeInsetBottom());
                Log.d(TAG, "Via DisplayCutout.getSafeInsetBottom() (API 28+): "
                    + displayCutout.getSafeInsetBottom() + "px");
            }
            // Fallback for Android 9/10 if DisplayCutout doesn't give it or it's 0
            if (bottomNavBarHeight == 0) {
                bottomNavBarHeight = getLegacyNavigationBarHeight(activity);
                Log.d(TAG, "Via Legacy Resource ID (API 28/29 fallback): " + bottomNavBarHeight +
                    "px");
            }

        } else { // Below Android 9 (API 28)
            bottomNavBarHeight = getLegacyNavigationBarHeight(activity);
            Log.d(TAG, "Via Legacy Resource ID (Pre-API 28): " + bottomNavBarHeight + "px");
        }

        return bottomNavBarHeight;
    }
}
