/*
 * Stand-in for the WebRTC library (org.webrtc), which no registry here serves: it stands for the
 * device's camera, microphone and network media. Only the classes and members the app calls are
 * here. No media flows; see PeerConnection for what a connection does.
 */
package org.webrtc;

/** A network address candidate for one media section, in SDP candidate form. */
public class IceCandidate {
    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String sdp;

    public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
    }
}
