/*
 * Social settings screen using exactly the notification settings callbacks, adding none.
 */
package org.zalvelix.smartbc.ui.fragment.view;

public interface SocialSettingsView extends NotificationSettingsView {
}
