/*
 * Logs game analytics events to Firebase Analytics and turns Firebase Remote Config values into ad
 * and prompt settings. One shared instance is created lazily; init binds it to an Activity,
 * applies bundled defaults, and then fetches remote values. Each refresh runs updateConfig, which
 * pushes eight values to an IntervalListener keyed by AdConfigKey ordinal, stores the low-end-ads
 * flag and switches Facebook automatic app-event logging through FacebookManager. Several logging
 * calls depend on init having run first.
 */
package app.social;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import config.RemoteConfigDefaults;

import org.cocos2dx.cpp.DLog;

public class AnalyticsManager {
    private static AnalyticsManager instance;
    private static String TAG = "g";
    private Context context;
    private FirebaseAnalytics firebaseAnalytics;
    private IntervalListener listener;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Starts true and is overwritten from the use_low_end_ads config value on each updateConfig.
     */
    public boolean useLowEndAds = true;

    /**
     * Order matters: ordinals are the integer keys sent to IntervalListener, so
     * INTERSTITIAL_INTERVAL is 0 and DIRECT_INTERSTITIAL_ON is 7; reordering or inserting entries
     * changes what listeners receive.
     */
    public enum AdConfigKey {
        INTERSTITIAL_INTERVAL,
        REWARDED_VIDEO_INTERVAL,
        BUY_CHIPS_REWARDED_VIDEO_INTERVAL,
        BUY_GEMS_REWARDED_VIDEO_INTERVAL,
        CLOSE_BANNER_BUTTON_ON,
        ASK_LIKE_INTERVAL,
        PLAY_TIME_INTERVAL,
        DIRECT_INTERSTITIAL_ON,
        LOG_FACEBOOK_APP_EVENTS_ON
    }

    /**
     * Synchronized so racing first calls still create just one instance.
     */
    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    private AnalyticsManager() {
    }

    /**
     * Uses firebaseAnalytics without a null check, so init must have run; the amount is sent as a
     * double.
     */
    public void earnVirtualCurrency(long value) {
        Bundle params = new Bundle();
        params.putDouble("value", (double) value);
        params.putString("virtual_currency_name", "chips");
        this.firebaseAnalytics.logEvent("earn_virtual_currency", params);
        DLog.e(TAG, "earnVirtualCurrency value:" + value);
    }

    public void levelUp(String character, int level) {
        Bundle params = new Bundle();
        params.putString("character", character);
        params.putLong("level", (long) level);
        this.firebaseAnalytics.logEvent("level_up", params);
        DLog.e(TAG, "levelUp character:" + character + " level:" + level);
    }

    /**
     * Before init, nothing is logged and no error is raised.
     */
    public void logEvent(String event) {
        if (this.firebaseAnalytics != null) {
            this.firebaseAnalytics.logEvent(event, new Bundle());
            DLog.e(TAG, "logEvent:" + event);
        }
    }

    public void logEventWithKeyValue(String event, String key, String value) {
        if (this.firebaseAnalytics != null) {
            Bundle params = new Bundle();
            params.putString(key, value);
            this.firebaseAnalytics.logEvent(event, params);
            DLog.e(TAG, "logEvent event:" + event + " key:" + key + " value:" + value);
        }
    }

    /**
     * The key serves as both event name and parameter name; for example, ("shop", "open") logs
     * event shop with shop=open.
     */
    public void logEventWithParameter(String key, String value) {
        if (this.firebaseAnalytics != null) {
            Bundle params = new Bundle();
            params.putString(key, value);
            this.firebaseAnalytics.logEvent(key, params);
            DLog.e(TAG, "logEventWithParameter key:" + key + " value:" + value);
        }
    }

    /**
     * Like levelUp, this needs init first; level and value are sent as longs.
     */
    public void postScore(String character, int level, long value) {
        Bundle params = new Bundle();
        params.putString("character", character);
        params.putLong("level", (long) level);
        params.putLong("value", value);
        this.firebaseAnalytics.logEvent("post_score", params);
        DLog.e(TAG, "levelUp value:" + value + " level:" + level);
    }

    /**
     * Set this before init to receive the first update built from defaults; a listener set later
     * only sees values after a successful fetch.
     */
    public void setListener(IntervalListener l) {
        this.listener = l;
    }

