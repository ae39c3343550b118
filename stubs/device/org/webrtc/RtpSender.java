/*
 * Stand-in for the WebRTC library (org.webrtc), which no registry here serves: it stands for the
 * device's camera, microphone and network media. Only the classes and members the app calls are
 * here. No media flows; see PeerConnection for what a connection does.
 */
package org.webrtc;

/** Sends one local track on a connection, with its encoding settings. */
public class RtpSender {
    private MediaStreamTrack track;
    private RtpParameters parameters = new RtpParameters();

    RtpSender(MediaStreamTrack track) {
        this.track = track;
        parameters.encodings.add(new RtpParameters.Encoding());
    }

    public MediaStreamTrack track() {
        return track;
    }

    public boolean setTrack(MediaStreamTrack track, boolean takeOwnership) {
        // Ignores takeOwnership and never fails, unlike WebRTC, which can return false.
        this.track = track;
        return true;
    }

    /** A copy of the settings, which setParameters applies. */
    public RtpParameters getParameters() {
        RtpParameters copy = new RtpParameters();
        for (RtpParameters.Encoding e : parameters.encodings) {
            RtpParameters.Encoding c = new RtpParameters.Encoding();
            c.maxBitrateBps = e.maxBitrateBps;
            c.maxFramerate = e.maxFramerate;
            copy.encodings.add(c);
        }
        return copy;
    }

    public boolean setParameters(RtpParameters parameters) {
        // Never refuses, unlike WebRTC, which can return false.
        this.parameters = parameters;
        return true;
    }
}
