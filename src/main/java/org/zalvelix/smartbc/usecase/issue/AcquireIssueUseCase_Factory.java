/*
 * Supplies AcquireIssueUseCase instances to Dagger from an issue data source provider and an error
 * interceptor provider.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class AcquireIssueUseCase_Factory implements Factory<AcquireIssueUseCase> {
  private final Provider<IssueDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public AcquireIssueUseCase_Factory(Provider<IssueDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public AcquireIssueUseCase get() {
    // Builds a new use case per call, passing the resolved data source and interceptor in
    // constructor order.
    return new AcquireIssueUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<AcquireIssueUseCase> create(
      Provider<IssueDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    // Wraps the providers as given without calling them and returns the factory through its
    // interface type.
    return new AcquireIssueUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
