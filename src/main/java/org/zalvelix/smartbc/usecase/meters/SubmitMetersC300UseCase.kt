/*
 * Sends each reading in the request to the C300 source one at a time, labelled with a fixed prefix
 * plus the current account number, and clears the event's importance only after every reading went
 * through.
 */
package org.zalvelix.smartbc.usecase.meters

import java.io.IOException

import org.zalvelix.common.data.C300DataSource
import org.zalvelix.common.data.EventDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.usecase.InterceptableUseCase

class SubmitMetersC300UseCase(private val dataSource: C300DataSource,
                              val eventDataSource: EventDataSource,
                              private val errorInterceptor: ErrorInterceptor) : InterceptableUseCase<SubmitMetersRequestValue, Boolean>() {

    override fun getErrorInterceptor(): ErrorInterceptor {
        return errorInterceptor
    }

    @Throws(IOException::class)
    override fun execute(requestValues: SubmitMetersRequestValue): Boolean {
        val current = dataSource.current()
        // The account number is read once and reused in the label of every submission.
        val account = current.accountNumber()

        requestValues.listToSubmit.forEach {
            Log.i("sending for meter id: ${it.id} with value ${it.value} start...")
            // The first IOException stops the loop and returns false; readings already sent stay
            // sent and the event keeps its importance.
            try {
                dataSource.submitMeter(it.id, it.value, "ЛК $account")
                Log.i("sending for meter id: ${it.id} completed")
            } catch (e: IOException) {
                Log.ec("sending for meter id: ${it.id} failed", e)
                return false
            }
        }

        requestValues.eventId?.let {
            silentCall { eventDataSource.removeImportance(it) }
        }

        // An empty list also returns true, after the event step.
        return true
    }
}
