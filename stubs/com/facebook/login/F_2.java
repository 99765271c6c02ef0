/* Stand-in for the Facebook SDK's login result (its login is a sign-in service, not rebuilt). */
package com.facebook.login;

import com.facebook.S_2;

public class F_2 {
    private final S_2 accessToken;

    public F_2(S_2 accessToken) {
        this.accessToken = accessToken;
    }
}
