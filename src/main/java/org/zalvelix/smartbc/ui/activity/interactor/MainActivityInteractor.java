/*
 * Serves the main screen's requests by taking a use case from each Provider and submitting it to
 * the shared UseCaseExecutor, with either the shared NoRequestValues.NO_VALUES or a small request
 * value. Every method returns void, so callers get no handle to cancel a request. They learn of
 * results only through the callback, and only when one is passed.
 */
package org.zalvelix.smartbc.ui.activity.interactor;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.model.issue.Issue;
import org.zalvelix.common.model.location.MyLocationsUnit;
import org.zalvelix.smartbc.usecase.NoRequestValues;
import org.zalvelix.smartbc.usecase.StartupUseCase;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.c300.ScheduleBillsJobServiceUseCase;
import org.zalvelix.smartbc.usecase.issue.GetUnratedIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.RefuseIssueRatingUseCase;
import org.zalvelix.smartbc.usecase.issue.UpdateIssueRatingUseCase;
import org.zalvelix.smartbc.usecase.location.GetCurrentLocationUseCase;

public class MainActivityInteractor {

    private final Provider<StartupUseCase> startupUseCaseProvider;
    private final Provider<GetUnratedIssueUseCase> getUnratedIssueUseCaseProvider;
    private final Provider<RefuseIssueRatingUseCase> refuseIssueRatingUseCaseProvider;
    private final Provider<UpdateIssueRatingUseCase> updateIssueRatingUseCaseProvider;
    private final Provider<ScheduleBillsJobServiceUseCase> scheduleBillsJobServiceUseCaseProvider;
    private final Provider<GetCurrentLocationUseCase> getCurrentLocationUseCaseProvider;

    private final UseCaseExecutor useCaseExecutor;

    /**
     * Keeps every provider unresolved, so each method obtains its use case only when it is called.
     */
    public MainActivityInteractor(UseCaseExecutor useCaseExecutor,
                                  Provider<StartupUseCase> startupUseCaseProvider,
                                  Provider<GetUnratedIssueUseCase> getUnratedIssueUseCaseProvider,
                                  Provider<RefuseIssueRatingUseCase> refuseIssueRatingUseCaseProvider,
                                  Provider<UpdateIssueRatingUseCase> updateIssueRatingUseCaseProvider,
                                  Provider<ScheduleBillsJobServiceUseCase> scheduleBillsJobServiceUseCaseProvider,
                                  Provider<GetCurrentLocationUseCase> getCurrentLocationUseCaseProvider) {

        this.useCaseExecutor = useCaseExecutor;
        this.startupUseCaseProvider = startupUseCaseProvider;
        this.getUnratedIssueUseCaseProvider = getUnratedIssueUseCaseProvider;
        this.refuseIssueRatingUseCaseProvider = refuseIssueRatingUseCaseProvider;
        this.updateIssueRatingUseCaseProvider = updateIssueRatingUseCaseProvider;
        this.scheduleBillsJobServiceUseCaseProvider = scheduleBillsJobServiceUseCaseProvider;
        this.getCurrentLocationUseCaseProvider = getCurrentLocationUseCaseProvider;
    }

    public void postStartup() {
        // A null callback means nothing about startup, result or failure, is reported back to the
        // caller.
        useCaseExecutor.submit(startupUseCaseProvider.get(), NoRequestValues.NO_VALUES, null);
    }

    public void postGetUnratedIssue(ExceptionCallback<Issue> callback) {
        useCaseExecutor.submit(getUnratedIssueUseCaseProvider.get(), NoRequestValues.NO_VALUES, callback);
    }

    public void postRefuseIssueRating(long issueId, ExceptionCallback<Issue> callback) {
        // Only the issue id is sent; no rating value goes with a refusal.
        useCaseExecutor.submit(refuseIssueRatingUseCaseProvider.get(), new RefuseIssueRatingUseCase.RequestValues(issueId), callback);
    }

    public void postUpdateIssueRating(long issueId, int rating, ExceptionCallback<Issue> callback) {
        // Sends false as the third request value, where IssueActivityInteractor sends true to the
        // same use case.
        useCaseExecutor.submit(updateIssueRatingUseCaseProvider.get(), new UpdateIssueRatingUseCase.RequestValues(issueId, rating, false), callback);
    }

    public void postScheduleBillsJobService() {
        // Also submits with a null callback, so the caller hears nothing back from scheduling.
        useCaseExecutor.submit(scheduleBillsJobServiceUseCaseProvider.get(), NoRequestValues.NO_VALUES, null);
    }

    public void postGetMyLocations(ExceptionCallback<MyLocationsUnit> callback) {
        // Submits GetCurrentLocationUseCase without request values and passes its MyLocationsUnit
        // result to the callback.
        useCaseExecutor.submit(getCurrentLocationUseCaseProvider.get(), NoRequestValues.NO_VALUES, callback);
    }
}
