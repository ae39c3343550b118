/*
 * Stand-in for the WebRTC library (org.webrtc), which no registry here serves: it stands for the
 * device's camera, microphone and network media. Only the classes and members the app calls are
 * here. No media flows; see PeerConnection for what a connection does.
 */
package org.webrtc;

/** An offer or answer and its SDP text. */
public class SessionDescription {
    /**
     * Lacks WebRTC's canonicalForm and fromCanonicalForm.
     */
    public enum Type {
        OFFER, PRANSWER, ANSWER, ROLLBACK
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
