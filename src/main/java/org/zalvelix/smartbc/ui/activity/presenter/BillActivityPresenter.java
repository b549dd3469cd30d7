/*
 * Loads and shows a bill and starts its payment. requestBill may first fetch the related event and
 * re-enter itself once the event arrives. When AndroidUtils.isProdom() is true it can stop for
 * location verification, and otherwise it fetches the bill, whose type and status decide what the
 * view shows. Payment takes the C300 or the Paymo path by bill type, and four static UiHandler
 * subclasses relay interactor callbacks to the presenter. An unauthorized C300 error triggers a
 * session restore that replays the external-service setup and re-requests the bill with the stored
 * ids.
 */
package org.zalvelix.smartbc.ui.activity.presenter;

import java.util.Date;

import org.zalvelix.common.c300.PaymentParamsC300;
import org.zalvelix.common.c300.UserC300;
import org.zalvelix.common.exception.UnauthorizedC300ApiException;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.common.model.Event;
import org.zalvelix.common.model.bill.DomainBill;
import org.zalvelix.common.model.location.ExternalServiceProviderInfo;
import org.zalvelix.common.model.payment.PaymentParamsPaymo;
import org.zalvelix.common.utils.DateUtils;
import org.zalvelix.common.utils.Log;
import org.zalvelix.common.utils.payment.ExternalPayment;
import org.zalvelix.smartbc.ui.UiHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.ui.activity.interactor.BillActivityInteractor;
import org.zalvelix.smartbc.ui.activity.view.BillActivityView;
import org.zalvelix.smartbc.usecase.Cancellable;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.payment.PriceFormatter;

import ru.sbcs.prodom.R;

public class BillActivityPresenter implements ExternalPayment.PaymentCallback {
    private final BillActivityInteractor interactor;
    private final NotificationHelper notificationHelper;
    private final Analytics analytics;
    private final IAccount account;
    /**
     * Event fetched for eventId. It stays null until the first pass of requestBill completes, and
     * its presence is what stops that method from fetching it again.
     */
    private Event event;
    private String eventId;
    private String eventDate;
    private DomainBill bill;
    private String billId;
    /**
     * Set only by useExternalService. It is reused when a restored session replays that call, or
     * when the provider is reported invalid.
     */
    private ExternalServiceProviderInfo externalServiceProviderInfo;

    private BillHandler mBillHandler = new BillHandler(this);
    private EventHandler mEventHandler = new EventHandler(this);
    private PaymentHandler mPaymentHandler = new PaymentHandler(this);
    private PaymentHandlerC300 mPaymentHandlerC300 = new PaymentHandlerC300(this);
    private BillActivityView view;
    /**
     * Latest request or payment in flight. Each new request overwrites it, and cancel clears it.
     */
    private Cancellable cancellableUsecase;
    /**
     * Shared by the bill and payment error paths, so a successful session restore always ends in
     * re-requesting the bill.
     */
    private RestoreSessionHandlerCallback restoreSessionHandlerCallback;

    public BillActivityPresenter(BillActivityView view,
                                 BillActivityInteractor interactor,
                                 NotificationHelper notificationHelper,
                                 Analytics analytics, IAccount account) {
        this.interactor = interactor;
        this.notificationHelper = notificationHelper;
        this.analytics = analytics;
        this.account = account;
        mBillHandler = new BillHandler(this);
        mEventHandler = new EventHandler(this);
        this.view = view;
        restoreSessionHandlerCallback = new RestoreSessionHandlerCallback();
    }


    /**
     * Remembers the provider and date so onRestoreSessionCompleted can repeat the same call after
     * re-authentication.
     */
    public void useExternalService(ExternalServiceProviderInfo externalServiceProviderInfo, String eventDate) {
        this.eventDate = eventDate;
        this.externalServiceProviderInfo = externalServiceProviderInfo;
        interactor.useExternalService(view.getComponent(), externalServiceProviderInfo, eventDate);
    }

    public void onRestoreSessionCompleted() {
        interactor.useExternalService(view.getComponent(), this.externalServiceProviderInfo,eventDate);
    }

    public void requestBill(String billId, String eventId) {
        this.billId = billId;
        this.eventId = eventId;


        // First pass: with an event id but no event yet, only the event is requested. EventHandler
        // stores it and calls requestBill again, which then skips this branch.
        if (eventId != null && event == null) {
            view.showLoading();
            cancellableUsecase = interactor.postGetEvent(eventId, mEventHandler);
            return;

        }  if (AndroidUtils.isProdom() && event !=null && !checkVerification(event)) {
            return;
        }

        // Opening the bill clears its pay-bill notification.
        if (billId != null) {
            notificationHelper.removePayBillNotification(billId);
        }
        view.showLoading();
        cancellableUsecase = interactor.postGetBill(billId, eventId, mBillHandler);
    }

