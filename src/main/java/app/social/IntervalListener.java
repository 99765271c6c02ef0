/*
 * Callback receiving a remote-config key ordinal and its integer value.
 */
package app.social;

public interface IntervalListener {
    void onIntervalUpdated(int key, int value);
}
