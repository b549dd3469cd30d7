/*
 * Screen contract for a locations list: progress, errors, list refresh with an editable flag, edit
 * mode and empty state.
 */
package org.zalvelix.prodom.ui.view

import org.zalvelix.common.model.location.MyLocationsUnit

interface MyLocationsFragmentView {
    fun showProgress()
    fun hideProgress()
    fun showError(error: Exception)

    fun updateRecycler(units: MyLocationsUnit, edditable: Boolean)

    fun updateEditMode()

    fun showEmptyLayout()
}
