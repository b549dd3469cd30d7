/*
 * Runs location searches through the use case executor and publishes results in LiveData for
 * observers. Each searchLocation call cancels the pending search before submitting a fresh use
 * case instance from the provider. A failure leaves the data unchanged but posts it again.
 */
package org.zalvelix.prodom.ui.vm

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import javax.inject.Provider

import org.zalvelix.common.interfaces.ExceptionCallback
import org.zalvelix.common.model.GeoPosition
import org.zalvelix.common.model.location.Address
import org.zalvelix.common.model.location.SearchLocationResult
import org.zalvelix.smartbc.usecase.Cancellable
import org.zalvelix.smartbc.usecase.UseCaseExecutor
import org.zalvelix.smartbc.usecase.location.SearchLocationUseCase

class SearchLocationViewModel(private val useCaseExecutor: UseCaseExecutor, private val searchLocationProvider: Provider<SearchLocationUseCase>) : ViewModel() {

    val data: MutableLiveData<SearchLocationResult> = MutableLiveData()

    private var cancellable: Cancellable? = null

    fun searchLocation(searchStr: String, address: Address?, position: GeoPosition?) {
        // Cancelling first keeps an earlier, slower search from overwriting the result of a newer
        // one, to the extent the executor honors cancel.
        cancellable?.cancel()
        cancellable = useCaseExecutor.submit(
                searchLocationProvider.get(),
                SearchLocationUseCase.RequestValues(searchStr, position, address),
                Callback()
        )
    }

    private inner class Callback : ExceptionCallback<SearchLocationResult> {
        override fun onException(t: Exception) {
            // On failure the current value is posted again, null staying null, so observers are
            // notified of the failure without the data changing.
            if (data.value == null) {
                data.postValue(null)
            } else data.postValue(data.value)
        }

        override fun onSuccess(result: SearchLocationResult) {
            // postValue is used because the callback may run off the main thread.
            data.postValue(result)
        }
    }
}
