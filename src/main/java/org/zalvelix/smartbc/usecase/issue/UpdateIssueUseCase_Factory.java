/*
 * Supplies UpdateIssueUseCase objects to the Dagger graph. It keeps providers for the issue data
 * source, the attribute value fetcher and the error interceptor, and resolves all three on each
 * get call. Each call builds a new use case rather than reusing an earlier one. The static create
 * method is a shortcut that returns a new factory over the same providers.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class UpdateIssueUseCase_Factory implements Factory<UpdateIssueUseCase> {
  private final Provider<IssueDataSource> issueDataSourceProvider;

  private final Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public UpdateIssueUseCase_Factory(
      Provider<IssueDataSource> issueDataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    // Nothing is checked here; a null provider only shows up as a NullPointerException once get
    // runs.
    this.issueDataSourceProvider = issueDataSourceProvider;
    this.attributeValueFetcherProvider = attributeValueFetcherProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public UpdateIssueUseCase get() {
    // The order of the arguments must match the use case's constructor, because the three values
    // have different types and are passed by position.
    return new UpdateIssueUseCase(
        issueDataSourceProvider.get(),
        attributeValueFetcherProvider.get(),
        errorInterceptorProvider.get());
  }

  public static Factory<UpdateIssueUseCase> create(
      Provider<IssueDataSource> issueDataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new UpdateIssueUseCase_Factory(
        issueDataSourceProvider, attributeValueFetcherProvider, errorInterceptorProvider);
  }
}
