/*
 * Supplies ReleaseIssueUseCase instances through Dagger's Factory interface and defers the lookup
 * of its IssueDataSource and ErrorInterceptor until get().
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class ReleaseIssueUseCase_Factory implements Factory<ReleaseIssueUseCase> {
  private final Provider<IssueDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public ReleaseIssueUseCase_Factory(Provider<IssueDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  /**
   * Returns a distinct use case on each call, built from whatever the two providers yield at that
   * moment, data source first.
   */
  @Override
  public ReleaseIssueUseCase get() {
    return new ReleaseIssueUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Equivalent to the constructor, but typed as Factory.
   */
  public static Factory<ReleaseIssueUseCase> create(
      Provider<IssueDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new ReleaseIssueUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
