/*
 * Provides the no-apartment view to Dagger as a WeakReference, which lets the presenter clear it
 * on release.
 */
package org.zalvelix.prodom.ui.module

import dagger.Module
import dagger.Provides

import java.lang.ref.WeakReference

import org.zalvelix.prodom.ui.view.NoApartmentProdomView

@Module
class NoApartmentProdomModule(private val view: NoApartmentProdomView) {

    @Provides
    fun provideView(): WeakReference<NoApartmentProdomView> = WeakReference(view)
}
