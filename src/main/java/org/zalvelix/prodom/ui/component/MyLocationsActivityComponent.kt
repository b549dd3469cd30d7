package org.zalvelix.prodom.ui.component

import org.zalvelix.prodom.ui.activity.MyLocationsActivity
import org.zalvelix.prodom.ui.module.MyLocationsFragmentModule

/**
 * Activity-level injector. plus builds the fragment component from its module.
 */
interface MyLocationsActivityComponent {
    //Methods to inject dependencies directly to Activity
    fun inject(activity: MyLocationsActivity)

    //Methods to create Fragment's components. See modules for related module
    fun plus(fragmentModule: MyLocationsFragmentModule): MyLocationsFragmentComponent
}
