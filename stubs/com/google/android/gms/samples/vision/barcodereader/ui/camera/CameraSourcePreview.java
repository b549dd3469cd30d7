// Stand-in for the vision barcode-reader sample's CameraSourcePreview: an empty view; no preview is shown.
package com.google.android.gms.samples.vision.barcodereader.ui.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;

public class CameraSourcePreview extends FrameLayout {
    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(CameraSource cameraSource, GraphicOverlay<?> overlay) throws IOException {
    }

    public void release() {
    }
}
