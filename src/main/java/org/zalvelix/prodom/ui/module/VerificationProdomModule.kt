/*
 * Provides the verification view to Dagger wrapped in a WeakReference, so the view stays
 * collectable while consumers hold the reference.
 */
package org.zalvelix.prodom.ui.module

import dagger.Module
import dagger.Provides

import java.lang.ref.WeakReference

import org.zalvelix.prodom.ui.view.VerificationProdomView

@Module
class VerificationProdomModule(private val view: VerificationProdomView) {

    @Provides
    fun provideView(): WeakReference<VerificationProdomView> = WeakReference(view)
}
