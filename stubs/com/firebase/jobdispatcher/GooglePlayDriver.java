// Stand-in for firebase-jobdispatcher's GooglePlayDriver: holds the context the dispatcher starts services from.
package com.firebase.jobdispatcher;

import android.content.Context;

public class GooglePlayDriver {
    final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }
}
