/*
 * Stand-in for Play services' Task (its AAR needs AndroidX fragment AARs to load here): a task that
 * is already complete, successful or not.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task {
    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    /** The task is complete, so the listener is called on the main thread's next turn. */
    public Task addOnCompleteListener(Activity activity, OnCompleteListener listener) {
        // Ignores the activity; Play services removes activity-scoped listeners when that activity
        // stops.
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
