/*
 * Declares the same four plus overloads as HookActivityComponent, but is tied to SplashActivity,
 * and also has a second inject overload that accepts WelcomeScreenFragment.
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
import org.zalvelix.smartbc.ui.activity.SplashActivity
import org.zalvelix.smartbc.ui.fragment.WelcomeScreenFragment

interface SplashActivityComponent {

    /**
     * Receives the SplashActivity to be given its dependencies and returns nothing.
     */
    fun inject(activity: SplashActivity)

    /**
     * Overload of inject for the welcome fragment; the argument's static type decides which inject
     * runs.
     */
    fun inject(view: WelcomeScreenFragment)

    fun plus(searchLocationProdomModule: SearchLocationProdomModule): SearchLocationProdomComponent

    fun plus(smsCodeProdomModule: SmsCodeProdomModule): SmsCodeProdomComponent

    fun plus(verificationProdomModule: VerificationProdomModule): VerificationProdomComponent

    /**
     * Unlike the three plus overloads above, which take modules from the prodom packages, this one
     * takes a smartbc module and returns ExternalServiceComponent.
     */
    fun plus(externalNetworkModule: ExternalNetworkModule): ExternalServiceComponent

}
