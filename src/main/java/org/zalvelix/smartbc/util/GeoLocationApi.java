package org.zalvelix.smartbc.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import javax.inject.Inject;

import org.zalvelix.common.interfaces.GeoLocationApiListener;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.App;

/**
 * Position from the GPS and network providers of Android's LocationManager. Results of the
 * location settings screen come back with request code 10057, of the permission request with
 * 10058.
 */
@SuppressLint("MissingPermission")
public class GeoLocationApi {

    private static final int REQUEST_CODE_LOCATION_SETTINGS = 10057;
    private static final int REQUEST_CODE_LOCATION_PERMISSION = 10058;

    private static final long DEFAULT_TIMEOUT = 30000;
    /**
     * A fix older than this is searched again.
     */
    private static final long MAX_LOCATION_AGE = 5 * 60 * 1000;
    private static final float MAX_ACCURACY_METERS = 100;

    @Inject
    Permission permission;

    private final Context context;
    private final long timeout;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GeoLocationApiListener listener;
    private Location lastLocation;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            lastLocation = location;
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * No fix within the timeout: updates stop and the best position known so far is reported.
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            stopLocationUpdates();
            if (listener != null) {
                listener.onLocationSearchTimeout(getLastLocation());
            }
        }
    };

    public GeoLocationApi(Context context) {
        this(context, DEFAULT_TIMEOUT);
    }

    public GeoLocationApi(Context context, long timeout) {
        App.getAppComponent().inject(this);
        this.context = context.getApplicationContext();
        this.timeout = timeout;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(GeoLocationApiListener listener) {
        this.listener = listener;
    }

    public void unregisterLocationListener() {
        listener = null;
    }

    /**
     * The newest fix of this search, else the newest one the providers know; null without
     * permission or any fix.
     */
    public Location getLastLocation() {
        if (lastLocation != null || !isPermissionGranted(context)) {
            return lastLocation;
        }
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    public boolean isPermissionGranted(Context context) {
        return permission.isGranted(context);
    }

    private boolean isProviderEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Starts updates from the enabled providers if the permission is granted; otherwise does
     * nothing.
     */
    public void startLocationUpdates(Context context) {
        if (!isPermissionGranted(context)) {
            Log.w("Location permission is not granted");
            return;
        }
        stopLocationUpdates();
        lastLocation = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, 1000, 0, locationListener, Looper.getMainLooper());
            }
        }
        handler.postDelayed(timeoutTask, timeout);
    }

    /**
     * Without the permission the listener is asked to request it; otherwise the settings check
     * follows, which reports disabled location without prompting at once.
     */
    public void startLocationUpdatesWithPermissionCheck(Fragment fragment) {
        if (!isPermissionGranted(context)) {
            if (listener != null) {
                listener.onPermissionRequired();
            }
            return;
        }
        startLocationUpdatesWithSettingsCheck(fragment, false);
    }

    /**
     * With location disabled the listener gets onLocationSettingsRequired(e, requestSettings);
     * without any GPS or network provider, onLocationSettingsUnavailable.
     */
    public void startLocationUpdatesWithSettingsCheck(Fragment fragment, boolean requestSettings) {
        if (!locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)
                && !locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
            if (listener != null) {
                listener.onLocationSettingsUnavailable("No location providers");
            }
            return;
        }
        if (!isProviderEnabled()) {
            if (listener != null) {
                listener.onLocationSettingsRequired(new IllegalStateException("Location is disabled"), requestSettings);
            }
            return;
        }
        startLocationUpdates(fragment.getContext());
    }

    public void stopLocationUpdates() {
        handler.removeCallbacks(timeoutTask);
        locationManager.removeUpdates(locationListener);
    }

    /**
     * Opens the system location settings; the result comes back with request code 10057.
     */
    public void requestLocationSettings(Activity activity, Exception exception) {
        Log.d("Location settings required: " + exception);
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_LOCATION_SETTINGS);
    }

    public void requestLocationPermission(Fragment fragment) {
        permission.request(fragment, REQUEST_CODE_LOCATION_PERMISSION);
    }

    /**
     * Whether location can be used after the settings screen returned: a GPS or network provider
     * is enabled.
     */
    public boolean isLocationUsable(Intent data) {
        return isProviderEnabled();
    }

    public static boolean isLocationTooOld(Location location) {
        return location == null || System.currentTimeMillis() - location.getTime() > MAX_LOCATION_AGE;
    }

    public static boolean hasEnoughAccuracy(Location location) {
        return location != null && location.getAccuracy() <= MAX_ACCURACY_METERS;
    }
}
