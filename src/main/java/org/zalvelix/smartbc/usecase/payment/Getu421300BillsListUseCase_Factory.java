/*
 * Creates Getu421300BillsListUseCase objects from a single AccrualsC300Fetcher provider. Each
 * get() call resolves that provider and builds a new use case.
 */
package org.zalvelix.smartbc.usecase.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Getu421300BillsListUseCase_Factory implements Factory<Getu421300BillsListUseCase> {
  /**
   * AccrualsC300Fetcher is referenced without an import, so it resolves from this same package.
   */
  private final Provider<AccrualsC300Fetcher> accrualsC300FetcherProvider;

  public Getu421300BillsListUseCase_Factory(
      Provider<AccrualsC300Fetcher> accrualsC300FetcherProvider) {
    this.accrualsC300FetcherProvider = accrualsC300FetcherProvider;
  }

  @Override
  public Getu421300BillsListUseCase get() {
    return new Getu421300BillsListUseCase(accrualsC300FetcherProvider.get());
  }

  public static Factory<Getu421300BillsListUseCase> create(
      Provider<AccrualsC300Fetcher> accrualsC300FetcherProvider) {
    // Plain wrapper around the constructor.
    return new Getu421300BillsListUseCase_Factory(accrualsC300FetcherProvider);
  }
}
