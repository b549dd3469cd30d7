// Stand-in for Play services vision's FocusingProcessor: subclasses pick the item to follow.
package com.google.android.gms.vision;

public abstract class FocusingProcessor<T> implements Detector.Processor<T> {
    public FocusingProcessor(Detector<T> detector, Tracker<T> tracker) {
    }

    public abstract int selectFocus(Detector.Detections<T> detections);
}
