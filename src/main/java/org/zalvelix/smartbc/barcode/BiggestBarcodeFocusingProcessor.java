/*
 * Chooses which detected barcode the tracker follows: the one whose bounding box has the largest
 * area.
 */
package org.zalvelix.smartbc.barcode;

import android.graphics.Rect;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.FocusingProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

public class BiggestBarcodeFocusingProcessor extends FocusingProcessor<Barcode> {

    BiggestBarcodeFocusingProcessor(Detector<Barcode> detector,
                                        Tracker<Barcode> tracker) {
        super(detector, tracker);
    }

    @Override
    public int selectFocus(Detector.Detections<Barcode> detections) {
        final SparseArray<Barcode> barcodes = detections.getDetectedItems();
        int position = 0;
        for (int i = 0; i < barcodes.size(); ++i) {
            Barcode barcode = barcodes.valueAt(i);
            // Compares against the current best; the strict less-than keeps the earliest on ties,
            // e.g. areas 100, 400, 400 pick index 1.
            if (area(barcodes.valueAt(position).getBoundingBox()) < area(barcode.getBoundingBox())) {
                position = i;
            }
        }
        // Returns the SparseArray key of the winner, not its index.
        return barcodes.keyAt(position);
    }

    private int area(Rect rect) {
        // Pixel area as an int.
        return rect.width() * rect.height();
    }
}
