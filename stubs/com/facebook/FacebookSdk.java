/* Stand-in for the Facebook SDK's settings (the SDK is not rebuilt). */
package com.facebook;

import android.util.Log;

public class FacebookSdk {
    private static boolean autoLogAppEvents;

    public static String getSdkVersion() {
        // Fixed here; the Facebook SDK returns its own version.
        return "stand-in";
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEvents = enabled;
        Log.i("FacebookSdk", "autoLogAppEvents=" + autoLogAppEvents);
    }
}
