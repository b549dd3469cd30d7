package org.zalvelix.common.interfaces;

import android.location.Location;

public interface GeoLocationApiListener {
	void onLocationChanged(Location location);

	/**
	 * GPS включен но координаты не получены в течении задержки
	 *
	 * @param location - последняя известная локация или null
	 */
	void onLocationSearchTimeout(Location location);

	/**
	 * Для получения координат необходимо включить GPS.
	 *
	 * @param e                       - дополнительная информация
	 *                                (не возможно использовать {@code e.getMessage()}, иногда это пустота)
	 */
	void onLocationSettingsRequired(Exception e, boolean finish);

	/**
	 * The location permission was refused.
	 */
	void onPermissionDenied();
	/**
	 * The location permission has not been granted yet and must be requested.
	 */
	void onPermissionRequired();

	/**
	 * Location settings cannot be brought to what is needed.
	 */
	void onLocationSettingsUnavailable(String msg);
}
