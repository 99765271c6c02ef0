/* Stand-in for the Facebook SDK's access token tracker (its login is a sign-in service, not rebuilt). */
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class V_2 {
    private static final List<V_2> trackers = new CopyOnWriteArrayList<>();

    /** Created, it tracks. */
    protected V_2() {
        trackers.add(this);
    }

    static void tellAll(S_2 oldToken, S_2 newToken) {
        for (V_2 tracker : trackers) {
            tracker.b(oldToken, newToken);
        }
    }

    public void stopTracking() {
        trackers.remove(this);
    }

    /** Told of a change of the current token. */
    protected abstract void b(S_2 oldToken, S_2 newToken);
}
