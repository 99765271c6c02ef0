/*
 * Exercises AnalyticsManager against the logging Firebase and Facebook stubs, resetting the
 * singletons before each test. It checks that events logged before init are dropped. It also
 * checks that every updateConfig call rereads use_low_end_ads and log_facebook_app_events_on from
 * Remote Config.
 */
package app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import config.RemoteConfigDefaults;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.AppActivityTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {
    @Before
    public void setUp() throws Exception {
        AppActivityTest.resetManagers();
    }

    @Test
    public void logEventBeforeInitIsDropped() {
        // No activity was built, so init never ran and the event must not reach the
        // FirebaseAnalytics log.
        AnalyticsManager.getInstance().logEvent("start");

        assertTrue(AppActivityTest.logs("FirebaseAnalytics").isEmpty());
    }

    @Test
    public void lowEndAdsAndFacebookAutoLoggingFollowTheConfig() {
        Robolectric.buildActivity(AppActivity.class).setup();
        AnalyticsManager analytics = AnalyticsManager.getInstance();
        Map<String, Object> config = new HashMap<>(RemoteConfigDefaults.DEFAULTS);
        // Clears the activity's own startup logs so that only the two updateConfig calls below are
        // counted.
        ShadowLog.clear();

        config.put("use_low_end_ads", false);
        // A value of 2, not just 1, turns auto logging on, as the first expected log line shows.
        config.put("log_facebook_app_events_on", 2L);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        analytics.updateConfig();
        assertFalse(analytics.useLowEndAds);

        // The String "true" still reads as true, because the stub's getBoolean parses
        // String.valueOf of the stored value.
        config.put("use_low_end_ads", "true");
        config.put("log_facebook_app_events_on", 0L);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        analytics.updateConfig();
        assertTrue(analytics.useLowEndAds);

        assertEquals(List.of("autoLogAppEvents=true", "autoLogAppEvents=false"),
            AppActivityTest.logs("FacebookSdk"));
    }
}
