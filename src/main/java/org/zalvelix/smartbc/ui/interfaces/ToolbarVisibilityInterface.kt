/*
 * Shows or hides a toolbar through one boolean switch.
 */
package org.zalvelix.smartbc.ui.interfaces

interface ToolbarVisibilityInterface {

    fun setToolbarVisibility(visible: Boolean)
}
