/*
 * Runs user or inventory-type searches through UseCaseExecutor and publishes paged results in
 * data. Each call gets a use case from its Provider and passes a Callback that remembers the
 * request offset. Offset 0 replaces the results, and a larger offset appends a page to them.
 */
package org.zalvelix.smartbc.ui.activity.vm

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import javax.inject.Provider

import org.zalvelix.common.interfaces.ExceptionCallback
import org.zalvelix.common.model.SearchResult
import org.zalvelix.smartbc.usecase.UseCaseExecutor
import org.zalvelix.smartbc.usecase.search.SearchInventoryTypeUseCase
import org.zalvelix.smartbc.usecase.search.SearchRequestValues
import org.zalvelix.smartbc.usecase.search.SearchUserUseCase

class SearchViewModel(private val useCaseExecutor: UseCaseExecutor,
                      private val searchInventoryTypesProvider: Provider<SearchInventoryTypeUseCase>,
                      private val searchUserProvider: Provider<SearchUserUseCase>)
    : ViewModel() {

    val data = MutableLiveData<SearchResult>()

    fun searchUser(searchStr: String, pageSize: Int, offset: Int) {
        useCaseExecutor.submit(searchUserProvider.get(),
            SearchRequestValues(searchStr, pageSize, offset), Callback(offset))
    }

    fun searchInventoryType(searchStr: String, pageSize: Int, offset: Int) {
        useCaseExecutor.submit(searchInventoryTypesProvider.get(),
            SearchRequestValues(searchStr, pageSize, offset), Callback(offset))
    }

    /**
     * Inner, so it can read and post to the outer data field. postValue may be called from any
     * thread.
     */
    private inner class Callback(private val offset: Int): ExceptionCallback<SearchResult> {

        override fun onException(t: Exception) {
            // A failed first page clears data to null. A failed later page reposts the current
            // value, so observers keep the items already loaded.
            if (offset == 0 || data.value == null) data.postValue(null)
            else data.postValue(data.value)
        }

        override fun onSuccess(result: SearchResult) {
            // For example, with 20 items loaded and a page of 20 arriving at offset 20, the posted
            // result holds 40 items. Its other fields come from the new page.
            if (offset > 0) data.postValue(result.copy(items = (data.value?.items ?: emptyList()) + result.items))
            else data.postValue(result)
        }
    }
}
