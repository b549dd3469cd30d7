/*
 * Supplies AccrualsC300Fetcher by handing a C300DataSource, obtained from its provider, to
 * ExternalDataSourceModule.providesAccrualsFetcher. get() is the provider path with a null check,
 * while proxyProvidesAccrualsFetcher calls the module directly with an already resolved data
 * source and skips the check.
 */
package org.zalvelix.smartbc.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zalvelix.common.data.C300DataSource;
import org.zalvelix.smartbc.usecase.payment.AccrualsC300Fetcher;

public final class ExternalDataSourceModule_ProvidesAccrualsFetcherFactory implements Factory<AccrualsC300Fetcher> {
  private final ExternalDataSourceModule module;

  private final Provider<C300DataSource> c300DataSourceProvider;

  public ExternalDataSourceModule_ProvidesAccrualsFetcherFactory(ExternalDataSourceModule module, Provider<C300DataSource> c300DataSourceProvider) {
    this.module = module;
    this.c300DataSourceProvider = c300DataSourceProvider;
  }

  @Override
  public AccrualsC300Fetcher get() {
    return Preconditions.checkNotNull(
        module.providesAccrualsFetcher(c300DataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccrualsC300Fetcher> create(ExternalDataSourceModule module, Provider<C300DataSource> c300DataSourceProvider) {
    return new ExternalDataSourceModule_ProvidesAccrualsFetcherFactory(module, c300DataSourceProvider);
  }

  /**
   * Takes the module and data source directly instead of providers and returns the module's result
   * unchecked; with the current module that is a new AccrualsC300FetcherImpl each call.
   */
  public static AccrualsC300Fetcher proxyProvidesAccrualsFetcher(ExternalDataSourceModule instance, C300DataSource c300DataSource) {
    return instance.providesAccrualsFetcher(c300DataSource);
  }
}
