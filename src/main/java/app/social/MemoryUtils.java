/*
 * Reads device memory through ActivityManager to log it in readable units and to classify a device
 * as low-end. formatBytes scales by powers of 1024 with two decimals in US locale, and
 * isLowEndDevice flags devices with under 4 GiB of total memory.
 */
package app.social;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Locale;

import org.cocos2dx.cpp.DLog;

public abstract class MemoryUtils {
    private static String TAG = "i";

    /**
     * Negative counts fall in the first branch; each later branch covers one 1024-fold range, so
     * 1536 gives "1.50 KB" and 5368709120 gives "5.00 GB".
     */
    public static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return formatDecimal((double) bytes) + " byte";
        } else if (bytes >= 1024 && bytes < 1048576) {
            return formatDecimal(((double) bytes) / 1024) + " KB";
        } else if (bytes >= 1048576 && bytes < 1073741824) {
            return formatDecimal(((double) bytes) / 1048576) + " MB";
        } else if (bytes >= 1073741824 && bytes < 1099511627776L) {
            return formatDecimal(((double) bytes) / 1073741824) + " GB";
        } else if (bytes < 1099511627776L || bytes >= 1125899906842624L) {
            return (bytes < 1125899906842624L || bytes >= 1152921504606846976L) ? bytes >= 1152921504606846976L ? formatDecimal(((double) bytes) / 1.152921504606847E18d) + " Eb" : "0" : formatDecimal(((double) bytes) / 1.1258999068426240E15d) + " Pb";
        } else {
            return formatDecimal(((double) bytes) / 1.099511627776E12d) + " TB";
        }
    }

    private static String formatDecimal(double value) {
        // Locale.US keeps the decimal separator a dot whatever the device locale.
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * A null context returns false without querying memory.
     */
    public static boolean isLowEndDevice(Context context) {
        boolean isLowEnd = false;
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(mi);
            long percentAvail = (mi.availMem * 100) / mi.totalMem;
            DLog.e(TAG, "3G:4294967296");
            // The threshold is 2^32 bytes, so a 3 GiB device counts as low-end and one with
            // exactly 4 GiB does not.
            if (mi.totalMem < 4294967296L) {
                isLowEnd = true;
            }
            DLog.e(TAG, "isLowEnd:" + isLowEnd);
        }
        return isLowEnd;
    }

    public static void logMemoryInfo(Context context) {
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(mi);
            // Integer division truncates before the float conversion, so 1.5 GiB free of 4 GiB
            // gives 37.0; zero total memory yields 0.0.
            float percentAvail = mi.totalMem > 0 ? (mi.availMem * 100) / mi.totalMem : 0.0F;
            DLog.e(TAG, "totalMemory:" + formatBytes(mi.totalMem));
            DLog.e(TAG, "availMemory:" + formatBytes(mi.availMem));
            DLog.e(TAG, "usedMemory:" + formatBytes(mi.totalMem - mi.availMem));
            DLog.e(TAG, "precentlong:" + percentAvail);
        }
    }
}
