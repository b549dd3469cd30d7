/*
 * Provides PutChecklistUseCase instances by combining one value from an IssueDataSource provider
 * and one from an ErrorInterceptor provider on each get() call.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class PutChecklistUseCase_Factory implements Factory<PutChecklistUseCase> {
  private final Provider<IssueDataSource> issueDataSourceProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  /**
   * Nothing is resolved at construction; the providers are only stored.
   */
  public PutChecklistUseCase_Factory(Provider<IssueDataSource> issueDataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.issueDataSourceProvider = issueDataSourceProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  /**
   * Queries the providers again on each call, so whether two use cases share a data source depends
   * on that provider's scoping.
   */
  @Override
  public PutChecklistUseCase get() {
    return new PutChecklistUseCase(issueDataSourceProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<PutChecklistUseCase> create(
      Provider<IssueDataSource> issueDataSourceProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new PutChecklistUseCase_Factory(issueDataSourceProvider, errorInterceptorProvider);
  }
}
