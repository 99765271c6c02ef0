/*
 * Integer request codes kept as public, non-final statics, each with a distinct value.
 */
package org.cocos2dx.cpp;

public class RequestCode {
    public static int REQUEST_ENABLE_BLUETOOTH = 1002;
    public static int REQUEST_BLUETOOTH_DISCOVERABLE = 1003;
    public static int REQUEST_HUAWEI_LOGIN = 1004;
    public static int REQUEST_HUAWEI_BUY = 1005;
}
