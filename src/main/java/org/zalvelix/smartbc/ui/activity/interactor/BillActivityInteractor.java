/*
 * Routes bill, payment, event and session requests to use cases run by the shared executor,
 * choosing between a default path and an external service provider. useExternalService sets shared
 * state: the provider info, a subcomponent bound to its base URL and an optional event date.
 * postGetBill, postMakePaymentC300 and restoreExternalServiceSession read that state, so the
 * external path needs useExternalService to run first. The only provider id matched is "c300". Any
 * other id is reported to the callback as an IllegalStateException, and the method returns null or
 * nothing.
 */
package org.zalvelix.smartbc.ui.activity.interactor;

import java.util.Date;

import javax.inject.Provider;

import org.zalvelix.common.c300.PaymentParamsC300;
import org.zalvelix.common.c300.UserC300;
import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.model.Event;
import org.zalvelix.common.model.bill.DomainBill;
import org.zalvelix.common.model.location.ExternalServiceProviderInfo;
import org.zalvelix.common.model.payment.PaymentParamsPaymo;
import org.zalvelix.common.utils.DateUtils;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.injection.components.ExternalServiceComponent;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule;
import org.zalvelix.smartbc.ui.activity.component.BillActivityComponent;
import org.zalvelix.smartbc.usecase.Cancellable;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.event.GetEventUseCase;
import org.zalvelix.smartbc.usecase.payment.GetBillUseCase;
import org.zalvelix.smartbc.usecase.payment.GetBillu421300UseCase;
import org.zalvelix.smartbc.usecase.payment.MakePaymentC300UseCase;
import org.zalvelix.smartbc.usecase.payment.MakePaymentUseCase;
import org.zalvelix.smartbc.usecase.request.ProviderInfoRequestValues;

public class BillActivityInteractor {
    private final UseCaseExecutor useCaseExecutor;
    private final Provider<GetBillUseCase> getBillProvider;
    private final Provider<MakePaymentUseCase> makePaymentProvider;
    private final Provider<GetEventUseCase> getEventProvider;
    /**
     * Null until useExternalService runs; afterwards it is the subcomponent whose use cases talk
     * to the external service.
     */
    private ExternalServiceComponent externalServiceComponent;
    /**
     * When non-null, selects the external path in postGetBill and restoreExternalServiceSession,
     * and its provider id picks the use case.
     */
    private ExternalServiceProviderInfo externalServiceInfo;
    /**
     * Stays null when no date string was given; it is passed unchanged into the c300 bill request.
     */
    private Date eventDate;

    BillActivityInteractor(UseCaseExecutor useCaseExecutor,
                           Provider<GetBillUseCase> getBillProvider,
                           Provider<MakePaymentUseCase> makePaymentProvider,
                           Provider<GetEventUseCase> getEventProvider) {
        this.useCaseExecutor = useCaseExecutor;
        this.getBillProvider = getBillProvider;
        this.makePaymentProvider = makePaymentProvider;
        this.getEventProvider = getEventProvider;
    }

    /**
     * Calling again replaces all three fields, so later requests use the newest provider and date.
     */
    public void useExternalService(BillActivityComponent component, ExternalServiceProviderInfo serviceProviderInfo, String myEventDate) {
        externalServiceInfo = serviceProviderInfo;
        // Extends the activity component with a network module built from the provider's base URL,
        // so use cases taken from it target that service.
        externalServiceComponent = component.plus(new ExternalNetworkModule(externalServiceInfo.getBaseUrl()));
        // Parses only a non-null string with DateUtils.parseApiFormat; a null input leaves the
        // date null instead of failing.
        eventDate = myEventDate != null ? DateUtils.parseApiFormat(myEventDate) : null;
    }

    /**
     * Returns the executor's Cancellable, or null when the provider id is not recognised and the
     * callback has already received the exception.
     */
    public Cancellable postGetBill(String paymentCode, String regNum, ExceptionCallback<DomainBill> callback) {
        if (externalServiceInfo != null) {
            // With provider "c300", the request carries registration number, event date and
            // payment code, in an order that differs from the default request's payment code then
            // registration number.
            switch (externalServiceInfo.getProvider()) {
                case "c300":
                    GetBillu421300UseCase billC300UseCase = externalServiceComponent.getBillC300UseCase();
                    return useCaseExecutor.submit(billC300UseCase, new GetBillu421300UseCase.RequestValue(regNum, eventDate, paymentCode), callback);
                default:
                    handleUnknownProvider(callback);
                    return null;
            }
        }
        // With no external provider info set, falls back to the default bill use case with the
        // fixed value "paymo".
        return useCaseExecutor.submit(getBillProvider.get(), new GetBillUseCase.RequestValue(paymentCode, regNum, "paymo"), callback);
    }

    /**
     * Passes false as the second request value, where AnnouncementActivityInteractor passes true.
     */
    public Cancellable postGetEvent(String eventId, ExceptionCallback<Event> callback) {
        return useCaseExecutor.submit(getEventProvider.get(), new GetEventUseCase.RequestValues(eventId, false), callback);
    }

    public Cancellable postMakePayment(DomainBill bill, ExceptionCallback<PaymentParamsPaymo> callback) {
        return useCaseExecutor.submit(makePaymentProvider.get(), new MakePaymentUseCase.RequestValue(bill), callback);
    }

    /**
     * Reads externalServiceInfo with no null check, so useExternalService must already have run;
     * returns null after an unsupported provider is reported to the callback.
     */
    public Cancellable postMakePaymentC300(DomainBill bill, String sessionId, ExceptionCallback<PaymentParamsC300> callback) {
        switch (externalServiceInfo.getProvider()) {
            case "c300":
                MakePaymentC300UseCase mpcuc = externalServiceComponent.makePayment300UseCase();
                return useCaseExecutor.submit(mpcuc, new MakePaymentC300UseCase.RequestValue(bill, sessionId), callback);
        }
        handleUnknownProvider(callback);
        return null;
    }

    /**
     * Returns nothing, so the restore cannot be cancelled here and results arrive only through the
     * callback.
     */
    public void restoreExternalServiceSession(ExceptionCallback<UserC300> callback) {
        if (externalServiceInfo != null) {
            switch (externalServiceInfo.getProvider()) {
                case "c300":
                    useCaseExecutor.submit(externalServiceComponent.restoreSessionC300UseCase(), new ProviderInfoRequestValues(externalServiceInfo), callback);
                    return;
                default:
                    handleUnknownProvider(callback);
                    return;
            }
        } else {
            // With no provider info, the failure is logged and delivered to the callback instead
            // of being thrown.
            IllegalStateException e = new IllegalStateException("No serviceProvider for restore session");
            Log.ec(e);
            callback.onException(e);
        }
    }

    /**
     * Builds its message from the current provider id, and every caller reaches it only after
     * reading that id in its switch. The raw ExceptionCallback type lets it serve callbacks of any
     * result type.
     */
    private void handleUnknownProvider(ExceptionCallback callback) {
        IllegalStateException e = new IllegalStateException("serviceProvider not supported: " + externalServiceInfo.getProvider());
        Log.ec(e);
        callback.onException(e);
    }
}
