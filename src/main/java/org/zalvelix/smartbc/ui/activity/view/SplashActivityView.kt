/*
 * Declares no members of its own and only combines the toolbar-fragment activity view with the
 * activity-result callback.
 */
package org.zalvelix.smartbc.ui.activity.view

import org.zalvelix.smartbc.ui.interfaces.ActivityResultCallback
import org.zalvelix.smartbc.ui.interfaces.ToolbarFragmentActivityView

interface SplashActivityView : ToolbarFragmentActivityView, ActivityResultCallback