    private boolean checkVerification(Event event) {
        // -1 means no location was found, which lets the check pass.
        long location_id =-1;
        if (event.getBill() != null && event.getBill().getLocation() != null) {
            location_id = event.getBill().getLocation().getId();
        }
        // The activity's location, when present, overrides the bill's. For example, bill location
        // 12, activity location 7 and owned locations {12} asks for verification of 7.
        if (event.getActivity() != null && event.getActivity().getParams() != null
                && event.getActivity().getParams().getLocationCompact() != null) {
            location_id = event.getActivity().getParams().getLocationCompact().getId();
        }
        if (location_id != -1 && !account.getOwnerLocations().contains(location_id)) {
            view.hideLoading();
            view.onRequireVerification(location_id);
            return false;
        } else {
            return true;
        }
    }

    /**
     * A saved bill is rendered as is with no request; without one, the normal request flow runs
     * with the given ids.
     */
    public void restoreBill(DomainBill savedBill, String billId, String eventId) {
        this.eventId = eventId;
        this.billId = billId;
        if (savedBill != null) {
            onBillReceived(savedBill);
        } else {
            requestBill(billId, eventId);
        }
    }

    /**
     * Only stores state for later calls such as payBill; nothing is shown or requested.
     */
    public void setData(DomainBill bill, String billId, String eventId) {
        this.bill = bill;
        this.eventId = eventId;
        this.billId = billId;

    }

    private void onBillRequestError(Exception exception) {
        // An expired C300 session is restored instead of failing. The loading indicator stays up
        // until RestoreSessionHandlerCallback either re-requests the bill or hides it.
        if (exception instanceof UnauthorizedC300ApiException) {
            interactor.restoreExternalServiceSession(new WeakSmbcHandler<>(restoreSessionHandlerCallback));
        } else {
            view.hideLoading();
            view.showBillRequestError(exception);
        }
    }

    private void onBillReceived(DomainBill received) {
        bill = received;
        view.hideLoading();
        view.showDataLayout();
        // Types other than the two utility kinds get the unknown-bill view.
        switch (bill.getType()) {
            case "utility_bill_c300":
            case "utility_bill":
                dispatchBill(bill);
                break;
            default:
                view.showUnknownBill();
        }
    }

    private void dispatchBill(DomainBill bill) {
        // The same bill date is shown as the expiration date while awaiting payment and as the
        // paid date once paid. Processing shows neither date, and the label on the total changes
        // from to-be-paid to paid.
        switch (bill.getStatus()) {
            case "awaiting_payment":
                view.showAwaitingUtilityPayment(bill);
                view.fillTotalAmount(R.string.payment_total_to_be_paid, bill.getTotalAmount());
                view.fillPeriodInfo(bill.getPeriod());
                view.fillBillInfo(bill.getInfo());
                view.fillExpirationDate(getExpireDateString(bill.getDate()));
                break;
            case "processing":
                view.showProcessingUtilityPayment(bill);
                view.fillTotalAmount(R.string.payment_total_paid, bill.getTotalAmount());
                view.fillPeriodInfo(bill.getPeriod());
                view.fillBillInfo(bill.getInfo());
                break;
            case "paid":
            case "paid_externally":
                view.showUtilityPaid(bill);
                view.fillTotalAmount(R.string.payment_total_paid, bill.getTotalAmount());
                view.fillPeriodInfo(bill.getPeriod());
                view.fillBillInfo(bill.getInfo());
                view.fillPaidDate(getPaidDateString(bill.getDate()));
                break;
            default:
                view.showUnknownBill();
        }
    }

    /**
     * Requires bill to be set already by a received, restored or setData bill. The click is
     * tracked even when a temporary account is sent to sign in instead.
     */
    public void payBill() {
        analytics.track("bill_pay_click");
        if (account.isTemporary()) {
            view.onRequireSignIn();
            return;
        }
        view.showPaymentProgress();

        // C300 bills also carry the event id; every other type goes through the Paymo handler.
        if ("utility_bill_c300".equals(bill.getType())) {
            cancellableUsecase = interactor.postMakePaymentC300(bill, eventId, mPaymentHandlerC300);
        } else {
            cancellableUsecase = interactor.postMakePayment(bill, mPaymentHandler);
        }
    }


    public String getPrintableMoneyString(long amount) {
        return new PriceFormatter("%d,%02d", 100).format(amount);
    }

    /**
     * A null date gives null, which the view receives unchanged.
     */
    public String getExpireDateString(Date date) {
        if (date != null) {
            return DateUtils.DAY_MONTH_FORMAT.format(date);
        }
        return null;
    }

    /**
     * Same format as getExpireDateString; the two differ only in where dispatchBill shows the
     * result.
     */
    public String getPaidDateString(Date date) {
        if (date != null) {
            return DateUtils.DAY_MONTH_FORMAT.format(date);
        }
        return null;
    }

    public DomainBill getBill() {
        return bill;
    }


    private void onPaymentError(Exception e) {
        // Payment progress is hidden in both branches. After a session restore the bill is
        // requested again rather than the payment, so the user has to pay again.
        if (e instanceof UnauthorizedC300ApiException) {
            view.hidePaymentProgress();
            interactor.restoreExternalServiceSession(new WeakSmbcHandler<>(restoreSessionHandlerCallback));
        } else {
            view.hidePaymentProgress();
            view.showPaymentError(e);
        }
    }

