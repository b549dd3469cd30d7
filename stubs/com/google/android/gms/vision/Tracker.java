// Stand-in for Play services vision's Tracker.
package com.google.android.gms.vision;

public class Tracker<T> {
}
