/*
 * Submits event feed operations to a shared UseCaseExecutor: listing events, loading one event,
 * and deleting one. Each method takes a use-case from its provider, wraps the arguments in that
 * use-case's RequestValues, and submits it with the caller's callback. It then returns the
 * use-case itself as the Cancellable handle for that request.
 */
package org.zalvelix.smartbc.ui.fragment.interactor;

import java.util.List;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.model.Event;
import org.zalvelix.smartbc.usecase.Cancellable;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.event.DeleteEventUseCase;
import org.zalvelix.smartbc.usecase.event.GetEventListUseCase;
import org.zalvelix.smartbc.usecase.event.GetEventUseCase;

public class EventsFeedInteractor {
    private final UseCaseExecutor useCaseExecutor;
    private final Provider<GetEventListUseCase> getEventListUseCaseProvider;
    private final Provider<GetEventUseCase> getEventUseCaseProvider;
    private final Provider<DeleteEventUseCase> deleteEventUseCaseProvider;

    public EventsFeedInteractor(UseCaseExecutor useCaseExecutor,
                                Provider<GetEventListUseCase> getEventListUseCaseProvider,
                                Provider<GetEventUseCase> getEventUseCaseProvider,
                                Provider<DeleteEventUseCase> deleteEventUseCaseProvider) {
        this.useCaseExecutor = useCaseExecutor;
        this.getEventListUseCaseProvider = getEventListUseCaseProvider;
        this.getEventUseCaseProvider = getEventUseCaseProvider;
        this.deleteEventUseCaseProvider = deleteEventUseCaseProvider;
    }

    /**
     * The event argument goes straight into the request values; how it selects the list is decided
     * inside GetEventListUseCase, not here.
     */
    public Cancellable postGetEventList(final Event event, final ExceptionCallback<List<Event>> callback) {
        GetEventListUseCase geluc = getEventListUseCaseProvider.get();
        useCaseExecutor.submit(geluc, new GetEventListUseCase.RequestValues(event), callback);
        return geluc;
    }

    public Cancellable postGetEvent(final String eventObjectId, final ExceptionCallback<Event> callback) {
        GetEventUseCase geuc = getEventUseCaseProvider.get();
        // The second request value is fixed at false for every load made through this method.
        useCaseExecutor.submit(geuc,
                new GetEventUseCase.RequestValues(eventObjectId, false),
                callback);
        return geuc;
    }

    /**
     * The callback receives a Boolean result from the delete use-case, and the returned use-case
     * is the handle for cancelling that submitted delete.
     */
    public Cancellable postDeleteEvent(final String eventObjectId, final ExceptionCallback<Boolean> callback) {
        DeleteEventUseCase deuc = deleteEventUseCaseProvider.get();
        useCaseExecutor.submit(deuc,
                               new DeleteEventUseCase.RequestValues(eventObjectId),
                               callback);

        return deuc;
    }
}
