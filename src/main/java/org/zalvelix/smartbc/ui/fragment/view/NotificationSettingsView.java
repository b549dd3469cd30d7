/*
 * Callbacks for a notification settings screen: sign-in demands, account load and update errors,
 * progress indicators, content refresh and a UI-safety check.
 */
package org.zalvelix.smartbc.ui.fragment.view;

public interface NotificationSettingsView {
    void requireSignIn();

    void showUpdateAccountError(Exception e);

    void showContent();

    void showDialogProgress();

    void hideDialogProgress();

    void hideProgress();

    void updateUI();

    void showAccountError(Exception e);

    boolean isUiSafe();
}
