/*
 * Builds camera sources that scan only for QR codes and report them to a listener. Each call
 * creates a fresh detector and a fresh tracker. The tracker draws on the shared overlay in the
 * stored color and is handed the listener. A processor that keeps the largest code links the two.
 * Detector readiness is checked before building, but a problem there only logs and may show a
 * toast, and the camera source is built either way.
 */
package org.zalvelix.smartbc.barcode;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.google.android.gms.samples.vision.barcodereader.BarcodeGraphic;
import com.google.android.gms.samples.vision.barcodereader.BarcodeGraphicTracker;
import com.google.android.gms.samples.vision.barcodereader.ui.camera.CameraSource;
import com.google.android.gms.samples.vision.barcodereader.ui.camera.GraphicOverlay;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import org.zalvelix.common.utils.Log;

public class BarcodeCameraSourceCreator {

    /**
     * Set once in the constructor and reused by every call, so all camera sources built here share
     * one listener, overlay and color.
     */
    private final Context context;
    private final BarcodeDetectionListener listener;
    private final GraphicOverlay<BarcodeGraphic> graphicOverlay;
    private final int overlayColor;

    public BarcodeCameraSourceCreator(Context context,
                                      BarcodeDetectionListener listener,
                                      GraphicOverlay<BarcodeGraphic> graphicOverlay,
                                      int overlayColor) {
        this.context = context;
        this.listener = listener;
        this.graphicOverlay = graphicOverlay;
        this.overlayColor = overlayColor;
    }

    /**
     * Uses the back-facing camera.
     */
    public CameraSource createCameraSource() {
        return createCameraSource(CameraSource.CAMERA_FACING_BACK);
    }

    public CameraSource createCameraSource(int facing) {
        BarcodeDetector detector = new BarcodeDetector.Builder(context.getApplicationContext())
                .setBarcodeFormats(Barcode.QR_CODE)
                .build();

        BarcodeGraphicTracker tracker = new BarcodeGraphicTracker(graphicOverlay,
                new BarcodeGraphic(graphicOverlay, overlayColor),
                listener);

        detector.setProcessor(new BiggestBarcodeFocusingProcessor(detector, tracker));
        // Checked before building; the result does not change what is returned.
        checkOperational(detector);

        return buildCameraSource(detector, facing);
    }

    private void checkOperational(BarcodeDetector detector) {
        // Check for low storage.  If there is low storage, the native library will not be
        // downloaded, so detection will not become operational.
        if (!detector.isOperational()) {
            Log.w("Detector dependencies are not yet available.");

            IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            // A null receiver registers nothing and just returns the current sticky low-storage
            // broadcast, so a non-null result means storage is low right now.
            boolean hasLowStorage = context.registerReceiver(null, lowstorageFilter) != null;

            if (hasLowStorage) {
                Toast.makeText(context, R.string.low_storage_error, Toast.LENGTH_LONG).show();
                Log.ec("low storage error");
            }
        }
    }

    private CameraSource buildCameraSource(BarcodeDetector detector, int facing) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Requests a preview matching the screen size in pixels, e.g. 1080 by 1920, at 15 fps,
        // with continuous picture autofocus and no flash mode set.
        return new CameraSource
                .Builder(context.getApplicationContext(), detector)
                .setFacing(facing)
                .setRequestedPreviewSize(metrics.widthPixels, metrics.heightPixels)
                .setRequestedFps(15.0f)
                .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                .setFlashMode(null)
                .build();
    }

}
