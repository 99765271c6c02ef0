/*
 * Drives AppActivity through Robolectric and checks its startup and the managers' output through
 * ShadowLog: insets padding, memory report, default intervals, Firebase events and Facebook login.
 * resetManagers and logs are shared with other test classes. Clearing the manager singletons by
 * reflection makes each test start as a fresh process would. Login outcomes are read from the
 * activity's onLoginResult log lines.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import app.social.AnalyticsManager;
import app.social.FacebookManager;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.ScreenInfoUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /** Each test starts as a new process would, with no manager made yet. */
    public static void resetManagers() throws Exception {
        // Reflects on a private static field named instance; renaming that field in either manager
        // breaks every test that calls this.
        for (Class<?> manager : new Class<?>[] {AnalyticsManager.class, FacebookManager.class}) {
            Field instance = manager.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    public static List<String> logs(String tag) {
        // Returns only the message texts, in the order they were logged.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Before
    public void setUp() throws Exception {
        resetManagers();
    }

    @Test
    public void startPadsContentByTheInsetsItIsGiven() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        WindowInsets insets = new WindowInsets.Builder()
            .setInsetsIgnoringVisibility(WindowInsets.Type.navigationBars(), Insets.of(30, 0, 0, 48))
            .setInsetsIgnoringVisibility(WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0))
            .build();

        content.dispatchApplyWindowInsets(insets);

        // The navigation bar's left 30 is expected to be dropped. Only top and bottom become
        // padding, and the bottom 48 is also kept as the navigation bar height.
        assertEquals(0, content.getPaddingLeft());
        assertEquals(24, content.getPaddingTop());
        assertEquals(0, content.getPaddingRight());
        assertEquals(48, content.getPaddingBottom());
        assertEquals(48, ScreenInfoUtil.getBottomNavigationBarHeight());
    }

    @Test
    public void startReportsMemoryAndPushesDefaultIntervalsAgainAfterTheFetch() {
        Robolectric.buildActivity(AppActivity.class).setup();

        // The memory report is found under tag i by its totalMemory: prefix.
        assertTrue(logs("i").stream().anyMatch(msg -> msg.startsWith("totalMemory:")));
        // These are the Long defaults from RemoteConfigDefaults for keys 0 to 7, in insertion
        // order: interstitial_interval 3 through direct_interstitial_on 0.
        int[] defaults = {3, 2, 4, 5, 1, 6, 7, 0};
        for (int key = 0; key < 8; key++) {
            String update = "onIntervalUpdated key:" + key + " value:" + defaults[key];
            // Each pair must appear exactly twice: once from init and once more after the fetch
            // completes. A third push, or a lost one, fails here.
            assertEquals(update, 2, logs("AppActivity").stream().filter(update::equals).count());
        }
        // The defaults set log_facebook_app_events_on to 0, so the first Facebook SDK log line
        // turns auto logging off.
        assertEquals("autoLogAppEvents=false", logs("FacebookSdk").get(0));
    }

    @Test
    public void gameAnalyticsReachFirebase() {
        Robolectric.buildActivity(AppActivity.class).setup();
        AnalyticsManager analytics = AnalyticsManager.getInstance();

        analytics.logEvent("start");
        analytics.logEventWithKeyValue("shop", "item", "hat");
        analytics.logEventWithParameter("tutorial", "done");
        analytics.earnVirtualCurrency(50);
        analytics.spendVirtualCurrency("hat", 20);
        analytics.levelUp("bear", 3);
        analytics.postScore("bear", 3, 900);
        analytics.setUserProperty("vip", "yes");

        // The stub prints parameters sorted by key, which fixes the order within each line. The
        // currency events add the name chips and carry the amount as a double.
        assertEquals(List.of(
            "event start",
            "event shop item=hat",
            "event tutorial tutorial=done",
            "event earn_virtual_currency value=50.0 virtual_currency_name=chips",
            "event spend_virtual_currency item_name=hat value=20.0 virtual_currency_name=chips",
            "event level_up character=bear level=3",
            "event post_score character=bear level=3 value=900",
            "user property vip=yes"), logs("FirebaseAnalytics"));
    }

    @Test
    public void facebookLoginReachesTheActivity() {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        FacebookManager facebook = FacebookManager.getInstance();
        // Before any login, the id is the text "null", not a null reference.
        assertEquals("null", facebook.getFacebookId());

        facebook.loginFacebook2();
        // The test plays the sign-in screen: it answers the started request with a user_id extra.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(signIn);
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
            new Intent().putExtra("user_id", "1234"));

        assertEquals(List.of("onLoginResult:true"), loginResults());
        assertEquals("1234", facebook.getFacebookId());
    }

    @Test
    public void cancelledOrIdlessLoginFails() {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        FacebookManager.getInstance().loginFacebook2();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancel and an OK without user_id each give onLoginResult false, in that order.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent());

        assertEquals(List.of("onLoginResult:false", "onLoginResult:false"), loginResults());
    }

    @Test
    public void eachLoginHeardBeforeItsTokenReportsOnce() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        AccessToken.setCurrentAccessToken(null);
        // Loads FacebookManager$1 by name and builds one with the manager as its outer instance,
        // so that onSuccess can be called directly.
        Constructor<?> loginCallback = Class.forName("app.social.FacebookManager$1")
            .getDeclaredConstructor(FacebookManager.class);
        loginCallback.setAccessible(true);
        FacebookCallback<LoginResult> callback =
            (FacebookCallback<LoginResult>) loginCallback.newInstance(FacebookManager.getInstance());

        // Two successes arrive before any token exists. After two token changes, the test expects
        // exactly two true results and the first token's user id.
        callback.onSuccess(new LoginResult(null));
        callback.onSuccess(new LoginResult(null));
        AccessToken.setCurrentAccessToken(new AccessToken("1234"));
        AccessToken.setCurrentAccessToken(new AccessToken("5678"));

        assertEquals(List.of("onLoginResult:true", "onLoginResult:true"), loginResults());
        assertEquals("1234", FacebookManager.getInstance().getFacebookId());
    }

    /**
     * Keeps only onLoginResult lines, dropping the onIntervalUpdated lines that share the
     * AppActivity tag.
     */
    private static List<String> loginResults() {
        return logs("AppActivity").stream().filter(msg -> msg.startsWith("onLoginResult"))
            .collect(Collectors.toList());
    }
}
