/*
 * Adds a RecyclerView list with paging on scroll to the pull-to-refresh flow. A full load requests
 * 20 items from offset 0, and the scroll listener's onUpload requests more with its own count and
 * offset. The uploading flag passes through every step: it reaches the adapter's setUploading and
 * update, and it lets a paged load skip the pull spinner. Subclasses supply the adapter and the
 * paged request, then report back through onPostObtainDataFromSrvExecute. That method drops
 * results for hidden or cancelled screens, routes errors and updates the adapter.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import org.zalvelix.common.model.AbstractModel;
import org.zalvelix.smartbc.ui.adapter.AbstractUploadOnScrollAdapter;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbcapi.api.exception.NoInternetError;

import ru.sbcs.prodom.R;

abstract class AbstractUploadOnScrollFragment<T extends AbstractModel> extends AbstractPullToRefreshFragment {

    /* Fields */
    /* UI elements */
    protected RecyclerView recyclerView;

    /* Adapter */
    protected AbstractUploadOnScrollAdapter<T> adapter;
    protected LinearLayoutManager linearLayoutManager;

    /* Methods */
    @Override
    protected void initUI() {
        super.initUI();

        // Kept in a field because the scroll listener receives this same layout manager.
        linearLayoutManager = new LinearLayoutManager(getActivity());

        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(linearLayoutManager);

        // initAdapter must assign adapter here; setAdapter, hasData and the scroll listener all
        // read the field.
        initAdapter();
        recyclerView.setAdapter(adapter);

        initScrollToUpload();
    }

    protected abstract void initAdapter();

    @Override
    protected boolean hasData() {
        // Null-checks the adapter so hint logic that runs before initAdapter reports no data.
        return ((adapter != null) && (adapter.isEmpty() == false));
    }

    protected synchronized void onStartRefresh(boolean uploading) {
        setUploading(uploading);
        // A paged load keeps the pull spinner off and leaves the existing hint and list alone;
        // only a full load goes through the base start.
        if (uploading == false) {
            super.onStartRefresh();
        }
    }

    protected synchronized void onStopRefresh(boolean uploading) {
        // Always clears the adapter's uploading flag, whatever the argument, then runs the base
        // stop with the default no-data hint.
        setUploading(false);
        super.onStopRefresh();
    }

    protected synchronized void onNoInternetConnection(boolean uploading) {
        setUploading(false);
        super.onNoInternetConnection();
    }

    private synchronized void setUploading(boolean uploading) {
        adapter.setUploading(uploading);
    }

    /* Upload On Scroll */
    private void initScrollToUpload() {
        // The listener is built around the adapter at this point, so initAdapter must have run
        // first.
        recyclerView
                .setOnScrollListener(new AbstractUploadOnScrollAdapter.UploadOnScrollListener(linearLayoutManager, adapter) {

                    @Override
                    public void onUpload(int count, int offset) {
                        tryToUploadMoreDataFromSrv(count, offset, true);
                    }

                    @Override
                    public boolean isUploading() {
                        // Blocks paging while a pull refresh is in progress, so the two loads do
                        // not overlap.
                        return (super.isUploading() || isRefreshing());
                    }
                });
    }

    protected void tryToUploadMoreDataFromSrv(int count, int offset, boolean checkInternet) {
        // Without connectivity the paged load never starts, and the base handler shows a toast
        // because data is already listed.
        if (checkInternet == true && hasInternetConnection() == false) {
            onNoInternetConnection(true);
            return;
        }

        onStartRefresh(true);
        obtainDataFromSrv(count, offset, checkInternet, true);
    }

    /* Obtain Data */
    @Override
    protected void obtainDataFromSrv(boolean checkInternet) {
        // Full load: the first page of 20 items from offset 0, with uploading false.
        obtainDataFromSrv(20, 0, checkInternet, false);
    }

    protected abstract void obtainDataFromSrv(int count, int offset, boolean checkInternet, boolean uploading);

    protected void onPostObtainDataFromSrvExecute(AsyncTask task, List<T> result, Exception exception, boolean uploading) {
        if (interruptedOnPostObtainDataFromSrvExecute(task, exception, uploading)) {
            return;
        }

        onObtainDataFromSrvSucceeded(result, uploading);
    }

    @Override
    protected boolean interruptedOnPostObtainDataFromSrvExecute(AsyncTask task, Exception exception, boolean uploading) {

        // Results for a hidden fragment, a cancelled task or a finishing activity are dropped
        // without touching the UI, errors included.
        if (isVisible() == false || (task != null && task.isCancelled()) || (getActivity() != null && getActivity().isFinishing())) {
            return true;
        }

        if (exception != null) {
            // A NoInternetError from the request takes the same path as the up-front connectivity
            // check; any other error shows a dialog and then ends the refresh.
            if (exception instanceof NoInternetError) {
                onNoInternetConnection(uploading);
            }
            else {
                /* Display Error Dialog */
                DialogUtils.showException(getActivity(), exception);

                onStopRefresh(uploading);
            }

            return true;
        }

        return false;
    }

    protected void onObtainDataFromSrvSucceeded(List<T> result, boolean uploading) {
        /* Update data */
        if (result != null) {
            adapter.update(result, uploading);
        }

        onStopRefresh(uploading);
    }
}
