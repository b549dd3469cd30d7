// Stand-in for firebase-jobdispatcher's Trigger: the window is ignored, jobs start when scheduled.
package com.firebase.jobdispatcher;

public class Trigger {
    public static Trigger executionWindow(int windowStart, int windowEnd) {
        return new Trigger();
    }
}
