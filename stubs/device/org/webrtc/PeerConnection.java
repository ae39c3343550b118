/*
 * Stand-in for the WebRTC library (org.webrtc), which no registry here serves: it stands for the
 * device's camera, microphone and network media. Only the classes and members the app calls are
 * here. No media flows; see PeerConnection for what a connection does.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A connection to one peer. Its offer or answer is SDP text with one media section per track
 * (the answer mirrors the offer's sections). Once both sides' descriptions are set it gathers one
 * local candidate per section, a relay one when the configuration allows relays only, and reports
 * ICE and connection states up to CONNECTED; remote tracks are reported for the remote sections.
 * All observer calls come on one signaling thread, as with the real library. No media flows.
 */
public class PeerConnection {
    public enum IceTransportsType {
        NONE, RELAY, NOHOST, ALL
    }

    public enum SdpSemantics {
        PLAN_B, UNIFIED_PLAN
    }

    public enum ContinualGatheringPolicy {
        GATHER_ONCE, GATHER_CONTINUALLY
    }

    public enum SignalingState {
        STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED
    }

    public enum IceConnectionState {
        NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED
    }

    public enum PeerConnectionState {
        NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED
    }

    public enum IceGatheringState {
        NEW, GATHERING, COMPLETE
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) {
            return new Builder(Collections.singletonList(url));
        }

        public static Builder builder(List<String> urls) {
            return new Builder(urls);
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            Builder(List<String> urls) {
                this.urls = urls;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public IceTransportsType iceTransportsType = IceTransportsType.ALL;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }

        default void onConnectionChange(PeerConnectionState newState) {
        }
    }

