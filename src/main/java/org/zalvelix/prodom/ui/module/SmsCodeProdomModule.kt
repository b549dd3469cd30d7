/*
 * Provides the SMS-code view to Dagger wrapped in a WeakReference, so injected consumers hold it
 * only weakly.
 */
package org.zalvelix.prodom.ui.module

import dagger.Module
import dagger.Provides

import java.lang.ref.WeakReference

import org.zalvelix.prodom.ui.view.SmsCodeProdomView

@Module
class SmsCodeProdomModule(private val view: SmsCodeProdomView) {

    @Provides
    fun provideView(): WeakReference<SmsCodeProdomView> = WeakReference(view)
}
