package org.zalvelix.prodom.ui.component

import org.zalvelix.smartbc.ui.fragment.NoApartmentProdomFragment

/**
 * The injected fragment is in the smartbc package, not prodom.
 */
interface NoApartmentProdomComponent {

    //Methods to inject dependencies directly to Fragment
    fun inject(fragment: NoApartmentProdomFragment)

}
