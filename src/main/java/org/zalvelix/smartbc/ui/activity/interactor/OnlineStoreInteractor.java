/*
 * Handles an online store screen's requests: loading payment cards for an order, storing the
 * chosen default card as a preference and reporting a seen event. Each request takes a use case
 * from its Provider and submits it to the shared UseCaseExecutor.
 */
package org.zalvelix.smartbc.ui.activity.interactor;

import java.util.ArrayList;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.model.payment.CardInfo;
import org.zalvelix.smartbc.usecase.Cancellable;
import org.zalvelix.smartbc.usecase.UpdatePreferencesUseCase;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.event.SeenEventUseCase;
import org.zalvelix.smartbc.usecase.payment.GetOnlineStorePaymentInfoUseCase;

public class OnlineStoreInteractor {

    private final Provider<GetOnlineStorePaymentInfoUseCase> getBankCardsProvider;
    private final Provider<SeenEventUseCase> seenEventUseCaseProvider;
    private final Provider<UpdatePreferencesUseCase> updatePreferencesUseCaseProvider;
    private final UseCaseExecutor useCaseExecutor;

    /**
     * Package-private, so instances are built inside this package, for example by
     * OnlineStoreInteractor_Factory.
     */
    OnlineStoreInteractor(UseCaseExecutor useCaseExecutor,
                          Provider<GetOnlineStorePaymentInfoUseCase> getBankCardsProvider,
                          Provider<SeenEventUseCase> seenEventUseCaseProvider,
                          Provider<UpdatePreferencesUseCase> updatePreferencesUseCaseProvider) {

        this.useCaseExecutor = useCaseExecutor;
        this.getBankCardsProvider = getBankCardsProvider;
        this.seenEventUseCaseProvider = seenEventUseCaseProvider;
        this.updatePreferencesUseCaseProvider = updatePreferencesUseCaseProvider;
    }

    /**
     * The only method here that returns a Cancellable; silent goes through the four-argument
     * submit overload.
     */
    public Cancellable postGetPaymentMethods(String orderId, boolean silent, ExceptionCallback<ArrayList<CardInfo>> callback) {
        GetOnlineStorePaymentInfoUseCase gospiuc = getBankCardsProvider.get();
        useCaseExecutor.submit(gospiuc, new GetOnlineStorePaymentInfoUseCase.RequestValue(orderId), callback, silent);
        return gospiuc;
    }

    public void saveDefaultCard(String cardId) {
        // Writes cardId under a fixed preference key with a null callback, so the caller gets no
        // confirmation; any code that reads the default card must use the same key string.
        useCaseExecutor.submit(updatePreferencesUseCaseProvider.get(),
                new UpdatePreferencesUseCase.RequestValues("smartbc.usecase.payment.default_card_id", cardId), null);
    }

    public void postSendSeenEvent(String id) {
        // Same request as IssueActivityInteractor.postSeenEvent, but nothing is returned to cancel
        // it.
        useCaseExecutor.submit(seenEventUseCaseProvider.get(), new SeenEventUseCase.RequestValues(id), null);
    }
}
