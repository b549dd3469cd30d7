/*
 * Contract shared by the actions and verification tutorial overlays, so TutorialActivityHelper can
 * show, hide and swap modes without knowing which overlay it holds.
 */
package org.zalvelix.smartbc.ui.tutorial;

import android.content.Context;

import org.zalvelix.common.interfaces.Callback;

/**
 * Common interface for tutorial views
 */
public interface TutorialActivityView {
    void setMode(int mode);

    int getMode();

    void setCallback(Callback callback);

    Context getContext();

    void exchangeMode();

    void show();

    void hide();

    boolean isDisplayed();
}
