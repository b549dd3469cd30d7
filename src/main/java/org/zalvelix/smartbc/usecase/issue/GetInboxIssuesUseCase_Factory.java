/*
 * Supplies GetInboxIssuesUseCase objects through Dagger's Factory interface. It keeps two
 * Providers and resolves them only inside get(), so constructing this factory never touches the
 * dependencies themselves.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetInboxIssuesUseCase_Factory implements Factory<GetInboxIssuesUseCase> {
  private final Provider<IssueDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetInboxIssuesUseCase_Factory(Provider<IssueDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  /**
   * Builds a new use case on every call; the data-source provider is asked before the
   * error-interceptor provider because Java evaluates arguments left to right.
   */
  @Override
  public GetInboxIssuesUseCase get() {
    return new GetInboxIssuesUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<GetInboxIssuesUseCase> create(
      Provider<IssueDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetInboxIssuesUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