    /**
     * Both overloads open the payment screen; the parameter type picks the Paymo or C300 variant
     * of launchPaymentActivity.
     */
    private void onPaymentCompleted(PaymentParamsPaymo params) {
        view.launchPaymentActivity(params);
    }

    private void onPaymentCompleted(PaymentParamsC300 params) {
        view.launchPaymentActivity(params);
    }


    /**
     * Called through ExternalPayment.PaymentCallback when the external method fails. The data
     * layout is shown again together with the error.
     */
    @Override
    public void onExternalMethodFail(Exception e) {
        Log.e("failed callback from 'paymo'");
        view.hidePaymentProgress();
        view.showDataLayout();
        view.showPaymentError(e);
    }


    public void sendNotificationEvent(String notificationId) {
        analytics.trackNotificationClick(notificationId);
    }

    /**
     * Clearing the reference makes a second cancel a no-op.
     */
    public void cancel() {
        if (cancellableUsecase != null) {
            cancellableUsecase.cancel();
            cancellableUsecase = null;
        }
    }

    /**
     * The interactor calls onSuccess/onException, which pass the result to sendSuccess/sendError.
     * handleSuccess/handleError then deliver it to the host presenter, casting the Object back to
     * DomainBill.
     */
    private static class BillHandler extends UiHandler<BillActivityPresenter> implements ExceptionCallback<DomainBill> {
        private BillHandler(BillActivityPresenter host) {
            super(host);
        }

        @Override
        protected void handleError(Exception exception) {
            host().onBillRequestError(exception);
        }

        @Override
        protected void handleSuccess(Object data) {
            host().onBillReceived((DomainBill) data);
        }

        @Override
        public void onSuccess(DomainBill result) {
            sendSuccess(result);
        }

        @Override
        public void onException(Exception exception) {
            sendError(exception);
        }
    }

    /**
     * Relays the event fetched by requestBill's first pass. Its errors take the bill error path,
     * including the session restore.
     */
    private static class EventHandler extends UiHandler<BillActivityPresenter> implements ExceptionCallback<Event> {
        private EventHandler(BillActivityPresenter host) {
            super(host);
        }

        @Override
        protected void handleError(Exception exception) {
            host().onBillRequestError(exception);
        }

        @Override
        protected void handleSuccess(Object data) {
            // The event must be stored before requestBill runs, or that call would fetch the event
            // again.
            host().event = (Event) data;
            host().requestBill(host().billId, host().eventId);
        }

        @Override
        public void onSuccess(Event result) {
            sendSuccess(result);
        }

        @Override
        public void onException(Exception exception) {
            sendError(exception);
        }
    }

    /**
     * Relays Paymo payment results; errors go to onPaymentError.
     */
    private static class PaymentHandler extends UiHandler<BillActivityPresenter> implements ExceptionCallback<PaymentParamsPaymo> {
        private PaymentHandler(BillActivityPresenter mainActivity) {
            super(mainActivity);
        }

        @Override
        protected void handleError(Exception exception) {
            host().onPaymentError(exception);
        }

        @Override
        protected void handleSuccess(Object data) {
            host().onPaymentCompleted((PaymentParamsPaymo) data);
        }

        @Override
        public void onSuccess(PaymentParamsPaymo result) {
            sendSuccess(result);
        }

        @Override
        public void onException(Exception exception) {
            sendError(exception);
        }
    }

    /**
     * Same as PaymentHandler for C300 payments, casting results to PaymentParamsC300.
     */
    private static class PaymentHandlerC300 extends UiHandler<BillActivityPresenter> implements ExceptionCallback<PaymentParamsC300> {

        private PaymentHandlerC300(BillActivityPresenter host) {
            super(host);
        }

        @Override
        protected void handleError(Exception exception) {
            host().onPaymentError(exception);
        }

        @Override
        protected void handleSuccess(Object data) {
            host().onPaymentCompleted((PaymentParamsC300) data);
        }

        @Override
        public void onSuccess(PaymentParamsC300 result) {
            sendSuccess(result);
        }

        @Override
        public void onException(Exception exception) {
            sendError(exception);
        }
    }

    /**
     * An inner class rather than a static one, so it reads the presenter's current ids and
     * provider when the restore finishes.
     */
    private class RestoreSessionHandlerCallback implements WeakSmbcHandlerCallback<UserC300> {
        @Override
        public void onRequestError(Exception exception) {
            // A failed restore hides loading and reports the provider as invalidated, with no
            // further retry.
            view.hideLoading();
            view.onExternalProviderInvalidated(externalServiceProviderInfo);
        }

        @Override
        public void onRequestCompleted(UserC300 result) {
            // Replays the external-service setup before re-requesting the bill with the stored
            // ids.
            onRestoreSessionCompleted();
            requestBill(billId, eventId);
        }
    }

    /**
     * Null until useExternalService has been called.
     */
    public ExternalServiceProviderInfo getExternalServiceProviderInfo() {
        return externalServiceProviderInfo;
    }
}
