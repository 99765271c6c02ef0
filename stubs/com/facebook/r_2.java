/* Stand-in for the Facebook SDK's exception (its login is a sign-in service, not rebuilt). */
package com.facebook;

public class r_2 extends RuntimeException {
    public r_2(String message) {
        super(message);
    }
}
