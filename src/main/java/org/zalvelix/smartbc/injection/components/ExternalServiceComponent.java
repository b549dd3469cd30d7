/*
 * Declares six accessors through which callers obtain use-case objects for bills, meter reading
 * and submitting, payment, location verification and session restore. The bill accessor returns
 * GetBillu421300UseCase. Each method only hands back an instance, and how it is built lies with
 * the implementation.
 */
package org.zalvelix.smartbc.injection.components;

import org.zalvelix.smartbc.usecase.c300.RestoreSessionC300UseCase;
import org.zalvelix.smartbc.usecase.c300.VerifyC300LocationUseCase;
import org.zalvelix.smartbc.usecase.meters.GetMetersC300UseCase;
import org.zalvelix.smartbc.usecase.meters.SubmitMetersC300UseCase;
import org.zalvelix.smartbc.usecase.payment.GetBillu421300UseCase;
import org.zalvelix.smartbc.usecase.payment.MakePaymentC300UseCase;

public interface ExternalServiceComponent {
    GetBillu421300UseCase getBillC300UseCase();

    GetMetersC300UseCase getMetersC300UseCase();

    SubmitMetersC300UseCase submitMetersC300UseCase();

    MakePaymentC300UseCase makePayment300UseCase();

    VerifyC300LocationUseCase verifyC300LocationUseCase();

    RestoreSessionC300UseCase restoreSessionC300UseCase();
}
