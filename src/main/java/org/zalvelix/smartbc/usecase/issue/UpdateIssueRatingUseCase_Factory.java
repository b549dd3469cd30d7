/*
 * Builds UpdateIssueRatingUseCase instances for the Dagger graph from three providers: an issue
 * data source, an attribute value fetcher and an error interceptor. The constructor only stores
 * the providers, and each get call resolves all three and passes them to a new use case. The
 * static create method wraps the same providers in a new factory.
 */
package org.zalvelix.smartbc.usecase.issue;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;

public final class UpdateIssueRatingUseCase_Factory implements Factory<UpdateIssueRatingUseCase> {
  /**
   * The provider is asked again on every get call, so whether two use cases share one data source
   * depends on how the provider is bound, not on this class.
   */
  private final Provider<IssueDataSource> issueDataSourceProvider;

  private final Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public UpdateIssueRatingUseCase_Factory(
      Provider<IssueDataSource> issueDataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.issueDataSourceProvider = issueDataSourceProvider;
    this.attributeValueFetcherProvider = attributeValueFetcherProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public UpdateIssueRatingUseCase get() {
    // Java evaluates the arguments left to right, so if one provider throws, the later ones are
    // not called and no use case is returned.
    return new UpdateIssueRatingUseCase(
        issueDataSourceProvider.get(),
        attributeValueFetcherProvider.get(),
        errorInterceptorProvider.get());
  }

  public static Factory<UpdateIssueRatingUseCase> create(
      Provider<IssueDataSource> issueDataSourceProvider,
      Provider<IssueAttributeValueFetcher> attributeValueFetcherProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new UpdateIssueRatingUseCase_Factory(
        issueDataSourceProvider, attributeValueFetcherProvider, errorInterceptorProvider);
  }
}
