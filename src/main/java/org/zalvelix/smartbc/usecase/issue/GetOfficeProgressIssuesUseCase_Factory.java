/*
 * Lazily builds GetOfficeProgressIssuesUseCase from two Providers. The factory stores only the
 * providers, so creating it does not resolve either dependency.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetOfficeProgressIssuesUseCase_Factory implements Factory<GetOfficeProgressIssuesUseCase> {
  private final Provider<IssueDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  /**
   * No validation happens here; a null provider is only noticed when get() throws
   * NullPointerException.
   */
  public GetOfficeProgressIssuesUseCase_Factory(Provider<IssueDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  /**
   * Takes dependencies from the data-source provider first, then from the interceptor provider.
   */
  @Override
  public GetOfficeProgressIssuesUseCase get() {
    return new GetOfficeProgressIssuesUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<GetOfficeProgressIssuesUseCase> create(
      Provider<IssueDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetOfficeProgressIssuesUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
