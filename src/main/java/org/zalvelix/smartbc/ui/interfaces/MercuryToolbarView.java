/*
 * View that owns a toolbar, controls its visibility and can set its elevation.
 */
package org.zalvelix.smartbc.ui.interfaces;

import android.support.v7.widget.Toolbar;

public interface MercuryToolbarView extends ToolbarVisibilityInterface {
    Toolbar getToolbar();

    void setToolbarElevation(float elevation);
}
