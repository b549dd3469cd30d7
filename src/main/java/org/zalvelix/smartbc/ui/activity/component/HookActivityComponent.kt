/*
 * Declares what a component tied to HookActivity offers: one inject method that takes the
 * activity, and four plus overloads, each mapping one module type to its matching component type.
 * Kotlin picks the overload from the static type of the module argument.
 */
package org.zalvelix.smartbc.ui.activity.component

import org.zalvelix.prodom.ui.component.SearchLocationProdomComponent
import org.zalvelix.prodom.ui.component.SmsCodeProdomComponent
import org.zalvelix.prodom.ui.component.VerificationProdomComponent
import org.zalvelix.prodom.ui.module.SearchLocationProdomModule
import org.zalvelix.prodom.ui.module.SmsCodeProdomModule
import org.zalvelix.prodom.ui.module.VerificationProdomModule
import org.zalvelix.smartbc.injection.components.ExternalServiceComponent
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule
import org.zalvelix.smartbc.ui.activity.HookActivity

interface HookActivityComponent {

    /**
     * Receives the HookActivity to be given its dependencies and returns nothing.
     */
    fun inject(activity: HookActivity)

    /**
     * The plus overloads differ only in parameter type, so each module class must stay distinct
     * for the calls to resolve.
     */
    fun plus(searchLocationProdomModule: SearchLocationProdomModule): SearchLocationProdomComponent

    fun plus(smsCodeProdomModule: SmsCodeProdomModule): SmsCodeProdomComponent

    fun plus(verificationProdomModule: VerificationProdomModule): VerificationProdomComponent

    fun plus(externalNetworkModule: ExternalNetworkModule): ExternalServiceComponent

}
