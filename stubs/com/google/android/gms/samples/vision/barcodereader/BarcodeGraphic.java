// Stand-in for the vision barcode-reader sample's BarcodeGraphic: draws nothing.
package com.google.android.gms.samples.vision.barcodereader;

import com.google.android.gms.samples.vision.barcodereader.ui.camera.GraphicOverlay;

public class BarcodeGraphic {
    public BarcodeGraphic(GraphicOverlay<BarcodeGraphic> overlay, int color) {
    }
}
