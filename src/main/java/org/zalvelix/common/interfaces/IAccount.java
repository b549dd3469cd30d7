/*
 * Read and write contract for the user's account, implemented by Account in this code. It combines
 * authorization, temporary status and session id with profile data such as name parts, mobile,
 * management company, manager and passport. It also covers role queries and notification and
 * social-network flags. Several has* methods stand beside getters so callers can test presence
 * before reading.
 */
package org.zalvelix.common.interfaces;

import java.util.ArrayList;

import org.zalvelix.common.model.SocialNetwork;
import org.zalvelix.common.model.account.AccountPassport;
import org.zalvelix.common.model.account.Manager;

public interface IAccount {

	boolean isAuthorized();

	long getId();

	String getDeviceId();

	boolean isTemporary();

	void setTemporary(boolean temporary);

	long getManagementCompanyId();

	String getSid();

	String getName();

	String getSurname();

	String getPatronymic();

	String getFullName();

	/**
	 * In Account, withPatronymic false omits the patronymic, and getFullName() passes true.
	 */
	String getFullName(boolean withPatronymic);

	String getMobile();

	boolean hasMobile();

	String getManagementCompanyLogo();

	boolean hasManagementCompanyLogo();

	Manager getManager();

	boolean hasManager();

	boolean hasRoles();

	ArrayList<Long> getOwnerLocations();

	boolean hasOwnerLocations();

	/**
	 * In Account this is false for no roles or exactly one USER role.
	 */
	boolean hasManagmentRoles();

	boolean isManager();

	boolean isExecutive();

	boolean isPhoneAgent();

	boolean isResponsible();

	boolean isInventoryAccountant();

	boolean isFitter();

	boolean isSupervisor();

	boolean isDeliveryMan();

	boolean isPicker();

	boolean isCashier();

	boolean hasPassword();

	boolean isSmsNotificationEnabled();

	boolean isPushNotificationEnabled();

	boolean isSocialAttached(SocialNetwork network);

	SocialNetwork[] getSocialNetworks();

	void setSocialNetworks(SocialNetwork[] socialNetworks);

	boolean hasSocialNetworks();

	void setSid(String sid);

	void setOwnerLocations(ArrayList<Long> ownerLocations);

	AccountPassport getPassport();

	String getPassportQRCode();
}
