/*
 * Shows the business center whose id is passed in the arguments, along with its sub-centers. After
 * base setup it starts a load: when BcCallbacks says the centers are stale it requests all of
 * them, otherwise it reads straight from the activity's cache. Results are stored through
 * bcCallbacks, and the center is then looked up by id and drawn. Row taps and a center without
 * children go to BcCallbacks.
 */
package org.zalvelix.smartbc.ui.fragment.location;

import android.os.Bundle;

import java.util.List;

import org.zalvelix.common.model.location.Location;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;

/**
 * Fragment which allow to select {@link org.zalvelix.common.model.location.Location}
 */
public class BcFragment extends AbstractLocationFragment {

    //extras
    private long bcIdFromExtra;

    private LocalHandlerCallback getAllBcsHandlerCallback;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The callback must exist before tryToObtainDataFromSrv, because obtainDataFromSrv wraps
        // it in the WeakSmbcHandler; it is kept in a field so it stays referenced for the
        // fragment's lifetime.
        getAllBcsHandlerCallback = new LocalHandlerCallback();

        tryToObtainDataFromSrv();
    }

    public static BcFragment createInstance(long bcId) {
        Bundle args = new Bundle();

        args.putLong("org.zalvelix.EXTRA_BC_ID", bcId);

        BcFragment fragment = new BcFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void processExtraData() {
        // A missing argument yields -1, which is then passed to bcCallbacks.getBcBy unchanged.
        bcIdFromExtra = getArguments().getLong("org.zalvelix.EXTRA_BC_ID", -1L);

        Log.d("Loaded extra data from intent: bcId=" + bcIdFromExtra);
    }

    @Override
    protected void onSubItemsAbsence() {
        bcCallbacks.onSubBcsAbsence(location);
    }

    @Override
    protected void onSubItemSelected(Location location) {
        bcCallbacks.onSubBcSelected(location);
    }

    @Override
    protected void obtainDataFromSrv() {
        // Either branch ends in updateBcFromCache: directly when no fetch is needed, or after a
        // successful response.
        if (bcCallbacks.needToUpdateBcs()) {
            selectLocationInteractor.postGetAllBcs(new WeakSmbcHandler<>(getAllBcsHandlerCallback));
        } else {
            updateBcFromCache();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onObtainDataFromSrvSucceeded(Object result) {
        if (!isUiSafe()) {
            return;
        }
        List<Location> locations = (List<Location>) result;
        // A null or empty list leaves the activity's cache untouched, but the center is still
        // looked up from that cache and drawn.
        if (locations != null && !locations.isEmpty()) {
            Log.d("BCs obtained successfully");

            bcCallbacks.onBcsUpdated(locations);
        }

        updateBcFromCache();
    }

    private void updateBcFromCache() {
        // The activity owns the stored centers; this fragment only reads them by id, and a null
        // result leaves the list empty with the header hidden.
        location = bcCallbacks.getBcBy(bcIdFromExtra);

        updateUI();
        hideProgress();
    }

    private class LocalHandlerCallback implements WeakSmbcHandlerCallback<List<Location>> {

        @Override
        public void onRequestError(Exception exception) {
            BcFragment.this.onRequestError(exception);
        }

        @Override
        public void onRequestCompleted(List<Location> locations) {
            BcFragment.this.onObtainDataFromSrvSucceeded(locations);
        }
    }
}
