/*
 * Holds one app-wide static string that other code may read or reassign.
 */
package org.cocos2dx.cpp;

public class AppConfig {
    public static String IOS_LINK = "https://apps.apple.com/us/app/idAPP_ID";
}
