/*
 * Stand-in for the WebRTC library (org.webrtc), which no registry here serves: it stands for the
 * device's camera, microphone and network media. Only the classes and members the app calls are
 * here. No media flows; see PeerConnection for what a connection does.
 */
package org.webrtc;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/** The device's cameras, as the platform's camera service lists them. */
public class Camera2Enumerator {
    private final CameraManager manager;

    public Camera2Enumerator(Context context) {
        manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public String[] getDeviceNames() {
        try {
            return manager.getCameraIdList();
        } catch (CameraAccessException e) {
            return new String[0];
        }
    }

    public boolean isFrontFacing(String deviceName) {
        try {
            Integer facing = manager.getCameraCharacteristics(deviceName).get(CameraCharacteristics.LENS_FACING);
            return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
        } catch (CameraAccessException | IllegalArgumentException e) {
            return false;
        }
    }

    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        // Ignores the events handler and opens no camera, unlike WebRTC's, which returns a
        // Camera2Capturer.
        return new Capturer(deviceName);
    }

    /** A camera that starts and stops; it delivers no frames. */
    public static final class Capturer implements CameraVideoCapturer {
        public final String deviceName;
        private CapturerObserver observer;
        private boolean capturing;
        private boolean disposed;

        Capturer(String deviceName) {
            this.deviceName = deviceName;
        }

        @Override
        public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer) {
            this.observer = observer;
        }

        @Override
        public void startCapture(int width, int height, int framerate) {
            if (observer == null || disposed) {
                throw new IllegalStateException("Capturer is not initialized");
            }
            capturing = true;
            // Reports success at once on the calling thread; WebRTC's capturer first opens the
            // camera and reports from its camera thread.
            observer.onCapturerStarted(true);
        }

        @Override
        public void stopCapture() {
            if (capturing) {
                capturing = false;
                observer.onCapturerStopped();
            }
        }

        public boolean isCapturing() {
            return capturing;
        }

        @Override
        public void dispose() {
            stopCapture();
            disposed = true;
        }
    }
}
