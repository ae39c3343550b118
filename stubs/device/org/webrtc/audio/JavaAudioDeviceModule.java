/*
 * Stand-in for the WebRTC library (org.webrtc), which no registry here serves: it stands for the
 * device's camera, microphone and network media. Only the classes and members the app calls are
 * here. No media flows; see PeerConnection for what a connection does.
 */
package org.webrtc.audio;

import android.content.Context;

/** The device's microphone and speaker for calls; only muting is kept. */
public class JavaAudioDeviceModule {
    private boolean microphoneMute;

    public static Builder builder(Context context) {
        // Ignores context, unlike WebRTC's builder, which uses it to reach the device's audio.
        return new Builder();
    }

    public static class Builder {
        public JavaAudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule();
        }
    }

    public void setMicrophoneMute(boolean mute) {
        microphoneMute = mute;
    }

    public boolean isMicrophoneMute() {
        return microphoneMute;
    }
}
