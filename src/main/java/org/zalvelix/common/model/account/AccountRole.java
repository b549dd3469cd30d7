/*
 * Role values an account's roles array can hold; Account tests membership with == for several of
 * them.
 */
package org.zalvelix.common.model.account;

public enum AccountRole {
	UNKNOWN,
	USER,
	MANAGER,
	EXECUTIVE,
	RESPONSIBLE,
	BOSS,
	ADMIN,
	FITTER,
	ANALYST,
	TEOREMA_PASS,
	CONTACT,
	SUPERVISOR,
	PHONE_AGENT,
	DELIVERYMAN,
	SUBORDINATE,
	ENGINEER,
	CLEANER,
	PICKER,
	INVENTORY_ACCOUNTANT,
	CASHIER
}
