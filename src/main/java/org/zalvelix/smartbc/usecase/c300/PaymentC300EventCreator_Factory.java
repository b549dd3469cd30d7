/*
 * Builds PaymentC300EventCreator from an event data source and a bills preferences data source,
 * both resolved from providers on every get. The event source is resolved before the preferences
 * source, and each call yields a fresh creator.
 */
package org.zalvelix.smartbc.usecase.c300;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.BillsPreferencesDataSource;
import org.zalvelix.common.data.EventDataSource;

public final class PaymentC300EventCreator_Factory implements Factory<PaymentC300EventCreator> {
  /**
   * Supplies the event data source, the first constructor argument.
   */
  private final Provider<EventDataSource> dataSourceProvider;

  private final Provider<BillsPreferencesDataSource> preferencesDataSourceProvider;

  public PaymentC300EventCreator_Factory(
      Provider<EventDataSource> dataSourceProvider,
      Provider<BillsPreferencesDataSource> preferencesDataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.preferencesDataSourceProvider = preferencesDataSourceProvider;
  }

  @Override
  public PaymentC300EventCreator get() {
    // Both sources are fetched at call time, so the creator receives whatever instances the
    // bindings supply at that moment.
    return new PaymentC300EventCreator(
        dataSourceProvider.get(), preferencesDataSourceProvider.get());
  }

  public static Factory<PaymentC300EventCreator> create(
      Provider<EventDataSource> dataSourceProvider,
      Provider<BillsPreferencesDataSource> preferencesDataSourceProvider) {
    return new PaymentC300EventCreator_Factory(dataSourceProvider, preferencesDataSourceProvider);
  }
}
