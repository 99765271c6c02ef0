/*
 * Stand-in for the Facebook SDK's LoginManager (its login is a sign-in service, not rebuilt). The
 * sign-in Intent's result decides: RESULT_OK with a "user_id" extra signs that user in, RESULT_OK
 * without one is an error, any other code a cancel.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    private static final int REQUEST_CODE = 2001;
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            String userId = data == null ? null : data.getStringExtra("user_id");
            if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
            } else if (userId == null) {
                callback.onError(new FacebookException("sign-in returned no user id"));
            } else {
                AccessToken token = new AccessToken(userId);
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
            }
        });
    }

    /** Starts the sign-in for result, asking for the permissions. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // Sends an implicit Intent for the caller to answer; the Facebook SDK starts its own login
        // activity and produces the result itself.
        Intent signIn = new Intent("com.facebook.login.SIGN_IN")
            .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(signIn, REQUEST_CODE);
    }
}
