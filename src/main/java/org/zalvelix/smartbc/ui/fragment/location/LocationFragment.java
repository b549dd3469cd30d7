/*
 * Shows one location, chosen through arguments, and its sub-locations. The action type selects
 * which kind of location the server returns. When BcCallbacks reports the center as stale, the
 * center is fetched with that type; otherwise the cache is used. After a fetch the result is
 * stored through bcCallbacks, and the displayed location is read by id from LocationCallbacks. For
 * the common-location action, the fetched center's id replaces the stored location id, both in the
 * field and in the arguments.
 */
package org.zalvelix.smartbc.ui.fragment.location;

import android.os.Bundle;

import org.zalvelix.common.model.location.Location;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;

/**
 * Fragment which allow to select {@link org.zalvelix.common.model.location.Location}
 */
public class LocationFragment extends AbstractLocationFragment {

    //extras
    private String actionType;
    private long bcIdFromExtra;
    private long locationIdFromExtra;
    private boolean filterManagementCompany;

    private LocalHandlerCallback getLocationHandlerCallback;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getLocationHandlerCallback = new LocalHandlerCallback();

        tryToObtainDataFromSrv();
    }

    /**
     * Writes bcId under both the center key and the location key, so this screen starts by showing
     * the center itself.
     */
    public static LocationFragment createInstance(long bcId, boolean filterManagementCompany, String actionType) {
        Bundle args = new Bundle();

        args.putString("org.zalvelix.EXTRA_ACTION_TYPE", actionType);
        args.putLong("org.zalvelix.EXTRA_BC_ID", bcId);
        args.putLong("org.zalvelix.EXTRA_LOCATION_ID", bcId);
        args.putBoolean("org.zalvelix.EXTRA_LOCATION_FILTER_MANAGEMENT_COMPANY", filterManagementCompany);

        LocationFragment fragment = new LocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This overload always sets the management-company filter to true.
     */
    public static LocationFragment createInstance(long bcId, long locationId, String actionType) {
        Bundle args = new Bundle();

        args.putString("org.zalvelix.EXTRA_ACTION_TYPE", actionType);
        args.putLong("org.zalvelix.EXTRA_BC_ID", bcId);
        args.putLong("org.zalvelix.EXTRA_LOCATION_ID", locationId);
        args.putBoolean("org.zalvelix.EXTRA_LOCATION_FILTER_MANAGEMENT_COMPANY", true);

        LocationFragment fragment = new LocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void processExtraData() {
        // Missing arguments default to ACTION_SELECT_LOCATION, ids of -1 and a filter of true.
        actionType = getArguments().getString("org.zalvelix.EXTRA_ACTION_TYPE", "ACTION_SELECT_LOCATION");
        bcIdFromExtra = getArguments().getLong("org.zalvelix.EXTRA_BC_ID", -1L);
        locationIdFromExtra = getArguments().getLong("org.zalvelix.EXTRA_LOCATION_ID", -1L);
        filterManagementCompany = getArguments().getBoolean("org.zalvelix.EXTRA_LOCATION_FILTER_MANAGEMENT_COMPANY", true);

        Log.d("Loaded extra data from intent: bcId=" + bcIdFromExtra + "; locationId=" + locationIdFromExtra);
    }

    @Override
    protected void obtainDataFromSrv() {
        if (bcCallbacks.needToUpdateBc()) {
            // Maps the action to a type string: the verifiable, insales and common actions map to
            // their own types, and every other action, including the default
            // ACTION_SELECT_LOCATION, maps to "type_general". The request always uses
            // bcIdFromExtra, never locationIdFromExtra.
            String type = "type_general";

            if ("ACTION_SELECT_VERIFIABLE_LOCATION".equals(actionType)) {
                type = "type_verifiable";
            } else if ("ACTION_SELECT_INSALES_LOCATION".equals(actionType)) {
                type = "type_insales";
            } else if ("ACTION_SELECT_COMMON_LOCATION".equals(actionType)) {
                type = "type_common";
            }

            selectLocationInteractor.postGetLocation(bcIdFromExtra, filterManagementCompany, type, new WeakSmbcHandler<>(getLocationHandlerCallback));
        } else {
            updateLocationFromCache();
        }
    }

    @Override
    protected void onObtainDataFromSrvSucceeded(Object result) {
        if (!isUiSafe()) {
            return;
        }
        Location bc = (Location) result;
        if (bc != null) {
            Log.d("BC obtained successfully");

            // Only for the common action, the location id follows the returned center's id; the
            // arguments are copied and rewritten so that processExtraData reads the new id if it
            // runs again later.
            if ("ACTION_SELECT_COMMON_LOCATION".equals(actionType)) {
                locationIdFromExtra = bc.getId();

                Bundle bundle = new Bundle();
                bundle.putAll(getArguments());
                bundle.putLong("org.zalvelix.EXTRA_LOCATION_ID", locationIdFromExtra);
                setArguments(bundle);
            }

            bcCallbacks.onBcUpdated(bc);
        }

        // Runs even when the response is null, so a cached location is still shown.
        updateLocationFromCache();
    }

    private void updateLocationFromCache() {
        // The location is read from LocationCallbacks, while the fetched center was stored through
        // BcCallbacks; the display depends on the activity linking the two.
        location = locationCallbacks.getLocationBy(locationIdFromExtra);

        updateUI();
        hideProgress();
    }

    private class LocalHandlerCallback implements WeakSmbcHandlerCallback<Location> {

        @Override
        public void onRequestError(Exception exception) {
            LocationFragment.this.onRequestError(exception);
        }

        @Override
        public void onRequestCompleted(Location location) {
            LocationFragment.this.onObtainDataFromSrvSucceeded(location);
        }
    }

}
