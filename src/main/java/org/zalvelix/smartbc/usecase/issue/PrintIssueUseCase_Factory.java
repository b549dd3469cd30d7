/*
 * Supplies PrintIssueUseCase instances, storing providers for an IssueDataSource and an
 * ErrorInterceptor and querying them only when get() is called.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class PrintIssueUseCase_Factory implements Factory<PrintIssueUseCase> {
  private final Provider<IssueDataSource> issueDataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public PrintIssueUseCase_Factory(Provider<IssueDataSource> issueDataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.issueDataSourceProvider = issueDataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  /**
   * Produces a new use case per call, taking the issue data source first and the error interceptor
   * second under Java's left-to-right argument evaluation.
   */
  @Override
  public PrintIssueUseCase get() {
    return new PrintIssueUseCase(issueDataSourceProvider.get(), errorInterceptorProvider.get());
  }

  /**
   * Gives the same result as calling the constructor directly.
   */
  public static Factory<PrintIssueUseCase> create(
      Provider<IssueDataSource> issueDataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new PrintIssueUseCase_Factory(issueDataSourceProvider, errorInterceptorProvider);
  }
}
