package org.zalvelix.smartbc.util;

import android.view.GestureDetector;

/**
 * Gesture listener that ignores every gesture; subclasses override only the ones they handle.
 */
public class SimpleGestureDetectorListener extends GestureDetector.SimpleOnGestureListener {
}
