/*
 * Stand-in for the WebRTC library (org.webrtc), which no registry here serves: it stands for the
 * device's camera, microphone and network media. Only the classes and members the app calls are
 * here. No media flows; see PeerConnection for what a connection does.
 */
package org.webrtc;

/** An audio or video track; no media flows through it here. */
public class MediaStreamTrack {
    public static final String AUDIO_TRACK_KIND = "audio";
    public static final String VIDEO_TRACK_KIND = "video";

    private final String id;
    private final String kind;
    private boolean enabled = true;
    private boolean disposed;

    MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    public String id() {
        return id;
    }

    public String kind() {
        return kind;
    }

    public boolean enabled() {
        return enabled;
    }

    /**
     * Always returns true, even after dispose, where WebRTC's track throws IllegalStateException.
     */
    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void dispose() {
        disposed = true;
    }
}
