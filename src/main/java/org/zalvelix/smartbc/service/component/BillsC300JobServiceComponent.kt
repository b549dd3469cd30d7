/*
 * Dagger subcomponent joining the job service module and the network module; inject fills the
 * service's @Inject fields.
 */
package org.zalvelix.smartbc.service.component

import dagger.Subcomponent

import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule
import org.zalvelix.smartbc.service.BillsC300JobService
import org.zalvelix.smartbc.service.module.BillsC300JobServiceModule

@Subcomponent(modules = arrayOf(BillsC300JobServiceModule::class, ExternalNetworkModule::class))
interface BillsC300JobServiceComponent {

    fun inject(service: BillsC300JobService)
}
