/*
 * Holds the fallback Remote Config values as a read-only map, built once in the static block.
 * Because the map is unmodifiable, callers must copy it before changing entries, as
 * AnalyticsManagerTest does.
 */
package config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Values in effect until Remote Config fetches others; on/off keys are 0 or 1.
 */
public class RemoteConfigDefaults {
    public static final Map<String, Object> DEFAULTS;

    static {
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("interstitial_interval", 3L);
        defaults.put("rewarded_video_interval", 2L);
        defaults.put("buy_chips_rewarded_video_interval", 4L);
        defaults.put("buy_gems_rewarded_video_interval", 5L);
        defaults.put("close_banner_button_on", 1L);
        defaults.put("ask_like_interval", 6L);
        defaults.put("play_time_interval", 7L);
        defaults.put("direct_interstitial_on", 0L);
        defaults.put("log_facebook_app_events_on", 0L);
        // This is the one Boolean value; every other entry is a Long.
        defaults.put("use_low_end_ads", true);
        DEFAULTS = Collections.unmodifiableMap(defaults);
    }
}
