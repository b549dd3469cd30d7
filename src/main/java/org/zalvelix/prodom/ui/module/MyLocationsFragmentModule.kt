/*
 * Supplies the my-locations view to the Dagger graph in a new WeakReference per request, so
 * consumers hold it only weakly.
 */
package org.zalvelix.prodom.ui.module

import dagger.Module
import dagger.Provides

import java.lang.ref.WeakReference

import org.zalvelix.prodom.ui.view.MyLocationsFragmentView

@Module
class MyLocationsFragmentModule(private val view: MyLocationsFragmentView) {

    @Provides
    fun provideView(): WeakReference<MyLocationsFragmentView> = WeakReference(view)
}
