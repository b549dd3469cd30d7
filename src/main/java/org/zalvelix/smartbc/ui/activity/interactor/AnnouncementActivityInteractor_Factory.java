/*
 * Builds AnnouncementActivityInteractor instances for Dagger's Factory interface from an executor
 * provider and a use-case provider held for the factory's lifetime.
 */
package org.zalvelix.smartbc.ui.activity.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.event.GetEventUseCase;

public final class AnnouncementActivityInteractor_Factory implements Factory<AnnouncementActivityInteractor> {
  private Provider<UseCaseExecutor> useCaseExecutorProvider;

  private Provider<GetEventUseCase> getEventUseCaseProvider;

  public AnnouncementActivityInteractor_Factory(Provider<UseCaseExecutor> useCaseExecutorProvider, Provider<GetEventUseCase> getEventUseCaseProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.getEventUseCaseProvider = getEventUseCaseProvider;
  }

  /**
   * Static entry point that wraps the two providers in a new factory, the same as calling the
   * constructor.
   */
  public static Factory<AnnouncementActivityInteractor> create(Provider<UseCaseExecutor> useCaseExecutorProvider, Provider<GetEventUseCase> getEventUseCaseProvider) {
    return new AnnouncementActivityInteractor_Factory(useCaseExecutorProvider, getEventUseCaseProvider);
  }

  @Override
  public AnnouncementActivityInteractor get() {
    // Resolves the executor now with get() but passes the use-case provider through unresolved, so
    // the interactor can draw a use case per request.
    return new AnnouncementActivityInteractor(useCaseExecutorProvider.get(), getEventUseCaseProvider);
  }

  /**
   * Builds an interactor from an executor the caller already holds, without touching any factory's
   * stored providers.
   */
  public static AnnouncementActivityInteractor newAnnouncementActivityInteractor(UseCaseExecutor useCaseExecutor, Provider<GetEventUseCase> getEventUseCaseProvider) {
    return new AnnouncementActivityInteractor(useCaseExecutor, getEventUseCaseProvider);
  }
}
