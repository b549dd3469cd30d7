/*
 * Implements ImageLoader on top of Glide. Each operation starts a request through GlideApp, turns
 * web URLs into GlideUrl models that carry the headers given at construction, and applies the
 * options given at construction. Results go straight into an ImageView, into a SimpleTarget that
 * saves to the gallery or sets a bitmap, or through listeners that forward to an
 * ImageLoaderCallback or draw a transformed placeholder on failure. Loads run asynchronously, so
 * each try/catch only logs errors thrown while the request is being built; a failed load reaches
 * the listeners instead.
 */
package org.zalvelix.smartbc.util.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.ui.widget.TouchImageView;
import org.zalvelix.smartbc.util.StringUtils;

public class GlideImageLoader implements ImageLoader {
    /**
     * These headers are attached only to URIs that isWebUrl accepts; other strings are loaded as
     * they are and get no headers.
     */
    private final Headers HEADERS;
    /**
     * These options are applied to every request. In display they are applied after the
     * placeholder argument, so a placeholder set in these options replaces the one passed in.
     */
    private RequestOptions defaultOptions;

    public GlideImageLoader(RequestOptions requestOptions, Headers headers) {
        defaultOptions = requestOptions;
        HEADERS = headers;
    }

    private String generateFileName(String imageUri) {
        // The gallery file is named by the URI's String hash, so the same URI always gets the same
        // name. For example, a hash of -12345 gives "-12345". Different URIs can share a hash.
        return String.valueOf(imageUri.hashCode());
    }

    private GlideUrl createGlideUrl(String url) {
        return new GlideUrl(url, HEADERS);
    }

    private boolean isWebUrl(String imageUri) {
        // matches() needs the whole string to fit Android's web URL pattern; anything else is
        // handed to Glide as a raw string model.
        return Patterns.WEB_URL.matcher(imageUri).matches();
    }

    @Override
    public void saveImageToGallery(final Activity activity, final String imageUri) {
        // URIs that StringUtils.isEmpty rejects return here, before any request starts or any hash
        // is taken.
        if (StringUtils.isEmpty(imageUri)) {
            return;
        }
        try {
            // The bitmap is written to the gallery only when Glide delivers it; if the load fails,
            // nothing is saved.
            SimpleTarget<Bitmap> imageTarget = new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    ImageUtils.saveToGallery(activity, resource, generateFileName(imageUri));
                }
            };
            GlideApp.with(activity)
                    .asBitmap()
                    .load(isWebUrl(imageUri) ? createGlideUrl(imageUri) : imageUri)
                    .apply(defaultOptions)
                    .into(imageTarget);

        } catch (Exception e) {
            Log.ec("Exception while loading bitmap from: " + imageUri, e);
        }
    }

    @Override
    public void display(String uri, ImageView imageView) {
        // Delegates with no callback and a zero placeholder resource id.
        display(uri, imageView, null, 0);
    }

    @Override
    public void display(final String uri, final ImageView imageView, final ImageLoaderCallback imageLoaderCallback, int placeholder) {
        try {
            // The null check comes before isWebUrl so that a null uri never reaches the pattern
            // matcher; a null uri is still passed to Glide as the model.
            GlideApp.with(imageView)
                    .load(uri != null && isWebUrl(uri) ? createGlideUrl(uri) : uri)
                    .placeholder(placeholder)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (imageLoaderCallback != null) {
                                // A null exception becomes an empty message, so the callback never
                                // receives a null string.
                                imageLoaderCallback.onLoadFailed(imageView, e != null ? e.getMessage() : "");
                            }
                            // Returning false lets Glide go on with its normal failure handling
                            // for the view, such as showing an error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (imageLoaderCallback != null) {
                                imageLoaderCallback.onResourceReady(resource, imageView);
                            }
                            // Returning false lets Glide still set the drawable into the view; the
                            // callback only observes the result.
                            return false;
                        }
                    })
                    .apply(defaultOptions)
                    .into(imageView);
        } catch (Exception e) {
            Log.ec("Exception while loading bitmap from: " + uri, e);
        }
    }

    @Override
    public void display(final Fragment fragment, String uri, final TouchImageView imageView) {
        try {
            // The bitmap is set on the TouchImageView by hand once it is ready, and the request
            // follows the fragment's lifecycle.
            SimpleTarget<Bitmap> imageTarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    imageView.setImageBitmap(resource);
                }
            };
            GlideApp.with(fragment)
                    .asBitmap()
                    .load(isWebUrl(uri) ? createGlideUrl(uri) : uri)
                    .apply(defaultOptions)
                    .into(imageTarget);
        } catch (Exception e) {
            Log.ec("Exception while loading bitmap from: " + uri, e);
        }
    }

    @Override
    public void loadBitmap(final Context context, String uri, final ImageView imageView, final BitmapTransformation transformation, final int placeholder) {
        try {
            // The request is tied to the given context. The transformation is set after
            // defaultOptions, so it is the one in effect when both set a bitmap transformation.
            GlideApp.with(context)
                    .asBitmap()
                    .load(uri != null && isWebUrl(uri) ? createGlideUrl(uri) : uri)
                    .apply(defaultOptions)
                    .transform(transformation)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Show the placeholder with the same transformation applied instead of the failed image
                            try {
                                // Decodes the placeholder resource on the callback's thread and
                                // wraps it with Glide's bitmap pool, so the same transformation
                                // can run on it as on a loaded image.
                                Bitmap bitmap = BitmapFactory.decodeResource(imageView.getResources(), placeholder);
                                BitmapResource resource = new BitmapResource(bitmap, Glide.get(context).getBitmapPool());
                                // The view's current size is the target size. A view not yet laid
                                // out reports 0 for both, which Glide's BitmapTransformation
                                // rejects, and that error is only logged below.
                                Bitmap pb = transformation.transform(context, resource, imageView.getWidth(), imageView.getHeight()).get();
                                imageView.setImageBitmap(pb);
                            } catch (Exception ex) {
                                Log.e(ex);
                            }
                            // Returning true marks the failure as handled, so Glide skips the
                            // target's own failure handling and the bitmap set above stays in
                            // place.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the loaded bitmap into the view as
                            // usual.
                            return false;
                        }
                    })
                    .into(imageView);

        } catch (Exception e) {
            Log.ec("Exception while loading bitmap from: " + uri, e);
        }
    }
}
