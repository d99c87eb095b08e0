// Stand-in for WebRTC's PeerConnection (native WebRTC not usable on the JVM): makes a real-looking SDP offer, takes the answer, then ICE fails because no media transport exists here.
package org.webrtc;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class PeerConnection {
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }
    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;
        public IceServer(List<String> urls, String username, String password) {
            this.urls = urls; this.username = username; this.password = password;
        }
        public static IceServer create(String url) {
            List<String> l = new ArrayList<>();
            l.add(url);
            return new IceServer(l, "", "");
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;
        public RTCConfiguration(List<IceServer> iceServers) { this.iceServers = iceServers; }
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
        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) { }
    }

    private final RTCConfiguration config;
    private final Observer observer;
    /**
     * Every observer callback here is posted to the Android main looper, whereas the library calls
     * them on its own signaling thread.
     */
    private final Handler worker = new Handler(Looper.getMainLooper());
    private final List<MediaStreamTrack> tracks = new ArrayList<>();
    private final List<DataChannel> channels = new ArrayList<>();
    private SessionDescription local;
    private SessionDescription remote;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceState = IceConnectionState.NEW;

    PeerConnection(RTCConfiguration config, Observer observer) {
        this.config = config;
        this.observer = observer;
    }

    /**
     * Never fires onRenegotiationNeeded, unlike the library after a track or data channel is
     * added.
     */
    public RtpSender addTrack(MediaStreamTrack track) {
        tracks.add(track);
        return new RtpSender(track);
    }

    /**
     * The init options are ignored, and the channel never opens.
     */
    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel dc = new DataChannel(label);
        channels.add(dc);
        return dc;
    }

    /** Builds an SDP offer listing the added audio tracks and, if any, the data channels. */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        // The offer carries no ICE credentials or DTLS fingerprint, which the library's offers
        // always include.
        StringBuilder sdp = new StringBuilder();
        long sessionId = System.nanoTime() & 0x7fffffffffffL;
        sdp.append("v=0\r\n")
           .append("o=- ").append(sessionId).append(" 2 IN IP4 127.0.0.1\r\n")
           .append("s=-\r\nt=0 0\r\n");
        int mid = 0;
        StringBuilder bundle = new StringBuilder("a=group:BUNDLE");
        StringBuilder media = new StringBuilder();
        boolean wantAudio = !tracks.isEmpty() || wants(constraints, "OfferToReceiveAudio");
        if (wantAudio) {
            bundle.append(' ').append(mid);
            media.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n")
                 .append("c=IN IP4 0.0.0.0\r\n")
                 .append("a=mid:").append(mid++).append("\r\n")
                 .append(tracks.isEmpty() ? "a=recvonly\r\n" : "a=sendrecv\r\n")
                 .append("a=rtpmap:111 opus/48000/2\r\n");
        }
        if (!channels.isEmpty()) {
            bundle.append(' ').append(mid);
            media.append("m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\n")
                 .append("c=IN IP4 0.0.0.0\r\n")
                 .append("a=mid:").append(mid).append("\r\n")
                 .append("a=sctp-port:5000\r\n");
        }
        sdp.append(bundle).append("\r\n").append(media);
        SessionDescription offer = new SessionDescription(SessionDescription.Type.OFFER, sdp.toString());
        worker.post(() -> sdpObserver.onCreateSuccess(offer));
    }

    /**
     * Accepts any description without checking it and starts no ICE gathering, so onIceCandidate
     * never fires.
     */
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        local = sdp;
        setSignaling(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
        worker.post(sdpObserver::onSetSuccess);
    }

    /** Accepts the answer; connectivity checks then fail, as no ICE transport exists on this host. */
    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        // Only a leading "v=" is checked, where the library parses the whole SDP; a remote offer
        // also ends in STABLE here, not HAVE_REMOTE_OFFER.
        if (sdp == null || sdp.description == null || !sdp.description.startsWith("v=")) {
            worker.post(() -> sdpObserver.onSetFailure("SessionDescription is NULL or not SDP."));
            return;
        }
        remote = sdp;
        setSignaling(SignalingState.STABLE);
        worker.post(sdpObserver::onSetSuccess);
        worker.post(() -> setIce(IceConnectionState.CHECKING));
        worker.post(() -> {
            setIce(IceConnectionState.FAILED);
            for (DataChannel dc : channels) dc.setState(DataChannel.State.CLOSED);
        });
    }

    public SignalingState signalingState() { return signalingState; }
    public IceConnectionState iceConnectionState() { return iceState; }

    public void close() {
        for (DataChannel dc : channels) dc.setState(DataChannel.State.CLOSED);
        setSignaling(SignalingState.CLOSED);
        setIce(IceConnectionState.CLOSED);
    }

    public void dispose() { close(); }

    private static boolean wants(MediaConstraints c, String key) {
        if (c == null) return false;
        for (MediaConstraints.KeyValuePair kv : c.mandatory) {
            if (key.equals(kv.getKey()) && "true".equals(kv.getValue())) return true;
        }
        return false;
    }

    private void setSignaling(SignalingState s) {
        if (signalingState == s) return;
        signalingState = s;
        if (observer != null) observer.onSignalingChange(s);
    }

    private void setIce(IceConnectionState s) {
        if (iceState == s || iceState == IceConnectionState.CLOSED) return;
        iceState = s;
        if (observer != null) observer.onIceConnectionChange(s);
    }
}
