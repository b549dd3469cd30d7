/*
 * Injects MyLocationsFragment dependencies; obtained from MyLocationsActivityComponent.plus.
 */
package org.zalvelix.prodom.ui.component

import org.zalvelix.prodom.ui.fragment.MyLocationsFragment

interface MyLocationsFragmentComponent {

    fun inject(myLocationsFragment: MyLocationsFragment)

}
