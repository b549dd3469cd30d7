/*
 * Four settings modes declared as plain constants with no behavior.
 */
package org.zalvelix.smartbc.ui;

public enum SettingsMode {
    DEFAULT,
    PERSONAL,
    NOTIFICATIONS,
    SOCIAL
}
