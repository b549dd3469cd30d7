/*
 * Makes two submissions to a shared UseCaseExecutor: one fetches list statistics for the caller's
 * callback, the other sends the push token. Neither method returns a Cancellable. Both pass
 * NoRequestValues.NO_VALUES because their use-cases take no input.
 */
package org.zalvelix.smartbc.ui.fragment.interactor;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.model.ListsStats;
import org.zalvelix.smartbc.usecase.GetListsStatsUseCase;
import org.zalvelix.smartbc.usecase.NoRequestValues;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.SendPushTokenUseCase;

public class NavDrawerInteractor {

    private final UseCaseExecutor useCaseExecutor;
    private final Provider<GetListsStatsUseCase> listStatsProvider;
    private final Provider<SendPushTokenUseCase> sendPushTokenProvider;

    NavDrawerInteractor(UseCaseExecutor useCaseExecutor, Provider<GetListsStatsUseCase> listStatsProvider,
                        Provider<SendPushTokenUseCase> sendPushTokenProvider) {
        this.useCaseExecutor = useCaseExecutor;
        this.listStatsProvider = listStatsProvider;
        this.sendPushTokenProvider = sendPushTokenProvider;
    }

    public void postListStats(ExceptionCallback<ListsStats> callback) {
        useCaseExecutor.submit(listStatsProvider.get(), NoRequestValues.NO_VALUES, callback);
    }

    public void sendPushToken() {
        // The callback is null, so no result or error from sending the token comes back to whoever
        // calls this method.
        useCaseExecutor.submit(sendPushTokenProvider.get(), NoRequestValues.NO_VALUES, null);
    }
}
