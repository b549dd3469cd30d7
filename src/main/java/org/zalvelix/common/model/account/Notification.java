/*
 * Notification channels; Account reports SMS or PUSH enabled when its array contains them.
 */
package org.zalvelix.common.model.account;

public enum Notification {
	SMS,
	PUSH;
}
