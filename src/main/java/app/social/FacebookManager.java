package app.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.E_2;
import com.facebook.S_2;
import com.facebook.V_2;
import com.facebook.ads.AdSettings;
import com.facebook.login.F_2;
import com.facebook.login.LoginManager;
import com.facebook.o_2;
import com.facebook.r_2;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.cocos2dx.cpp.DLog;

/**
 * Singleton shared by init, login and the activity-result hook; the login outcome reaches only the
 * LoginListener passed to init.
 */
public class FacebookManager {
    private static FacebookManager instance;
    private static String TAG = "e";
    private LoginListener callback;
    private Context context;
    /**
     * Before any id is stored, getFacebookId returns the text "null", because
     * AtomicReference.toString renders its current value.
     */
    public AtomicReference facebookId = new AtomicReference();
    private CallbackManager loginManager;

    /**
     * Static synchronized and the inner block use the same class monitor, so one instance is
     * created even when first calls race.
     */
    public static synchronized FacebookManager getInstance() {
        FacebookManager facebookManager;
        synchronized (FacebookManager.class) {
            if (instance == null) {
                instance = new FacebookManager();
            }
            facebookManager = instance;
        }
        return facebookManager;
    }

    private FacebookManager() {
    }

    private void initFacebook() {
        DLog.e(TAG, "facebook version " + E_2.B());
        AdSettings.setDataProcessingOptions(new String[]{"LDU"}, 0, 0);
        // Must exist before results arrive; onActivityResult drops them while this is still null.
        this.loginManager = CallbackManager.Factory.create();
        // Every outcome goes to callback.onLoginResult, and each path checks for null because init
        // accepts a null listener.
        LoginManager.getInstance().registerCallback(this.loginManager, new o_2() {
            @Override
            public void a() {
                DLog.e(FacebookManager.TAG, "onCancel");
                if (FacebookManager.this.callback != null) {
                    FacebookManager.this.callback.onLoginResult(false);
                }
            }

            @Override
            public void b(r_2 error) {
                DLog.e(FacebookManager.TAG, "onError" + error);
                if (FacebookManager.this.callback != null) {
                    FacebookManager.this.callback.onLoginResult(false);
                }
            }

            // The listener hears true at once only when S_2.b() is non-null; otherwise the outcome
            // comes later from the tracker below.
            public void handleLoginResult(F_2 loginResult) {
                S_2 accessToken = S_2.b();
                if (accessToken == null) {
                    // No current value yet: wait for the tracker to report a change
                    V_2 accessTokenTracker = new V_2() {
                        @Override
                        protected void b(S_2 oldToken, S_2 newToken) {
                            stopTracking();
                            // Reads S_2.b() again instead of newToken; a null there reports false.
                            S_2 loginTokenC = S_2.b();
                            if (loginTokenC != null) {
                                FacebookManager.this.facebookId.set(loginTokenC.c());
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
                FacebookManager.this.facebookId.set(accessToken.c());
                DLog.e(FacebookManager.TAG, "facebookId" + FacebookManager.this.facebookId.toString());
                if (FacebookManager.this.callback != null) {
                    FacebookManager.this.callback.onLoginResult(true);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                handleLoginResult((F_2) obj);
            }
        });
    }

    /**
     * context must be an Activity, since loginFacebook2 casts it; call this before logging in.
     */
    public void init(Context context2, LoginListener callback2) {
        this.context = context2;
        this.callback = callback2;
        initFacebook();
    }

    public String getFacebookId() {
        AtomicReference atomicReference = this.facebookId;
        if (atomicReference != null) {
            return atomicReference.toString();
        }
        return "";
    }

    public void loginFacebook2() {
        DLog.e(TAG, "loginFacebook(A)");
        // Asks only for public_profile.
        LoginManager.getInstance().l((Activity) this.context, Arrays.asList("public_profile"));
        DLog.e(TAG, "loginFacebook(B)");
    }

    /**
     * Forward from the host Activity; does nothing before init, and any exception is swallowed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (this.loginManager != null) {
                this.loginManager.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called on every AnalyticsManager.updateConfig.
     */
    public void setAutoLogAppEvents(boolean enable) {
        DLog.e(TAG, "setAutoLogAppEvents:" + enable);
        E_2.V(enable);
    }
}
