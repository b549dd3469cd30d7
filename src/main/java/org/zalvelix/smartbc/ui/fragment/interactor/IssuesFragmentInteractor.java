/*
 * Serves paged issue lists for several states by submitting the matching use-case to a shared
 * UseCaseExecutor: inbox, in progress, on check, office progress, office closed, resolved and
 * accident. Every method follows the same path. It takes a use-case from its provider, wraps page,
 * count and any filters in that use-case's RequestValues, and submits it with the caller's
 * callback. It then returns the use-case itself as the Cancellable for that request. Each callback
 * receives a List of Issue. Only the office-closed and resolved lists accept filters for projects,
 * users, issue types and a date range.
 */
package org.zalvelix.smartbc.ui.fragment.interactor;

import java.util.Date;
import java.util.List;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.model.issue.Issue;
import org.zalvelix.smartbc.usecase.Cancellable;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.issue.GetAccidentIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetInProgressIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetInboxIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetOfficeClosedIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetOfficeProgressIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetOnCheckIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetResolvedIssuesUseCase;

public class IssuesFragmentInteractor {

    /**
     * There is one provider per list kind, and a use-case is pulled from the matching provider at
     * each request instead of being kept in a field.
     */
    private final UseCaseExecutor useCaseExecutor;
    private final Provider<GetInboxIssuesUseCase> getInboxIssuesUseCaseProvider;
    private final Provider<GetOfficeProgressIssuesUseCase> getOfficeProgressIssuesUseCaseProvider;
    private final Provider<GetOfficeClosedIssuesUseCase> getOfficeClosedIssuesUseCaseProvider;
    private final Provider<GetInProgressIssuesUseCase> getInProgressIssuesUseCaseProvider;
    private final Provider<GetOnCheckIssuesUseCase> getOnCheckIssuesUseCaseProvider;
    private final Provider<GetResolvedIssuesUseCase> getResolvedIssuesUseCaseProvider;
    private final Provider<GetAccidentIssuesUseCase> getAccidentIssuesUseCaseProvider;

    IssuesFragmentInteractor(final UseCaseExecutor useCaseExecutor,
            final Provider<GetInboxIssuesUseCase> getInboxIssuesUseCaseProvider,
            final Provider<GetOfficeProgressIssuesUseCase> getOfficeProgressIssuesUseCaseProvider,
            final Provider<GetOfficeClosedIssuesUseCase> getOfficeClosedIssuesUseCaseProvider,
            final Provider<GetInProgressIssuesUseCase> getInProgressIssuesUseCaseProvider,
            final Provider<GetOnCheckIssuesUseCase> getOnCheckIssuesUseCaseProvider,
            final Provider<GetResolvedIssuesUseCase> getResolvedIssuesUseCaseProvider,
            final Provider<GetAccidentIssuesUseCase> getAccidentIssuesUseCaseProvider) {
        this.useCaseExecutor = useCaseExecutor;
        this.getInboxIssuesUseCaseProvider = getInboxIssuesUseCaseProvider;
        this.getOfficeProgressIssuesUseCaseProvider = getOfficeProgressIssuesUseCaseProvider;
        this.getOfficeClosedIssuesUseCaseProvider = getOfficeClosedIssuesUseCaseProvider;
        this.getInProgressIssuesUseCaseProvider = getInProgressIssuesUseCaseProvider;
        this.getOnCheckIssuesUseCaseProvider = getOnCheckIssuesUseCaseProvider;
        this.getResolvedIssuesUseCaseProvider = getResolvedIssuesUseCaseProvider;
        this.getAccidentIssuesUseCaseProvider = getAccidentIssuesUseCaseProvider;
    }

    /**
     * page and count are forwarded as given; their meaning and valid range are set by
     * GetInboxIssuesUseCase and are not checked here.
     */
    public Cancellable postGetInboxIssues(int page, int count,
            ExceptionCallback<List<Issue>> callback) {
        GetInboxIssuesUseCase giiuc = getInboxIssuesUseCaseProvider.get();
        useCaseExecutor.submit(giiuc,
                new GetInboxIssuesUseCase.RequestValues(page, count), callback);
        return giiuc;
    }


    /**
     * Same shape as the inbox request, differing only in the use-case and its RequestValues type.
     */
    public Cancellable postGetInProgressIssues(int page, int count,
            ExceptionCallback<List<Issue>> callback) {
        GetInProgressIssuesUseCase gipiuc = getInProgressIssuesUseCaseProvider.get();
        useCaseExecutor.submit(gipiuc,
                new GetInProgressIssuesUseCase.RequestValues(page, count), callback);
        return gipiuc;
    }

    /**
     * On-check issues also take only page and count, with no filters.
     */
    public Cancellable postGetOnCheckIssues(int page, int count,
            ExceptionCallback<List<Issue>> callback) {
        GetOnCheckIssuesUseCase gociuc = getOnCheckIssuesUseCaseProvider.get();
        useCaseExecutor.submit(gociuc,
                new GetOnCheckIssuesUseCase.RequestValues(page, count), callback);
        return gociuc;
    }

    public Cancellable postGetOfficeProgressIssues(int page, int count,
            ExceptionCallback<List<Issue>> callback) {
        GetOfficeProgressIssuesUseCase gopiuc = getOfficeProgressIssuesUseCaseProvider.get();
        useCaseExecutor
                .submit(gopiuc, new GetOfficeProgressIssuesUseCase.RequestValues(page, count),
                        callback);
        return gopiuc;
    }

    /**
     * The filters go into the request values in the order page, count, projects, users, issue
     * types, from, to. The three long[] arguments share a type, and so do the two Dates, so
     * swapping two of them compiles but filters on the wrong field.
     */
    public Cancellable postGetOfficeClosedIssues(int page, int count, long[] projectIds,
                                                 long[] userIds, long[] issueTypeIds, Date whenFrom,
                                                 Date whenTo, ExceptionCallback<List<Issue>> callback) {
        GetOfficeClosedIssuesUseCase gociuc = getOfficeClosedIssuesUseCaseProvider.get();
        GetOfficeClosedIssuesUseCase.RequestValues values = new GetOfficeClosedIssuesUseCase.RequestValues(page, count, projectIds, userIds, issueTypeIds, whenFrom, whenTo);
        useCaseExecutor.submit(gociuc, values, callback);
        return gociuc;
    }

    /**
     * Takes the same filter set as the office-closed request and forwards it in the same order;
     * the two methods differ only in which use-case runs.
     */
    public Cancellable postGetResolvedIssues(int page, int count, long[] projectIds,
                                             long[] userIds, long[] issueTypeIds, Date whenFrom,
                                             Date whenTo, ExceptionCallback<List<Issue>> callback) {
        GetResolvedIssuesUseCase griuc = getResolvedIssuesUseCaseProvider.get();
        GetResolvedIssuesUseCase.RequestValues values = new GetResolvedIssuesUseCase.RequestValues(page, count, projectIds, userIds, issueTypeIds, whenFrom, whenTo);
        useCaseExecutor.submit(griuc, values, callback);
        return griuc;
    }

    /**
     * Accident issues take only paging, with no filters.
     */
    public Cancellable postGetAccidentIssues(int page, int count, ExceptionCallback<List<Issue>> callback) {
        GetAccidentIssuesUseCase gaiuc = getAccidentIssuesUseCaseProvider.get();
        useCaseExecutor.submit(gaiuc, new GetAccidentIssuesUseCase.RequestValues(page, count), callback);
        return gaiuc;
    }
}
