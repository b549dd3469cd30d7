package org.zalvelix.prodom.ui.component

import org.zalvelix.prodom.ui.fragment.SmsCodeProdomFragment

/**
 * Injector for SmsCodeProdomFragment, with one inject target.
 */
interface SmsCodeProdomComponent {

    //Methods to inject dependencies directly to Fragment
    fun inject(fragment: SmsCodeProdomFragment)

}
