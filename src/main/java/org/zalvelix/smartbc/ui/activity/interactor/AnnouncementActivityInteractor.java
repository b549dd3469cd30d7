/*
 * Fetches an event by id through the shared use-case executor and hands the result or failure to
 * the caller's callback.
 */
package org.zalvelix.smartbc.ui.activity.interactor;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.model.Event;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.event.GetEventUseCase;

public class AnnouncementActivityInteractor {
    private final UseCaseExecutor useCaseExecutor;
    private final Provider<GetEventUseCase> getEventUseCaseProvider;

    AnnouncementActivityInteractor(UseCaseExecutor useCaseExecutor, Provider<GetEventUseCase> getEventUseCaseProvider) {
        this.useCaseExecutor = useCaseExecutor;
        this.getEventUseCaseProvider = getEventUseCaseProvider;
    }

    /**
     * Takes a use case from the provider on each call and passes true as the request's second
     * value. The executor's return value is dropped, so the request cannot be cancelled from here.
     */
    public void postGetEvent(String eventId, ExceptionCallback<Event> callback) {
        useCaseExecutor.submit(getEventUseCaseProvider.get(), new GetEventUseCase.RequestValues(eventId, true), callback);
    }
}
