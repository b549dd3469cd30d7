/*
 * A RecyclerView adapter that loads its list page by page, plus a scroll listener that asks for
 * the next page. The adapter keeps an "uploading" flag that is set by update and clear, and the
 * listener reads it through the adapter. The listener asks for more only when no upload is in
 * progress, the item count is a whole number of 20-item pages, and the user has scrolled near the
 * end.
 */
package org.zalvelix.smartbc.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import org.zalvelix.common.model.AbstractModel;

public abstract class AbstractUploadOnScrollAdapter<T extends AbstractModel> extends AbstractAdapter<T> {

    private boolean isUploading;

    /**
     * The adapter methods are synchronized on the adapter, so the flag and list updates don't
     * interleave with the listener's flag reads.
     */
    @Override
    public synchronized void update(List<T> list) {
        setUploading(false);
        super.update(list);
    }

    /**
     * When true, the new items are appended to the existing list and the adapter is marked as
     * uploading. When false, the list is replaced through the parent update and the flag is
     * cleared.
     */
    public synchronized void update(List<T> listEnquiries, boolean sewnToExistingList) {
        setUploading(sewnToExistingList);
        if(sewnToExistingList) {
            this.list.addAll(listEnquiries);
            notifyDataSetChanged();
        } else {
            super.update(listEnquiries);
        }
    }

    @Override
    public synchronized void clear() {
        setUploading(false);
        super.clear();
    }

    public synchronized void setUploading(boolean uploading) {
        isUploading = uploading;
    }

    public synchronized boolean isUploading() {
        return isUploading;
    }

    public static abstract class UploadOnScrollListener<T extends AbstractModel> extends RecyclerView.OnScrollListener {

        /**
         * This is how many items from the end scrolling may reach before the next page is
         * requested.
         */
        private int visibleThreshold = 2;
        private int firstVisiblePosition;
        private int curTotalCount;
        private int prevTotalCount;
        private int visibleTotalCount;

        private LinearLayoutManager linearLayoutManager;

        private AbstractUploadOnScrollAdapter<T> adapter;

        public UploadOnScrollListener(LinearLayoutManager linearLayoutManager, AbstractUploadOnScrollAdapter<T> adapter) {
            this.linearLayoutManager = linearLayoutManager;
            this.adapter = adapter;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            curTotalCount = linearLayoutManager.getItemCount();
            visibleTotalCount = recyclerView.getChildCount();
            firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();


            if (isUploading()) {
                if (curTotalCount > prevTotalCount) {
                    prevTotalCount = curTotalCount;
                }
            }
            // A count that is not a multiple of 20 means the last page came back short, so no
            // further request is made. For example, 40 items allows a request but 45 does not.
            if (!isUploading()
                && adapter.getItemCount() >= 20
                && adapter.getItemCount() % 20 == 0) {
                // Request the next page once the list is scrolled close to its end
                if (curTotalCount - visibleTotalCount <= firstVisiblePosition + visibleThreshold) {
                    // Trace: with 40 items, 8 children visible and the first visible position at
                    // 31, 40 - 8 = 32 is at most 31 + 2 = 33. That calls onUpload(20, 40).
                    onUpload(20, adapter.getItemCount());
                }
            }
        }

        public boolean isUploading() {
            return adapter.isUploading();
        }

        public abstract void onUpload(int pageSize, int itemCount);
    }
}
