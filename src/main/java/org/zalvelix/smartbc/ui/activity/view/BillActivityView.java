/*
 * Declares what a bill screen must offer: loading and payment progress indicators, the total
 * amount, expiration and period data, and bill details. It also covers the paid, awaiting and
 * processing states of a DomainBill, launching a payment, and reacting when sign-in, verification
 * or a refreshed external provider is required.
 */
package org.zalvelix.smartbc.ui.activity.view;

import java.util.Date;
import java.util.List;

import org.zalvelix.common.c300.PaymentParamsC300;
import org.zalvelix.common.model.bill.BillInfo;
import org.zalvelix.common.model.bill.DomainBill;
import org.zalvelix.common.model.location.ExternalServiceProviderInfo;
import org.zalvelix.common.model.payment.PaymentParamsPaymo;
import org.zalvelix.smartbc.ui.activity.component.BillActivityComponent;

public interface BillActivityView {
    BillActivityComponent getComponent();

    void showBillRequestError(Exception e);

    void showPaymentProgress();

    void hidePaymentProgress();

    void showLoading();

    void hideLoading();

    void showDataLayout();

    /**
     * The total arrives split into two parts, an int and a long, and the implementation formats
     * them itself.
     */
    void fillTotalAmount(int rub, long cent);

    void fillExpirationDate(String expirationDate);

    void fillPeriodInfo(Date periodDate);

    void fillBillInfo(List<BillInfo> billInfo);

    void showUnknownBill();

    void showUtilityPaid(DomainBill bill);

    void showAwaitingUtilityPayment(DomainBill bill);

    void showProcessingUtilityPayment(DomainBill bill);

    void fillPaidDate(String paidDate);

    /**
     * This overload and the next are picked at compile time by the parameter type,
     * PaymentParamsPaymo or PaymentParamsC300, so callers choose the payment flow by which
     * parameter object they hold.
     */
    void launchPaymentActivity(PaymentParamsPaymo paymentParams);

    void launchPaymentActivity(PaymentParamsC300 paymentParams);

    void showPaymentError(Exception e);

    void onRequireSignIn();

    void onExternalProviderInvalidated(ExternalServiceProviderInfo externalServiceProviderInfo);

    void onRequireVerification(long sbcLocationId);
}
