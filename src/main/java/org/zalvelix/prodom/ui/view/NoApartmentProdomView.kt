/*
 * Screen contract for a view without an apartment: user or management UI setup, errors, progress
 * and a location list.
 */
package org.zalvelix.prodom.ui.view

import org.zalvelix.common.model.location.Location

interface NoApartmentProdomView {
    fun initUserUi()
    fun initManagementUi()
    fun showError(error: Exception)
    fun hideProgress()
    fun displayLocations(locations: List<Location>)
}
