/* Stand-in for the Facebook SDK's login callback (its login is a sign-in service, not rebuilt). */
package com.facebook;

public interface o_2 {
    /** The sign-in was cancelled. */
    void a();

    /** The sign-in failed. */
    void b(r_2 error);

    void onSuccess(Object result);
}
