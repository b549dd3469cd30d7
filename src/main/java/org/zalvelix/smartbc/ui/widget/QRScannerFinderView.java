package org.zalvelix.smartbc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.ViewfinderView;

/**
 * The scanner's finder overlay: the zxing viewfinder sized to the BarcodeView given through
 * setCameraPreview, drawing the points passed to addPossibleResultPoint.
 */
public class QRScannerFinderView extends ViewfinderView {

    public QRScannerFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
