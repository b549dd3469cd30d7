/*
 * Screen contract for location search: error and progress indicators, reading and setting the
 * search text, clear button, keyboard, empty state, and apartment selection with a number dialog
 * and its error.
 */
package org.zalvelix.prodom.ui.view

import org.zalvelix.common.model.location.Location

interface SearchLocationProdomView {
    fun showError()
    fun hideError()

    fun setText(text: String)
    fun getSearchString(): String

    fun showStrProgress()
    fun hideStrProgress()

    fun hideGeoLocationProgress()

    fun showKeyboard()

    fun setMainProgressVisibility(show: Boolean)

    fun showClearBtn()
    fun hideClearBtn()

    /**
     * One flag both shows and hides the empty state, unlike the paired show/hide methods.
     */
    fun showEmpty(show: Boolean)

    fun clearSearchBox()

    fun onApartmentSelected(location: Location)

    fun showApartmentNumberDialog()

    fun showApartmentError()
}
