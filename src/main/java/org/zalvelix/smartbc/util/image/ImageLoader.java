/*
 * Declares the image operations the app uses: showing a URI in an ImageView with or without a
 * callback and placeholder, showing one in a TouchImageView under a fragment, loading a
 * transformed bitmap, and saving an image to the gallery.
 */
package org.zalvelix.smartbc.util.image;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import org.zalvelix.smartbc.ui.widget.TouchImageView;

public interface ImageLoader {
    void display(String uri, ImageView imageView);

    void loadBitmap(Context context, String uri, ImageView imageView, BitmapTransformation transformation, int placeholder);

    void display(String uri, ImageView imageView, ImageLoaderCallback imageLoaderCallback, int placeholder);

    void display(Fragment fragment, String uri, TouchImageView imageView);

    void saveImageToGallery(Activity activity, String imageUri);

}
