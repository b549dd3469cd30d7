/*
 * Declares an empty Dagger module with no providers.
 */
package org.zalvelix.prodom.ui.module

import dagger.Module

@Module
class MyLocationsActivityModule
