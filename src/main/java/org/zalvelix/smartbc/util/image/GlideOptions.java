/*
 * Subclasses RequestOptions so that every overridden builder method returns GlideOptions, which
 * keeps the subtype through chained calls. Each override calls the superclass and casts its
 * result. The cast holds because RequestOptions returns either this object or a clone of it, and a
 * clone of a GlideOptions is a GlideOptions. GlideRequest and GlideRequests depend on this by
 * converting plain options into GlideOptions before storing them.
 */
package org.zalvelix.smartbc.util.image;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestOptions} whose methods return {@link GlideOptions} instead of
 * {@link RequestOptions}.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

  @Override
  @NonNull
  public final GlideOptions sizeMultiplier(float sizeMultiplier) {
    // Every method below follows the same pattern: the superclass does all the work and the cast
    // only narrows the return type, so these overrides never change what the options hold.
    return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  @NonNull
  public final GlideOptions useAnimationPool(boolean toggle) {
    return (GlideOptions) super.useAnimationPool(toggle);
  }

  @Override
  @NonNull
  public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  @NonNull
  public final GlideOptions priority(@NonNull Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @Override
  @NonNull
  public final GlideOptions placeholder(@DrawableRes int resourceId) {
    return (GlideOptions) super.placeholder(resourceId);
  }

  @Override
  @NonNull
  public final GlideOptions error(@DrawableRes int resourceId) {
    return (GlideOptions) super.error(resourceId);
  }

  @Override
  @NonNull
  public final GlideOptions skipMemoryCache(boolean skip) {
    return (GlideOptions) super.skipMemoryCache(skip);
  }

  @Override
  @NonNull
  public final GlideOptions override(int width, int height) {
    return (GlideOptions) super.override(width, height);
  }

  @Override
  @NonNull
  public final GlideOptions signature(@NonNull Key signature) {
    return (GlideOptions) super.signature(signature);
  }

  @CheckResult
  @Override
  @NonNull
  public final GlideOptions clone() {
    // Object.clone keeps the runtime class, so the copy is a GlideOptions and the cast cannot
    // fail.
    return (GlideOptions) super.clone();
  }

  @Override
  @NonNull
  @CheckResult
  public final <T> GlideOptions set(@NonNull Option<T> option, @NonNull T value) {
    return (GlideOptions) super.set(option, value);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideOptions decode(@NonNull Class<?> resourceClass) {
    return (GlideOptions) super.decode(resourceClass);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideOptions) super.downsample(strategy);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideOptions optionalCenterCrop() {
    return (GlideOptions) super.optionalCenterCrop();
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideOptions fitCenter() {
    return (GlideOptions) super.fitCenter();
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  @Override
  @NonNull
  public final GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  @Override
  @NonNull
  public final GlideOptions apply(@NonNull RequestOptions options) {
    // Copies the fields set in the given options onto these. GlideRequest and GlideRequests call
    // this on a new GlideOptions to turn plain RequestOptions into the typed form.
    return (GlideOptions) super.apply(options);
  }

  @Override
  @NonNull
  public final GlideOptions lock() {
    // After locking, further changes to these options throw unless auto-clone is enabled; with
    // auto-clone they act on a copy instead.
    return (GlideOptions) super.lock();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions autoClone() {
    // With auto-clone on, each builder call returns a changed copy, which is why the casts above
    // must also hold for clones.
    return (GlideOptions) super.autoClone();
  }
}