    /** The one signaling thread that all observers are called on. */
    static final ExecutorService SIGNALING = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "webrtc-signaling");
        thread.setDaemon(true);
        return thread;
    });

    private final RTCConfiguration configuration;
    private final Observer observer;
    private final List<RtpSender> senders = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private SignalingState signalingState = SignalingState.STABLE;
    private PeerConnectionState connectionState = PeerConnectionState.NEW;
    private String iceUfrag = newUfrag();
    private int gatheredFor = -1;
    private int round;

    PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.configuration = configuration;
        this.observer = observer;
    }

    /**
     * The stream ids are dropped, unlike WebRTC, which ties the track to those streams. Remote
     * tracks here always come with an empty stream array.
     */
    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        RtpSender sender = new RtpSender(track);
        synchronized (this) {
            senders.add(sender);
        }
        return sender;
    }

    public synchronized List<RtpSender> getSenders() {
        return new ArrayList<>(senders);
    }

    /**
     * The constraints are ignored. The offer has one sendrecv section per sender with a track, but
     * no rtpmap lines, fingerprint or ICE password, all of which WebRTC's offers carry.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SIGNALING.execute(() -> {
            List<String> kinds = new ArrayList<>();
            for (RtpSender sender : getSenders()) {
                if (sender.track() != null) {
                    kinds.add(sender.track().kind());
                }
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp(kinds, "sendrecv")));
        });
    }

    /**
     * The answer copies the offer's section kinds, all sendrecv, whatever tracks this side has.
     * WebRTC's answer follows the offer's directions and the local senders.
     */
    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SIGNALING.execute(() -> {
            SessionDescription remote = getRemoteDescription();
            if (remote == null || remote.type != SessionDescription.Type.OFFER) {
                sdpObserver.onCreateFailure("CreateAnswer can't be called before SetRemoteDescription.");
                return;
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp(sections(remote.description), "sendrecv")));
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        SIGNALING.execute(() -> apply(sdpObserver, description, true));
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        SIGNALING.execute(() -> apply(sdpObserver, description, false));
    }

    public synchronized SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public synchronized SessionDescription getLocalDescription() {
        return localDescription;
    }

    /** Takes a remote candidate; it fails before the remote description is set. */
    public synchronized boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null || connectionState == PeerConnectionState.CLOSED) {
            return false;
        }
        remoteCandidates.add(candidate);
        return true;
    }

    /** The remote candidates taken so far. */
    public synchronized List<IceCandidate> remoteCandidates() {
        return new ArrayList<>(remoteCandidates);
    }

    /** The next offer carries new ICE credentials. */
    public synchronized void restartIce() {
        iceUfrag = newUfrag();
    }

    public synchronized SignalingState signalingState() {
        return signalingState;
    }

    public synchronized PeerConnectionState connectionState() {
        return connectionState;
    }

    public synchronized void dispose() {
        connectionState = PeerConnectionState.CLOSED;
        signalingState = SignalingState.CLOSED;
    }

    private void apply(SdpObserver sdpObserver, SessionDescription description, boolean local) {
        String error = null;
        synchronized (this) {
            SignalingState next = null;
            boolean offer = description.type == SessionDescription.Type.OFFER;
            if (signalingState == SignalingState.CLOSED) {
                error = "The connection is closed.";
            } else if (offer && signalingState == SignalingState.STABLE) {
                next = local ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER;
            } else if (!offer && signalingState == (local ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.HAVE_LOCAL_OFFER)) {
                next = SignalingState.STABLE;
            } else {
                error = "Called in wrong state: " + signalingState;
            }
            if (error == null) {
                signalingState = next;
                if (local) {
                    localDescription = description;
                } else {
                    remoteDescription = description;
                }
            }
        }
        if (error != null) {
            sdpObserver.onSetFailure(error);
            return;
        }
        sdpObserver.onSetSuccess();
        observer.onSignalingChange(signalingState());
        if (!local) {
            for (String kind : sections(description.description)) {
                // Every remote section gives a fresh receiver, audio for any kind but video, on
                // each remote description, so renegotiation repeats onAddTrack. WebRTC reports a
                // receiver once, when it is new.
                MediaStreamTrack track = kind.equals("video") ? new VideoTrack("remote-" + kind) : new AudioTrack("remote-" + kind);
                observer.onAddTrack(new RtpReceiver(track), new MediaStream[0]);
            }
        }
        connectWhenNegotiated();
    }

    /** Once both descriptions are set and stable, gathers a candidate per section and connects. */
    private void connectWhenNegotiated() {
        List<String> kinds;
        synchronized (this) {
            if (localDescription == null || remoteDescription == null || signalingState != SignalingState.STABLE
                    || gatheredFor == round) {
                return;
            }
            gatheredFor = round;
            kinds = sections(localDescription.description);
        }
        round++;
        boolean relay = configuration.iceTransportsType == IceTransportsType.RELAY;
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        // Candidates are fixed loopback addresses, one per local section, and the configured ICE
        // servers are never used. WebRTC gathers from the device's interfaces and from STUN and
        // TURN servers.
        for (int i = 0; i < kinds.size(); i++) {
            observer.onIceCandidate(new IceCandidate(String.valueOf(i), i, "candidate:" + (i + 1) + " 1 udp "
                    + (relay ? "41885439 127.0.0.1 3478 typ relay" : "2122260223 127.0.0.1 " + (50000 + i) + " typ host")));
        }
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        // The connection reaches CONNECTED with no remote candidate and no connectivity check. So
        // it never goes FAILED or DISCONNECTED, as a WebRTC connection can.
        boolean first = connectionState() != PeerConnectionState.CONNECTED;
        if (first) {
            observer.onIceConnectionChange(IceConnectionState.CHECKING);
            change(PeerConnectionState.CONNECTING);
            observer.onIceConnectionChange(IceConnectionState.CONNECTED);
            change(PeerConnectionState.CONNECTED);
        }
    }

    private void change(PeerConnectionState state) {
        synchronized (this) {
            if (connectionState == PeerConnectionState.CLOSED) {
                return;
            }
            connectionState = state;
        }
        observer.onConnectionChange(state);
    }

    private String sdp(List<String> kinds, String direction) {
        StringBuilder sb = new StringBuilder("v=0\r\no=- ").append(Math.abs(UUID.randomUUID().getMostSignificantBits()))
                .append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        synchronized (this) {
            sb.append("a=ice-ufrag:").append(iceUfrag).append("\r\n");
        }
        for (int i = 0; i < kinds.size(); i++) {
            sb.append("m=").append(kinds.get(i)).append(" 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:").append(i).append("\r\na=")
                    .append(direction).append("\r\n");
        }
        return sb.toString();
    }

    /** The kinds of the media sections in an SDP text, in order. */
    static List<String> sections(String sdp) {
        List<String> kinds = new ArrayList<>();
        for (String line : Arrays.asList(sdp.split("\r\n"))) {
            if (line.startsWith("m=")) {
                kinds.add(line.substring(2, line.indexOf(' ')));
            }
        }
        return kinds;
    }

    private static String newUfrag() {
        return UUID.randomUUID().toString().substring(0, 8);
    }
}
