/*
 * Supplies GetAccidentIssuesUseCase instances to Dagger from an issue data source provider and an
 * error interceptor provider.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetAccidentIssuesUseCase_Factory implements Factory<GetAccidentIssuesUseCase> {
  /**
   * Held unresolved, so the data source is obtained per get() call.
   */
  private final Provider<IssueDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetAccidentIssuesUseCase_Factory(Provider<IssueDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public GetAccidentIssuesUseCase get() {
    // Builds a fresh use case on every call, passing the data source then the interceptor.
    return new GetAccidentIssuesUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<GetAccidentIssuesUseCase> create(
      Provider<IssueDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    // Returns the factory as its Factory interface; providers are stored, not called.
    return new GetAccidentIssuesUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
