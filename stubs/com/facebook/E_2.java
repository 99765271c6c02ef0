/* Stand-in for the Facebook SDK's settings (the SDK is not rebuilt). */
package com.facebook;

import android.util.Log;

public class E_2 {
    private static boolean autoLogAppEvents;

    /** The SDK's version text. */
    public static String B() {
        return "stand-in";
    }

    /** Sets automatic app-event logging. */
    public static void V(boolean enabled) {
        autoLogAppEvents = enabled;
        Log.i("FacebookSdk", "autoLogAppEvents=" + autoLogAppEvents);
    }
}
