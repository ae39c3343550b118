/*
 * Stand-in for the WebRTC library (org.webrtc), which no registry here serves: it stands for the
 * device's camera, microphone and network media. Only the classes and members the app calls are
 * here. No media flows; see PeerConnection for what a connection does.
 */
package org.webrtc;

/** The surface that camera frames arrive on, named after its thread. */
public class SurfaceTextureHelper {
    private final String threadName;
    private boolean disposed;

    private SurfaceTextureHelper(String threadName) {
        this.threadName = threadName;
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        // Starts no thread and ignores sharedContext, unlike WebRTC, which starts the named
        // thread.
        return new SurfaceTextureHelper(threadName);
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void dispose() {
        disposed = true;
    }
}
