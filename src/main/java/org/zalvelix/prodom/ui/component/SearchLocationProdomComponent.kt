package org.zalvelix.prodom.ui.component

import org.zalvelix.prodom.ui.fragment.SearchLocationProdomFragment

/**
 * Injector for SearchLocationProdomFragment, with one inject target.
 */
interface SearchLocationProdomComponent {

    //Methods to inject dependencies directly to Fragment
    fun inject(fragment: SearchLocationProdomFragment)

}
