/*
 * Hosts the game in an empty FrameLayout. On create it wires screen insets, memory logging and the
 * Facebook and analytics managers, passing itself as the listener for config intervals and login
 * results. Activity results are forwarded to FacebookManager so that sign-in replies reach its
 * callbacks. Both listener methods only log under the AppActivity tag, which the tests read back.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import app.social.AnalyticsManager;
import app.social.FacebookManager;
import app.social.IntervalListener;
import app.social.LoginListener;
import app.social.MemoryUtils;

import org.cocos2dx.lib.ScreenInfoUtil;

public class AppActivity extends Activity implements IntervalListener, LoginListener {
    private static String TAG = "AppActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        setContentView(content);
        // The tests check that status and navigation bar insets become the top and bottom padding
        // of this view.
        ScreenInfoUtil.setupInsetsListener(this, content);
        MemoryUtils.logMemoryInfo(this);
        FacebookManager.getInstance().init(this, this);
        // The listener goes first, so the updateConfig inside init reaches it.
        AnalyticsManager.getInstance().setListener(this);
        AnalyticsManager.getInstance().init(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FacebookManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On a phone the native game takes the value from here.
     */
    @Override
    public void onIntervalUpdated(int key, int value) {
        DLog.e(TAG, "onIntervalUpdated key:" + key + " value:" + value);
    }

    @Override
    public void onLoginResult(boolean success) {
        DLog.e(TAG, "onLoginResult:" + success);
    }
}
