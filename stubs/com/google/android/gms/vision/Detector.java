// Stand-in for Play services vision's Detector: no frames reach it (the camera stand-in sees nothing).
package com.google.android.gms.vision;

import android.util.SparseArray;

public class Detector<T> {
    public void setProcessor(Processor<T> processor) {
    }

    public boolean isOperational() {
        return true;
    }

    public interface Processor<T> {
    }

    public static class Detections<T> {
        private final SparseArray<T> detectedItems = new SparseArray<>();

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }
    }
}
