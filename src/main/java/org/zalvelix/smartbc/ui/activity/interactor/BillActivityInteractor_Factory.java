/*
 * Supplies BillActivityInteractor instances through Dagger's Factory interface from four providers
 * held for the factory's lifetime.
 */
package org.zalvelix.smartbc.ui.activity.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.event.GetEventUseCase;
import org.zalvelix.smartbc.usecase.payment.GetBillUseCase;
import org.zalvelix.smartbc.usecase.payment.MakePaymentUseCase;

public final class BillActivityInteractor_Factory implements Factory<BillActivityInteractor> {
  private Provider<UseCaseExecutor> useCaseExecutorProvider;

  private Provider<GetBillUseCase> getBillProvider;

  private Provider<MakePaymentUseCase> makePaymentProvider;

  private Provider<GetEventUseCase> getEventProvider;

  public BillActivityInteractor_Factory(Provider<UseCaseExecutor> useCaseExecutorProvider, Provider<GetBillUseCase> getBillProvider, Provider<MakePaymentUseCase> makePaymentProvider, Provider<GetEventUseCase> getEventProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.getBillProvider = getBillProvider;
    this.makePaymentProvider = makePaymentProvider;
    this.getEventProvider = getEventProvider;
  }

  @Override
  public BillActivityInteractor get() {
    // Resolves only the executor here. The bill, payment and event providers go to the interactor
    // unresolved, so each post call can take its own use case.
    return new BillActivityInteractor(useCaseExecutorProvider.get(), getBillProvider, makePaymentProvider, getEventProvider);
  }

  /**
   * Builds an interactor from an executor already in hand plus the three providers, bypassing this
   * factory's fields.
   */
  public static BillActivityInteractor newBillActivityInteractor(UseCaseExecutor useCaseExecutor, Provider<GetBillUseCase> getBillProvider, Provider<MakePaymentUseCase> makePaymentProvider, Provider<GetEventUseCase> getEventProvider) {
    return new BillActivityInteractor(useCaseExecutor, getBillProvider, makePaymentProvider, getEventProvider);
  }
}
