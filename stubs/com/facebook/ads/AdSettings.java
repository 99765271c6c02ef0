/* Stand-in for the Audience Network's AdSettings (the ad SDK is not rebuilt). */
package com.facebook.ads;

import android.util.Log;

import java.util.Arrays;

public class AdSettings {
    private static String[] dataProcessingOptions;
    private static int country;
    private static int state;

    public static void setDataProcessingOptions(String[] options, int country, int state) {
        AdSettings.dataProcessingOptions = options;
        AdSettings.country = country;
        AdSettings.state = state;
        Log.i("AdSettings", "dataProcessingOptions=" + Arrays.toString(options)
            + " country=" + country + " state=" + state);
    }
}
