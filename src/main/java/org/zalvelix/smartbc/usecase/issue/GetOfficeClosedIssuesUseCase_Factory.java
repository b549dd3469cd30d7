/*
 * Hands out GetOfficeClosedIssuesUseCase objects, holding providers for an IssueDataSource and an
 * ErrorInterceptor and calling each once per get().
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class GetOfficeClosedIssuesUseCase_Factory implements Factory<GetOfficeClosedIssuesUseCase> {
  private final Provider<IssueDataSource> dataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public GetOfficeClosedIssuesUseCase_Factory(Provider<IssueDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  /**
   * Each call returns a distinct use case object because of the new expression, even if the
   * providers hand back the same dependency instances each time.
   */
  @Override
  public GetOfficeClosedIssuesUseCase get() {
    return new GetOfficeClosedIssuesUseCase(dataSourceProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Static alternative to the constructor, taking identical arguments and giving an equivalent
   * result.
   */
  public static Factory<GetOfficeClosedIssuesUseCase> create(
      Provider<IssueDataSource> dataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new GetOfficeClosedIssuesUseCase_Factory(dataSourceProvider, errorInterceptorProvider);
  }
}
