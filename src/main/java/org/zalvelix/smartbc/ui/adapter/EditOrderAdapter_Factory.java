/*
 * Dagger factory that builds a new EditOrderAdapter on every get(). Each one receives a
 * DecimalFormat freshly obtained from the provider.
 */
package org.zalvelix.smartbc.ui.adapter;

import dagger.internal.Factory;

import java.text.DecimalFormat;

import javax.inject.Provider;

public final class EditOrderAdapter_Factory implements Factory<EditOrderAdapter> {
  private final Provider<DecimalFormat> formatterProvider;

  public EditOrderAdapter_Factory(Provider<DecimalFormat> formatterProvider) {
    this.formatterProvider = formatterProvider;
  }

  @Override
  public EditOrderAdapter get() {
    return new EditOrderAdapter(formatterProvider.get());
  }

  public static Factory<EditOrderAdapter> create(Provider<DecimalFormat> formatterProvider) {
    return new EditOrderAdapter_Factory(formatterProvider);
  }
}
