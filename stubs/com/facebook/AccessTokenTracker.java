/* Stand-in for the Facebook SDK's access token tracker (its login is a sign-in service, not rebuilt). */
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AccessTokenTracker {
    private static final List<AccessTokenTracker> trackers = new CopyOnWriteArrayList<>();

    /** Created, it tracks. */
    protected AccessTokenTracker() {
        trackers.add(this);
    }

    static void tellAll(AccessToken oldToken, AccessToken newToken) {
        for (AccessTokenTracker tracker : trackers) {
            tracker.onCurrentAccessTokenChanged(oldToken, newToken);
        }
    }

    public void stopTracking() {
        trackers.remove(this);
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldToken, AccessToken newToken);
}
