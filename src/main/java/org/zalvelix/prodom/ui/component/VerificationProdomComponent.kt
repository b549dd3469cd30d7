package org.zalvelix.prodom.ui.component

import org.zalvelix.prodom.ui.fragment.VerificationProdomFragment

/**
 * Injector for VerificationProdomFragment, with one inject target.
 */
interface VerificationProdomComponent {

    //Methods to inject dependencies directly to Fragment
    fun inject(fragment: VerificationProdomFragment)

}
