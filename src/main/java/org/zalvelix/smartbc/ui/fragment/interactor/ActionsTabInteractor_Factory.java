/*
 * Dagger Factory that creates ActionsTabInteractor objects. It resolves the executor at each get()
 * and passes the use-case provider through unresolved. create wraps two providers in a new
 * factory, and newActionsTabInteractor builds an interactor directly from an executor already in
 * hand.
 */
package org.zalvelix.smartbc.ui.fragment.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.location.GetBcsByGeoUseCase;

public final class ActionsTabInteractor_Factory implements Factory<ActionsTabInteractor> {
    private Provider<UseCaseExecutor> executorProvider;
    private Provider<GetBcsByGeoUseCase> getBcsByGeoUseCaseProvider;

    public ActionsTabInteractor_Factory(Provider<UseCaseExecutor> executorProvider,
            Provider<GetBcsByGeoUseCase> getBcsByGeoUseCaseProvider) {
        this.executorProvider = executorProvider;
        this.getBcsByGeoUseCaseProvider = getBcsByGeoUseCaseProvider;
    }

    public static Factory<ActionsTabInteractor> create(Provider<UseCaseExecutor> executorProvider,
            Provider<GetBcsByGeoUseCase> getBcsByGeoUseCaseProvider) {
        return new ActionsTabInteractor_Factory(executorProvider, getBcsByGeoUseCaseProvider);
    }

    @Override
    public ActionsTabInteractor get() {
        // The use-case provider is handed over as is, because the interactor calls get() on it for
        // every location request.
        return new ActionsTabInteractor(executorProvider.get(), getBcsByGeoUseCaseProvider);
    }

    public static ActionsTabInteractor newActionsTabInteractor(UseCaseExecutor executor,
            Provider<GetBcsByGeoUseCase> getBcsByGeoUseCaseProvider) {
        return new ActionsTabInteractor(executor, getBcsByGeoUseCaseProvider);
    }
}
