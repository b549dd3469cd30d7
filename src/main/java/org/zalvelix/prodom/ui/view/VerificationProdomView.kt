/*
 * Screen contract for the verification step: provides an optional external service component per
 * provider, shows progress and errors, reacts to an invalidated provider, builds its UI from a
 * Location, and finishes or goes back.
 */
package org.zalvelix.prodom.ui.view

import org.zalvelix.common.model.location.ExternalServiceProviderInfo
import org.zalvelix.common.model.location.Location
import org.zalvelix.smartbc.injection.components.ExternalServiceComponent

interface VerificationProdomView {
    companion object {
    }

    fun getExternalServiceComponent(providerInfo: ExternalServiceProviderInfo): ExternalServiceComponent?

    fun showProgress()
    fun hideProgress()
    /**
     * The error parameter is nullable, so callers may show an error without an exception.
     */
    fun showError(err: Exception?)

    fun onExternalProviderInvalidated(providerInfo: ExternalServiceProviderInfo)

    fun initUI(location: Location)

    fun finish()

    fun onBack()
}
