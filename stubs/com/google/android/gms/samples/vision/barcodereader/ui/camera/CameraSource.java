// Stand-in for the vision barcode-reader sample's CameraSource: opens no camera, keeps only its facing.
package com.google.android.gms.samples.vision.barcodereader.ui.camera;

import android.content.Context;

import com.google.android.gms.vision.Detector;

public class CameraSource {
    public static final int CAMERA_FACING_BACK = 0;
    public static final int CAMERA_FACING_FRONT = 1;

    private int facing = CAMERA_FACING_BACK;

    public int getCameraFacing() {
        return facing;
    }

    /**
     * Always false, as in the sample without an open camera.
     */
    public boolean setFlashMode(String mode) {
        return false;
    }

    public void stop() {
    }

    public void release() {
    }

    public static class Builder {
        private final CameraSource source = new CameraSource();

        /**
         * Takes null arguments, which the sample's builder rejects.
         */
        public Builder(Context context, Detector<?> detector) {
        }

        public Builder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        public Builder setRequestedFps(float fps) {
            return this;
        }

        public Builder setFocusMode(String mode) {
            return this;
        }

        public Builder setFlashMode(String mode) {
            return this;
        }

        public CameraSource build() {
            return source;
        }
    }
}
