/*
 * Supplies the search-location fragment to Dagger in two forms: weakly as its view interface and
 * strongly as a plain Fragment. It also provides a fresh Handler, which binds to the Looper of the
 * thread that creates it.
 */
package org.zalvelix.prodom.ui.module

import android.os.Handler
import android.support.v4.app.Fragment

import dagger.Module
import dagger.Provides

import java.lang.ref.WeakReference

import org.zalvelix.prodom.ui.fragment.SearchLocationProdomFragment
import org.zalvelix.prodom.ui.view.SearchLocationProdomView

@Module
class SearchLocationProdomModule(private val fragment: SearchLocationProdomFragment) {

    @Provides
    fun provideView(): WeakReference<SearchLocationProdomView> = WeakReference(fragment)

    @Provides
    fun provideFragment(): Fragment = fragment

    @Provides
    fun provideHandler() = Handler()
}
