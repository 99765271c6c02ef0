/*
 * Forwards error-level messages to android.util.Log under the given tag.
 */
package org.cocos2dx.cpp;

import android.util.Log;

public class DLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
