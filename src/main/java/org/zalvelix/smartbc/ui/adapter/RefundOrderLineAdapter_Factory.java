package org.zalvelix.smartbc.ui.adapter;

import dagger.internal.Factory;

import java.text.DecimalFormat;

import javax.inject.Provider;

/**
 * Implements dagger's Factory for RefundOrderLineAdapter. Each get() call takes a DecimalFormat
 * from the provider and builds a new adapter with it, so adapters do not share a formatter unless
 * the provider returns the same instance.
 */
public final class RefundOrderLineAdapter_Factory implements Factory<RefundOrderLineAdapter> {
  private final Provider<DecimalFormat> formatterProvider;

  public RefundOrderLineAdapter_Factory(Provider<DecimalFormat> formatterProvider) {  
    this.formatterProvider = formatterProvider;
  }

  @Override
  public RefundOrderLineAdapter get() {  
    return new RefundOrderLineAdapter(formatterProvider.get());
  }

  public static Factory<RefundOrderLineAdapter> create(Provider<DecimalFormat> formatterProvider) {  
    return new RefundOrderLineAdapter_Factory(formatterProvider);
  }
}
