/*
 * Exposes fragment replacement, with a tag defaulting to null, and setting the support action bar
 * from a nullable toolbar.
 */
package org.zalvelix.smartbc.ui.interfaces

import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar

interface ToolbarFragmentActivityView {
    fun replaceFragment(fragment: Fragment, tag: String? = null)
    fun setSupportActionBar(toolbar: Toolbar?)
}
