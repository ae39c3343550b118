/*
 * Stand-in for the WebRTC library (org.webrtc), which no registry here serves: it stands for the
 * device's camera, microphone and network media. Only the classes and members the app calls are
 * here. No media flows; see PeerConnection for what a connection does.
 */
package org.webrtc;

/** Makes connections, sources and tracks. */
public class PeerConnectionFactory {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /** The microphone and speaker for the factory's audio tracks; no audio flows here. */
        public Builder setAudioDeviceModule(org.webrtc.audio.JavaAudioDeviceModule module) {
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            // Needs no PeerConnectionFactory.initialize first, unlike WebRTC, which throws without
            // it.
            return new PeerConnectionFactory();
        }
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration, PeerConnection.Observer observer) {
        return new PeerConnection(configuration, observer);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        // Ignores source, as createVideoTrack does, while a WebRTC track carries its source's
        // media.
        return new AudioTrack(id);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return new VideoSource();
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id);
    }
}
