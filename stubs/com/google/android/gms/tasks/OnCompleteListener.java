/* Stand-in for Play services' task listener (its AAR needs AndroidX fragment AARs to load here). */
package com.google.android.gms.tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
