/*
 * Stand-in for the WebRTC library (org.webrtc), which no registry here serves: it stands for the
 * device's camera, microphone and network media. Only the classes and members the app calls are
 * here. No media flows; see PeerConnection for what a connection does.
 */
package org.webrtc;

/** Video from a capturer, which reports to its observer when it starts and stops. */
public class VideoSource extends MediaSource {
    private boolean capturing;

    /**
     * Only records start and stop, while WebRTC's observer also feeds captured frames to the
     * source.
     */
    private final CapturerObserver capturerObserver = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
            capturing = success;
        }

        @Override
        public void onCapturerStopped() {
            capturing = false;
        }
    };

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    /** Whether a capturer is feeding this source. */
    public boolean isCapturing() {
        return capturing;
    }
}
