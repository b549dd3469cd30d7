/*
 * Supplies CreateIssueUseCase instances to Dagger from an issue data source and an error
 * interceptor, without the attribute value fetcher that several sibling issue factories take.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class CreateIssueUseCase_Factory implements Factory<CreateIssueUseCase> {
  /**
   * Resolved on each get() call, never at construction.
   */
  private final Provider<IssueDataSource> issueDataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public CreateIssueUseCase_Factory(Provider<IssueDataSource> issueDataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.issueDataSourceProvider = issueDataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public CreateIssueUseCase get() {
    // Creates a new use case on every call from the two resolved providers.
    return new CreateIssueUseCase(issueDataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<CreateIssueUseCase> create(
      Provider<IssueDataSource> issueDataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    // Wraps the providers without resolving them.
    return new CreateIssueUseCase_Factory(issueDataSourceProvider, errorInterceptorProvider);
  }
}
