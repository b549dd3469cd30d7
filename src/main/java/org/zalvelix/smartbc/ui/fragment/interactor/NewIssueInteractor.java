/*
 * Starts the server-side creation of an issue and routes the result to a caller-supplied callback.
 * Each call obtains a fresh CreateIssueUseCase from its provider, wraps the arguments in its
 * RequestValues, hands both to the shared UseCaseExecutor, and returns the use case so the caller
 * can cancel that one request.
 */
package org.zalvelix.smartbc.ui.fragment.interactor;

import android.location.Location;

import java.util.Map;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.model.issue.Issue;
import org.zalvelix.smartbc.usecase.Cancellable;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.issue.CreateIssueUseCase;

/**
 * Interactor class for new issue logic
 */
public class NewIssueInteractor {

    private final UseCaseExecutor useCaseExecutor;
    private final Provider<CreateIssueUseCase> createIssueUseCaseProvider;

    public NewIssueInteractor(UseCaseExecutor useCaseExecutor, Provider<CreateIssueUseCase> createIssueUseCaseProvider) {
        this.useCaseExecutor = useCaseExecutor;
        this.createIssueUseCaseProvider = createIssueUseCaseProvider;
    }

    /**
     * bcId is a boxed Long and goes into RequestValues unchanged, null included; the result or
     * exception reaches callback through the executor.
     */
    public Cancellable postCreateIssue(final Long bcId, final long issueTypeId, final Map<String, Object> answers,
                                       final Location location, final ExceptionCallback<Issue> callback) {
        CreateIssueUseCase useCase = createIssueUseCaseProvider.get();
        CreateIssueUseCase.RequestValues requestValues = new CreateIssueUseCase.RequestValues(bcId, issueTypeId, answers, location);
        // The fourth argument, true, is passed only on this path; the other interactors call the
        // three-argument submit.
        useCaseExecutor.submit(useCase, requestValues, callback, true);
        // The use case itself is the Cancellable handle, so cancelling it affects only this
        // submission.
        return useCase;
    }
}
