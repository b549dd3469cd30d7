/*
 * Receives the outcome of a display request: either the loaded drawable with its view, or the view
 * with a failure message.
 */
package org.zalvelix.smartbc.util.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoaderCallback {
    void onResourceReady(Drawable resource, ImageView imageView);

    void onLoadFailed(ImageView imageView, String message);
}
