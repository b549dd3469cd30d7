/*
 * Drives an SMS-code sign-in screen. requestCode stores the mobile number with its country code
 * and asks the confirmation-code use case to send a code. The resend button is scheduled through a
 * weak handler. sendCode must follow a requestCode call because it reads the stored number, and
 * its result returns through the handler to onRequestError or onRequestCompleted. release cancels
 * pending posts and drops the view reference.
 */
package org.zalvelix.prodom.ui.presenter

import java.lang.ref.WeakReference

import javax.inject.Provider

import org.zalvelix.common.interfaces.ExceptionCallback
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.model.ConfirmationCode
import org.zalvelix.common.utils.Log
import org.zalvelix.prodom.ui.view.SmsCodeProdomView
import org.zalvelix.smartbc.ui.WeakSmbcHandler
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback
import org.zalvelix.smartbc.ui.fragment.AbstractAccountFragment
import org.zalvelix.smartbc.usecase.UseCaseExecutor
import org.zalvelix.smartbc.usecase.user.ConfirmationCodeV2UseCase
import org.zalvelix.smartbc.usecase.user.SignInCodeUseCase

class SmsCodeProdomPresenter(
        private val view: WeakReference<SmsCodeProdomView>,
        private val useCaseExecutor: UseCaseExecutor,
        private val signInCodeUseCaseProvider: Provider<SignInCodeUseCase>,
        private val confirmationCodeUseCaseProvider: Provider<ConfirmationCodeV2UseCase>)
    : WeakSmbcHandlerCallback<IAccount> {

    /**
     * Set only by requestCode, so calling sendCode first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mobile: String
    private val weakHandler = WeakSmbcHandler<SmsCodeProdomPresenter, IAccount>(this)

    fun requestCode(mobileFormatted: String) {
        mobile = AbstractAccountFragment.prependMobileCountryCodeTo(mobileFormatted)

        // The button stays hidden until the success or error callback below shows it again.
        view.get()?.hideResendBtn()
        useCaseExecutor.submit(confirmationCodeUseCaseProvider.get(),
                ConfirmationCodeV2UseCase.RequestValues(
                        mobile
                ), object : ExceptionCallback<ConfirmationCode> {

            override fun onSuccess(result: ConfirmationCode) {
                Log.i("show retry button after ${result.delayMillis / 1000} sec")
                view.get()?.run {
                    setCodeLength(result.codeLength)
                    // A delayMillis of 5000 logs "5 sec" and shows the button five seconds later,
                    // unless release removes the pending post first.
                    weakHandler.postDelayed({ showResendBtn() }, result.delayMillis)
                }
            }

            override fun onException(e: Exception) {
                view.get()?.run {
                    showRequestError(e)
                    // After an error the button comes back right away, so the user can request
                    // another code.
                    weakHandler.post { showResendBtn() }
                }
            }

        })
    }

    fun sendCode(code: String) {
        useCaseExecutor.submit(
                signInCodeUseCaseProvider.get(),
                SignInCodeUseCase.RequestValues(mobile, code),
                weakHandler
        )
    }

    override fun onRequestError(e: Exception) {
        view.get()?.showConfirmError(e)
    }

    override fun onRequestCompleted(result: IAccount) {
    }

    fun release() {
        // Cancels pending posts, such as the delayed showResendBtn, before the view reference is
        // cleared.
        weakHandler.removeCallbacksAndMessages(null)
        view.clear()
    }
}
