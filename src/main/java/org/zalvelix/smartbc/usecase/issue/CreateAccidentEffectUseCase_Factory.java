/*
 * Supplies CreateAccidentEffectUseCase instances to Dagger, resolving an issue data source, the
 * attribute value fetcher and an error interceptor on each request.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class CreateAccidentEffectUseCase_Factory implements Factory<CreateAccidentEffectUseCase> {
  /**
   * Providers are kept rather than their values, so each get() call performs a fresh lookup.
   */
  private final Provider<IssueDataSource> issueDataSourceProvider;

  private final Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public CreateAccidentEffectUseCase_Factory(Provider<IssueDataSource> issueDataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.issueDataSourceProvider = issueDataSourceProvider;
    this.attributeValueFetcherProvider = attributeValueFetcherProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public CreateAccidentEffectUseCase get() {
    // Each call builds a new use case; arguments follow the constructor's parameter order of data
    // source, fetcher, interceptor.
    return new CreateAccidentEffectUseCase(issueDataSourceProvider.get(), attributeValueFetcherProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<CreateAccidentEffectUseCase> create(
      Provider<IssueDataSource> issueDataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    // Static helper equal to calling the constructor, returning the factory as its Factory
    // interface.
    return new CreateAccidentEffectUseCase_Factory(issueDataSourceProvider, attributeValueFetcherProvider, errorInterceptorProvider);
  }
}
