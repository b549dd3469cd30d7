// Stand-in for Play services vision's Barcode.
package com.google.android.gms.vision.barcode;

import android.graphics.Rect;

public class Barcode {
    public static final int QR_CODE = 256;

    public Rect getBoundingBox() {
        return new Rect();
    }
}
