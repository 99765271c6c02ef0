/*
 * Abstracts a video player for ad rendering: callers prepare a URL, optionally starting at once,
 * drive playback and seeking, read duration, position and buffer figures, and receive callbacks
 * through nested listener contracts. It also exposes a ViewHolder controller and settings, and can
 * attach a render target.
 */
package ad.render;

public interface PlayerBridge {
    interface PlaybackListener {
        void onProgress(long currentPosition, long duration);
        void onStart();
        void onPause();
        void onResume();
        void onComplete();
    }

    interface PlayerStateListener {
        void onStateChanged(boolean playing);
    }

    interface SizeListener {
        void onSizeChanged(int videoWidth, int videoHeight);
    }

    /**
     * This is the only nested listener with a setter here; the other three callback contracts are
     * declared but never passed to any method of this interface.
     */
    interface ProgressListener {
        void onPrepared();
        void onProgress(long currentPosition, long duration);
        void onBufferUpdate(long bufferedPosition, int bufferingPercent);
        void onBuffering(long currentPosition, int bufferingPercent);
    }

    void start();
    void stop();
    void pause();
    void resume();
    void seekTo(long position);
    boolean isPlaying();

    boolean isMuted();
    void prepare(boolean autoStart, String videoUrl);
    /**
     * The boolean result lets callers tell whether the requested speed was applied.
     */
    boolean setSpeed(float speed);

    ViewHolder getController();

    long getDuration();
    long getPosition();
    long getBufferedPosition();

    k0.b_2 getSettings();

    int getWidth();
    int getState();
    boolean isReady();

    boolean attachTarget(com.bykv.vk.openvk.IlO.IlO.IlO.EO.a_2 target);

    void setProgressListener(ProgressListener listener);
}
