/*
 * Fetches issue-type data and banners by submitting use-cases to a shared UseCaseExecutor and
 * returning whatever Cancellable the executor hands back. Two overloads of postGetIssueTypes pick
 * different use-cases by their parameters. With a level, the plain issue-type use-case runs;
 * without one, the leaves use-case runs. Both deliver a List of IssueType to the callback.
 */
package org.zalvelix.smartbc.ui.fragment.interactor;

import java.util.List;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.model.BannerAction;
import org.zalvelix.common.model.issue.IssueType;
import org.zalvelix.smartbc.usecase.Cancellable;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.issue.GetIssueTypeUseCase;
import org.zalvelix.smartbc.usecase.issue.GetIssueTypesLeavesUseCase;
import org.zalvelix.smartbc.usecase.location.GetBannersUseCase;

public class IssueTypeInteractor {

    private final UseCaseExecutor useCaseExecutor;
    private final Provider<GetIssueTypeUseCase> getIssueTypeUseCaseProvider;
    private final Provider<GetBannersUseCase> getBannersUseCaseProvider;
    private final Provider<GetIssueTypesLeavesUseCase> getIssueTypesLeavesUseCaseProvider;

    public IssueTypeInteractor(UseCaseExecutor useCaseExecutor,
            Provider<GetIssueTypeUseCase> getIssueTypeUseCaseProvider,
            Provider<GetBannersUseCase> getBannersUseCaseProvider,
            Provider<GetIssueTypesLeavesUseCase> getIssueTypesLeavesUseCaseProvider) {
        this.useCaseExecutor = useCaseExecutor;
        this.getIssueTypeUseCaseProvider = getIssueTypeUseCaseProvider;
        this.getBannersUseCaseProvider = getBannersUseCaseProvider;
        this.getIssueTypesLeavesUseCaseProvider = getIssueTypesLeavesUseCaseProvider;
    }

    /**
     * Chosen when a level is given: for example, postGetIssueTypes(5, 2, cb) builds
     * RequestValues(5, 2) for GetIssueTypeUseCase.
     */
    public Cancellable postGetIssueTypes(long issueTypeId, int level, ExceptionCallback<List<IssueType>> callback) {
        return useCaseExecutor.submit(getIssueTypeUseCaseProvider.get(),
                new GetIssueTypeUseCase.RequestValues(issueTypeId,level), callback);
    }

    /**
     * Chosen when only an id is given, so postGetIssueTypes(5, cb) goes to
     * GetIssueTypesLeavesUseCase instead. Both overloads share one name and one callback type, so
     * the argument count alone decides which use-case runs.
     */
    public Cancellable postGetIssueTypes(long issueTypeId, ExceptionCallback<List<IssueType>> callback) {
        return useCaseExecutor.submit(getIssueTypesLeavesUseCaseProvider.get(),
                 new GetIssueTypesLeavesUseCase.RequestValues(issueTypeId), callback);
    }

    /**
     * Banners are requested by issue type id and returned as BannerAction items, again with the
     * executor's Cancellable passed back.
     */
    public Cancellable postGetBanners(long issueTypeId, ExceptionCallback<List<BannerAction>> callback) {
        return useCaseExecutor.submit(getBannersUseCaseProvider.get(),
                new GetBannersUseCase.RequestValues(issueTypeId), callback);
    }
}
