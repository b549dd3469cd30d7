/*
 * Dagger factory that builds an InventoryHistoryAdapter from a date format and an image loader.
 * Each get() call asks both providers again and constructs a new adapter. create is a static
 * shortcut for the constructor.
 */
package org.zalvelix.smartbc.ui.adapter;

import dagger.internal.Factory;

import java.text.DateFormat;

import javax.inject.Provider;

import org.zalvelix.smartbc.util.image.ImageLoader;

public final class InventoryHistoryAdapter_Factory implements Factory<InventoryHistoryAdapter> {
  private final Provider<DateFormat> dateFormatProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public InventoryHistoryAdapter_Factory(
      Provider<DateFormat> dateFormatProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.dateFormatProvider = dateFormatProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public InventoryHistoryAdapter get() {
    // Arguments go in the adapter constructor's order, date format first; whether the providers
    // return shared or fresh instances is up to them.
    return new InventoryHistoryAdapter(dateFormatProvider.get(), imageLoaderProvider.get());
  }

  public static Factory<InventoryHistoryAdapter> create(
      Provider<DateFormat> dateFormatProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new InventoryHistoryAdapter_Factory(dateFormatProvider, imageLoaderProvider);
  }
}
