/* Stand-in for the Facebook SDK's access token (its login is a sign-in service, not rebuilt). */
package com.facebook;

public class AccessToken {
    private static AccessToken current;
    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    /** The current token, or null. */
    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    /** Makes the token current and tells every live tracker. */
    public static void setCurrentAccessToken(AccessToken token) {
        AccessToken old;
        synchronized (AccessToken.class) {
            old = current;
            current = token;
        }
        // Tells trackers synchronously, even of an unchanged token; the Facebook SDK broadcasts
        // only changes, and asynchronously.
        AccessTokenTracker.tellAll(old, token);
    }

    public String getUserId() {
        return userId;
    }
}
