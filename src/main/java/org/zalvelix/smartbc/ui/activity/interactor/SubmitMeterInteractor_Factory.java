package org.zalvelix.smartbc.ui.activity.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.event.GetEventUseCase;
import org.zalvelix.smartbc.usecase.meters.GetMetersUseCase;
import org.zalvelix.smartbc.usecase.meters.SubmitMetersUseCase;

/**
 * Builds SubmitMeterInteractor with the executor resolved and the use-case providers passed on
 * unresolved, in the package-private constructor's order.
 */
public final class SubmitMeterInteractor_Factory implements Factory<SubmitMeterInteractor> {
  private final Provider<UseCaseExecutor> useCaseExecutorProvider;
  private final Provider<GetEventUseCase> getEventProvider;
  private final Provider<SubmitMetersUseCase> submitMetersProvider;
  private final Provider<GetMetersUseCase> getMetersProvider;

  public SubmitMeterInteractor_Factory(Provider<UseCaseExecutor> useCaseExecutorProvider, Provider<GetEventUseCase> getEventProvider, Provider<SubmitMetersUseCase> submitMetersProvider, Provider<GetMetersUseCase> getMetersProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.getEventProvider = getEventProvider;
    this.submitMetersProvider = submitMetersProvider;
    this.getMetersProvider = getMetersProvider;
  }

  @Override
  public SubmitMeterInteractor get() {
    return new SubmitMeterInteractor(useCaseExecutorProvider.get(), getEventProvider, submitMetersProvider, getMetersProvider);
  }

  public static Factory<SubmitMeterInteractor> create(Provider<UseCaseExecutor> useCaseExecutorProvider, Provider<GetEventUseCase> getEventProvider, Provider<SubmitMetersUseCase> submitMetersProvider, Provider<GetMetersUseCase> getMetersProvider) {
    return new SubmitMeterInteractor_Factory(useCaseExecutorProvider, getEventProvider, submitMetersProvider, getMetersProvider);
  }
}
