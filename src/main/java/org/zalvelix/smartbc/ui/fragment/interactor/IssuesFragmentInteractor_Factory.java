/*
 * Creates IssuesFragmentInteractor objects for Dagger through its Factory interface. It holds one
 * provider for the executor and one for each of the seven issue-list use-cases. get() resolves the
 * executor provider at that moment and passes the seven use-case providers on unresolved, so the
 * interactor draws a use-case per request. The static newIssuesFragmentInteractor builds the same
 * object from an executor already obtained, without the executor provider.
 */
package org.zalvelix.smartbc.ui.fragment.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.issue.GetAccidentIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetInProgressIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetInboxIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetOfficeClosedIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetOfficeProgressIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetOnCheckIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetResolvedIssuesUseCase;

public final class IssuesFragmentInteractor_Factory
        implements Factory<IssuesFragmentInteractor> {

    /**
     * Only this provider is resolved inside the factory; the other seven are handed to the
     * interactor as providers.
     */
    private Provider<UseCaseExecutor> useCaseExecutorProvider;
    private Provider<GetInboxIssuesUseCase> getInboxIssuesUseCaseProvider;
    private Provider<GetOfficeProgressIssuesUseCase> getOfficeProgressIssuesUseCaseProvider;
    private Provider<GetOfficeClosedIssuesUseCase> getOfficeClosedIssuesUseCaseProvider;
    private Provider<GetInProgressIssuesUseCase> getInProgressIssuesUseCaseProvider;
    private Provider<GetOnCheckIssuesUseCase> getOnCheckIssuesUseCaseProvider;
    private Provider<GetResolvedIssuesUseCase> getResolvedIssuesUseCaseProvider;
    private Provider<GetAccidentIssuesUseCase> getAccidentIssuesUseCaseProvider;

    /**
     * The parameter order follows the interactor constructor: executor, then the inbox, office
     * progress, office closed, in progress, on check, resolved and accident providers. Each
     * provider has a distinct type argument, so passing them in the wrong order fails to compile
     * instead of mixing up the lists.
     */
    public IssuesFragmentInteractor_Factory(Provider<UseCaseExecutor> useCaseExecutorProvider,
            Provider<GetInboxIssuesUseCase> getInboxIssuesUseCaseProvider,
            Provider<GetOfficeProgressIssuesUseCase> getOfficeProgressIssuesUseCaseProvider,
            Provider<GetOfficeClosedIssuesUseCase> getOfficeClosedIssuesUseCaseProvider,
            Provider<GetInProgressIssuesUseCase> getInProgressIssuesUseCaseProvider,
            Provider<GetOnCheckIssuesUseCase> getOnCheckIssuesUseCaseProvider,
            Provider<GetResolvedIssuesUseCase> getResolvedIssuesUseCaseProvider,
            Provider<GetAccidentIssuesUseCase> getAccidentIssuesUseCaseProvider) {
        this.useCaseExecutorProvider = useCaseExecutorProvider;
        this.getInboxIssuesUseCaseProvider = getInboxIssuesUseCaseProvider;
        this.getOfficeProgressIssuesUseCaseProvider = getOfficeProgressIssuesUseCaseProvider;
        this.getOfficeClosedIssuesUseCaseProvider = getOfficeClosedIssuesUseCaseProvider;
        this.getInProgressIssuesUseCaseProvider = getInProgressIssuesUseCaseProvider;
        this.getOnCheckIssuesUseCaseProvider = getOnCheckIssuesUseCaseProvider;
        this.getResolvedIssuesUseCaseProvider = getResolvedIssuesUseCaseProvider;
        this.getAccidentIssuesUseCaseProvider = getAccidentIssuesUseCaseProvider;
    }

    @Override
    public IssuesFragmentInteractor get() {
        // A new interactor is built on every call, and this factory keeps no instance, so any
        // sharing must come from how the binding is scoped.
        return new IssuesFragmentInteractor(useCaseExecutorProvider.get(), getInboxIssuesUseCaseProvider,
                getOfficeProgressIssuesUseCaseProvider, getOfficeClosedIssuesUseCaseProvider,
                getInProgressIssuesUseCaseProvider, getOnCheckIssuesUseCaseProvider, getResolvedIssuesUseCaseProvider,
                getAccidentIssuesUseCaseProvider);
    }

    /**
     * Used where the executor is already available. It calls the same package-private constructor
     * as get(), so both paths build equivalent interactors from the same inputs.
     */
    public static IssuesFragmentInteractor newIssuesFragmentInteractor(UseCaseExecutor useCaseExecutor,
            Provider<GetInboxIssuesUseCase> getInboxIssuesUseCaseProvider,
            Provider<GetOfficeProgressIssuesUseCase> getOfficeProgressIssuesUseCaseProvider,
            Provider<GetOfficeClosedIssuesUseCase> getOfficeClosedIssuesUseCaseProvider,
            Provider<GetInProgressIssuesUseCase> getInProgressIssuesUseCaseProvider,
            Provider<GetOnCheckIssuesUseCase> getOnCheckIssuesUseCaseProvider,
            Provider<GetResolvedIssuesUseCase> getResolvedIssuesUseCaseProvider,
            Provider<GetAccidentIssuesUseCase> getAccidentIssuesUseCaseProvider) {
        return new IssuesFragmentInteractor(useCaseExecutor, getInboxIssuesUseCaseProvider,
                getOfficeProgressIssuesUseCaseProvider, getOfficeClosedIssuesUseCaseProvider,
                getInProgressIssuesUseCaseProvider, getOnCheckIssuesUseCaseProvider, getResolvedIssuesUseCaseProvider,
                getAccidentIssuesUseCaseProvider);
    }
}
