/*
 * Builds CreateC300PaymentsEventsUseCase from three providers. The payment event creator and the
 * error interceptor are resolved on each get, while the bills-list use case provider is handed
 * over unresolved. The created use case can therefore obtain a Getu421300BillsListUseCase only
 * when it needs one, several times or not at all.
 */
package org.zalvelix.smartbc.usecase.c300;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.smartbc.usecase.payment.Getu421300BillsListUseCase;

public final class CreateC300PaymentsEventsUseCase_Factory implements Factory<CreateC300PaymentsEventsUseCase> {
  private final Provider<PaymentC300EventCreator> eventsCreatorProvider;

  /**
   * Passed on to the use case as a provider rather than resolved, unlike the other two fields.
   */
  private final Provider<Getu421300BillsListUseCase> getС300BillsUseCaseProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public CreateC300PaymentsEventsUseCase_Factory(
      Provider<PaymentC300EventCreator> eventsCreatorProvider,
      Provider<Getu421300BillsListUseCase> getС300BillsUseCaseProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.eventsCreatorProvider = eventsCreatorProvider;
    this.getС300BillsUseCaseProvider = getС300BillsUseCaseProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public CreateC300PaymentsEventsUseCase get() {    
    // The middle argument is the provider itself, not a resolved value, because the constructor's
    // matching parameter takes a Provider; calling get on it here would not type-check.
    return new CreateC300PaymentsEventsUseCase(
        eventsCreatorProvider.get(), getС300BillsUseCaseProvider, errorInterceptorProvider.get());
  }

  public static Factory<CreateC300PaymentsEventsUseCase> create(
      Provider<PaymentC300EventCreator> eventsCreatorProvider,
      Provider<Getu421300BillsListUseCase> getС300BillsUseCaseProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new CreateC300PaymentsEventsUseCase_Factory(eventsCreatorProvider, getС300BillsUseCaseProvider, errorInterceptorProvider);
  }
}
