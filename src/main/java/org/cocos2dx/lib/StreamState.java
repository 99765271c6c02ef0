package org.cocos2dx.lib;

import M2.k_2;

/**
 * Per-stream buffer and offsets; all of them start at 0 or null.
 */
class StreamState {
    k_2 reader = null;
    M2.c_2 writer = null;

    byte[] data;
    long readOffset;
    long writeOffset;
    long remaining;

    StreamState() {
        reset();
    }

    /** Resets the counters and the data buffer; reader and writer are left as they are. */
    void reset() {
        readOffset = 0L;
        writeOffset = 0L;
        remaining = 0L;
        // The buffer is dropped, not cleared.
        data = null;
    }
}
