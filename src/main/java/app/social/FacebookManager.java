/*
 * Drives Facebook login and records the logged-in user's id. init stores an Activity context and a
 * LoginListener and registers a login callback with the SDK's LoginManager. loginFacebook2 starts
 * a public_profile read-permission login, and the host must forward activity results through
 * onActivityResult for that callback to fire. Each outcome reaches the listener as
 * onLoginResult(true) or onLoginResult(false), with the id kept in facebookId. AnalyticsManager
 * also calls setAutoLogAppEvents here on each config refresh.
 */
package app.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.cocos2dx.cpp.DLog;

public class FacebookManager {
    private static FacebookManager instance;
    private static String TAG = "e";
    /**
     * Null is allowed; each report is skipped when no listener was given.
     */
    private LoginListener callback;
    private Context context;
    /**
     * Holds the user id string from the access token; it stays unset until a login succeeds, so
     * getFacebookId then yields "null".
     */
    public AtomicReference facebookId = new AtomicReference();
    /**
     * Created in initFacebook; it stays null until init runs, so onActivityResult forwards nothing
     * before then.
     */
    private CallbackManager callbackManager;

    /**
     * Synchronized on the class, so one instance is created even when first calls race.
     */
    public static synchronized FacebookManager getInstance() {
        if (instance == null) {
            instance = new FacebookManager();
        }
        return instance;
    }

    private FacebookManager() {
    }

    /**
     * Each call creates a fresh CallbackManager, and only the latest one receives forwarded
     * activity results.
     */
    private void initFacebook() {
        DLog.e(TAG, "facebook version " + FacebookSdk.getSdkVersion());
        AdSettings.setDataProcessingOptions(new String[]{"LDU"}, 0, 0);
        this.callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookCallback<LoginResult>() {
            // Cancel and error both report false, leaving facebookId unchanged.
            @Override
            public void onCancel() {
                DLog.e(FacebookManager.TAG, "onCancel");
                if (FacebookManager.this.callback != null) {
                    FacebookManager.this.callback.onLoginResult(false);
                }
            }

            @Override
            public void onError(FacebookException error) {
                DLog.e(FacebookManager.TAG, "onError" + error);
                if (FacebookManager.this.callback != null) {
                    FacebookManager.this.callback.onLoginResult(false);
                }
            }

            // The listener hears true at once only when AccessToken.getCurrentAccessToken() is
            // non-null; otherwise the outcome comes later from the tracker below.
            public void handleLoginResult(LoginResult loginResult) {
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                if (accessToken == null) {
                    // No current value yet: wait for the tracker to report a change
                    AccessTokenTracker accessTokenTracker = new AccessTokenTracker() {
                        @Override
                        protected void onCurrentAccessTokenChanged(AccessToken oldToken, AccessToken newToken) {
                            stopTracking();
                            // Reads AccessToken.getCurrentAccessToken() again instead of newToken;
                            // a null there reports false.
                            AccessToken currentToken = AccessToken.getCurrentAccessToken();
                            if (currentToken != null) {
                                FacebookManager.this.facebookId.set(currentToken.getUserId());
                                DLog.e(FacebookManager.TAG, "facebookId" + FacebookManager.this.facebookId.toString());
                                if (FacebookManager.this.callback != null) {
                                    FacebookManager.this.callback.onLoginResult(true);
                                }
                            } else if (FacebookManager.this.callback != null) {
                                FacebookManager.this.callback.onLoginResult(false);
                            }
                        }
                    };
                    // Returning here reports nothing yet; the tracker is kept in no field and stops
                    // once it has reported.
                    return;
                }
                // The token is already present, so its user id is stored and success is reported
                // at once.
                FacebookManager.this.facebookId.set(accessToken.getUserId());
                DLog.e(FacebookManager.TAG, "facebookId" + FacebookManager.this.facebookId.toString());
                if (FacebookManager.this.callback != null) {
                    FacebookManager.this.callback.onLoginResult(true);
                }
            }

            // Success defers to handleLoginResult, which ignores the passed LoginResult and reads
            // the current token instead.
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleLoginResult(loginResult);
            }
        });
    }

    /**
     * context must be an Activity, since loginFacebook2 casts it; call this before loginFacebook2
     * and onActivityResult.
     */
    public void init(Context context, LoginListener callback) {
        this.context = context;
        this.callback = callback;
        initFacebook();
    }

    /**
     * Returns the stored id's string form: the id after login, or "null" before any login.
     */
    public String getFacebookId() {
        if (this.facebookId != null) {
            return this.facebookId.toString();
        }
        return "";
    }

    /**
     * Opens the Facebook login flow on the stored Activity; the result arrives asynchronously
     * through the registered callback once onActivityResult is forwarded.
     */
    public void loginFacebook2() {
        DLog.e(TAG, "loginFacebook(A)");
        LoginManager.getInstance().logInWithReadPermissions((Activity) this.context, Arrays.asList("public_profile"));
        DLog.e(TAG, "loginFacebook(B)");
    }

    /**
     * Forwards every activity result to the SDK; any exception thrown while handling it is
     * discarded.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (this.callbackManager != null) {
                this.callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Applies process-wide to the Facebook SDK.
     */
    public void setAutoLogAppEvents(boolean enable) {
        DLog.e(TAG, "setAutoLogAppEvents:" + enable);
        FacebookSdk.setAutoLogAppEventsEnabled(enable);
    }
}
