/*
 * Creates ScheduleBillsJobServiceUseCase from a job service manager, a
 * RestoreServiceProviderUseCase and an error interceptor, each resolved from its provider on every
 * get. The payments-events factory hands its nested use case over as a provider, but here the
 * nested use case is resolved at once. A RestoreServiceProviderUseCase is therefore obtained from
 * its binding whenever this use case is.
 */
package org.zalvelix.smartbc.usecase.c300;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.JobServiceManager;
import org.zalvelix.smartbc.usecase.user.RestoreServiceProviderUseCase;

public final class ScheduleBillsJobServiceUseCase_Factory implements Factory<ScheduleBillsJobServiceUseCase> {
  private final Provider<JobServiceManager> jobServiceManagerProvider;

  /**
   * Provider of another use case; resolving it may in turn resolve that use case's own
   * dependencies.
   */
  private final Provider<RestoreServiceProviderUseCase> restoreServiceProviderUseCaseProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public ScheduleBillsJobServiceUseCase_Factory(
      Provider<JobServiceManager> jobServiceManagerProvider,
      Provider<RestoreServiceProviderUseCase> restoreServiceProviderUseCaseProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.jobServiceManagerProvider = jobServiceManagerProvider;
    this.restoreServiceProviderUseCaseProvider = restoreServiceProviderUseCaseProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public ScheduleBillsJobServiceUseCase get() {    
    // Resolution order is manager, restore use case, interceptor; if an earlier provider throws,
    // the later ones are never called.
    return new ScheduleBillsJobServiceUseCase(
        jobServiceManagerProvider.get(), restoreServiceProviderUseCaseProvider.get(), errorInterceptorProvider.get());
  }

  public static Factory<ScheduleBillsJobServiceUseCase> create(
      Provider<JobServiceManager> jobServiceManagerProvider,
      Provider<RestoreServiceProviderUseCase> restoreServiceProviderUseCaseProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new ScheduleBillsJobServiceUseCase_Factory(jobServiceManagerProvider, restoreServiceProviderUseCaseProvider, errorInterceptorProvider);
  }
}
