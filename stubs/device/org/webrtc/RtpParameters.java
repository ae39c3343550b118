/*
 * Stand-in for the WebRTC library (org.webrtc), which no registry here serves: it stands for the
 * device's camera, microphone and network media. Only the classes and members the app calls are
 * here. No media flows; see PeerConnection for what a connection does.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** A sender's encoding settings. */
public class RtpParameters {
    /**
     * Holds only two of the fields of WebRTC's Encoding.
     */
    public static class Encoding {
        public Integer maxBitrateBps;
        public Integer maxFramerate;
    }

    public final List<Encoding> encodings = new ArrayList<>();
}
