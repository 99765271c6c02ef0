/* Stand-in for the Facebook SDK's login callback (its login is a sign-in service, not rebuilt). */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onCancel();

    void onError(FacebookException error);

    void onSuccess(RESULT result);
}
