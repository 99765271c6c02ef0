/*
 * Single-method callback; the tests show that cancelled logins and logins without a user id report
 * false.
 */
package app.social;

/**
 * Hears the outcome of FacebookManager.loginFacebook2.
 */
public interface LoginListener {
    void onLoginResult(boolean success);
}
