/* Stand-in for the Facebook SDK's access token (its login is a sign-in service, not rebuilt). */
package com.facebook;

public class S_2 {
    private static S_2 current;
    private final String userId;

    public S_2(String userId) {
        this.userId = userId;
    }

    /** The current token, or null. */
    public static synchronized S_2 b() {
        return current;
    }

    /** Makes the token current and tells every live tracker. */
    public static void setCurrent(S_2 token) {
        S_2 old;
        synchronized (S_2.class) {
            old = current;
            current = token;
        }
        V_2.tellAll(old, token);
    }

    /** The user id. */
    public String c() {
        return userId;
    }
}