    /**
     * c must be an Activity because the fetch listener is bound to it; passing another Context
     * fails with ClassCastException.
     */
    public void init(Context c) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(c);
        this.context = c;
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        this.remoteConfig.setDefaultsAsync(RemoteConfigDefaults.DEFAULTS);
        // Runs a first update straight away, before the fetch below has finished.
        updateConfig();
        this.remoteConfig.fetchAndActivate().addOnCompleteListener((Activity) c, new OnCompleteListener() {
            @Override
            public void onComplete(Task task) {
                // A failed fetch leaves the values from the first update in place.
                if (task.isSuccessful()) {
                    AnalyticsManager.this.updateConfig();
                }
            }
        });
    }

    public void setUserProperty(String key, String value) {
        if (this.firebaseAnalytics != null) {
            this.firebaseAnalytics.setUserProperty(key, value);
        }
    }

    public void spendVirtualCurrency(String itemName, long value) {
        Bundle params = new Bundle();
        params.putString("item_name", itemName);
        params.putDouble("value", (double) value);
        params.putString("virtual_currency_name", "chips");
        this.firebaseAnalytics.logEvent("spend_virtual_currency", params);
        DLog.e(TAG, "spendVirtualCurrency item:" + itemName + " value:" + value);
    }

    /**
     * Reads every key fresh from remote config; getLong values are narrowed to int, so values
     * outside the int range wrap.
     */
    public void updateConfig() {
        int interstitial_interval = (int) this.remoteConfig.getLong("interstitial_interval");
        int rewarded_video_interval = (int) this.remoteConfig.getLong("rewarded_video_interval");
        int buy_chips_rewarded_video_interval = (int) this.remoteConfig.getLong("buy_chips_rewarded_video_interval");
        int buy_gems_rewarded_video_interval = (int) this.remoteConfig.getLong("buy_gems_rewarded_video_interval");
        int close_banner_button_on = (int) this.remoteConfig.getLong("close_banner_button_on");
        int ask_like_interval = (int) this.remoteConfig.getLong("ask_like_interval");
        int play_time_interval = (int) this.remoteConfig.getLong("play_time_interval");
        int direct_interstitial_on = (int) this.remoteConfig.getLong("direct_interstitial_on");
        int log_facebook_app_events_on = (int) this.remoteConfig.getLong("log_facebook_app_events_on");
        this.useLowEndAds = this.remoteConfig.getBoolean("use_low_end_ads");
        // Without a listener, the interval values are read, but only the ad flag and the Facebook
        // switch take effect.
        if (this.listener != null) {
            DLog.e(TAG, "update(A) buyChipsRewardedVideoInterval:" + buy_chips_rewarded_video_interval);
            this.listener.onIntervalUpdated(AdConfigKey.INTERSTITIAL_INTERVAL.ordinal(), interstitial_interval);
            this.listener.onIntervalUpdated(AdConfigKey.REWARDED_VIDEO_INTERVAL.ordinal(), rewarded_video_interval);
            this.listener.onIntervalUpdated(AdConfigKey.BUY_CHIPS_REWARDED_VIDEO_INTERVAL.ordinal(), buy_chips_rewarded_video_interval);
            this.listener.onIntervalUpdated(AdConfigKey.BUY_GEMS_REWARDED_VIDEO_INTERVAL.ordinal(), buy_gems_rewarded_video_interval);
            this.listener.onIntervalUpdated(AdConfigKey.CLOSE_BANNER_BUTTON_ON.ordinal(), close_banner_button_on);
            this.listener.onIntervalUpdated(AdConfigKey.ASK_LIKE_INTERVAL.ordinal(), ask_like_interval);
            this.listener.onIntervalUpdated(AdConfigKey.PLAY_TIME_INTERVAL.ordinal(), play_time_interval);
            this.listener.onIntervalUpdated(AdConfigKey.DIRECT_INTERSTITIAL_ON.ordinal(), direct_interstitial_on);
            DLog.e(TAG, "update(B) closeBannerButtonOn:" + close_banner_button_on);
        }
        // Any positive value enables Facebook automatic logging; zero or negative disables it, so
        // 1 gives true and 0 gives false.
        if (log_facebook_app_events_on > 0) {
            FacebookManager.getInstance().setAutoLogAppEvents(true);
        } else {
            FacebookManager.getInstance().setAutoLogAppEvents(false);
        }
    }
}
