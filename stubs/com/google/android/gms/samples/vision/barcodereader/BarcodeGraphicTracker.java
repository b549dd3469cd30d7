// Stand-in for the vision barcode-reader sample's BarcodeGraphicTracker: with no frames, the listener is never called.
package com.google.android.gms.samples.vision.barcodereader;

import com.google.android.gms.samples.vision.barcodereader.ui.camera.GraphicOverlay;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

import org.zalvelix.smartbc.barcode.BarcodeDetectionListener;

public class BarcodeGraphicTracker extends Tracker<Barcode> {
    public BarcodeGraphicTracker(GraphicOverlay<BarcodeGraphic> overlay, BarcodeGraphic graphic,
                                 BarcodeDetectionListener listener) {
    }
}
