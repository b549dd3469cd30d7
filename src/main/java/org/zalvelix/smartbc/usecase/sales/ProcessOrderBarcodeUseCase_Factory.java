/*
 * Supplies ProcessOrderBarcodeUseCase objects to Dagger. Unlike the other sales factories it takes
 * no data source. The use case gets an error interceptor and another use case,
 * AcquireIssueUseCase, each pulled from its own provider when get() runs.
 */
package org.zalvelix.smartbc.usecase.sales;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.smartbc.usecase.issue.AcquireIssueUseCase;

public final class ProcessOrderBarcodeUseCase_Factory
    implements Factory<ProcessOrderBarcodeUseCase> {
  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  private final Provider<AcquireIssueUseCase> acquireIssueUseCaseProvider;

  public ProcessOrderBarcodeUseCase_Factory(
      Provider<ErrorInterceptor> errorInterceptorProvider,
      Provider<AcquireIssueUseCase> acquireIssueUseCaseProvider) {
    this.errorInterceptorProvider = errorInterceptorProvider;
    this.acquireIssueUseCaseProvider = acquireIssueUseCaseProvider;
  }

  @Override
  public ProcessOrderBarcodeUseCase get() {
    // Each call asks both providers again, so every call creates a new use case. That use case
    // wraps whatever AcquireIssueUseCase instance its binding hands out.
    return new ProcessOrderBarcodeUseCase(
        errorInterceptorProvider.get(), acquireIssueUseCaseProvider.get());
  }

  public static Factory<ProcessOrderBarcodeUseCase> create(
      Provider<ErrorInterceptor> errorInterceptorProvider,
      Provider<AcquireIssueUseCase> acquireIssueUseCaseProvider) {
    return new ProcessOrderBarcodeUseCase_Factory(errorInterceptorProvider, acquireIssueUseCaseProvider);
  }
}
