/*
 * Scroll listener for a linear RecyclerView that calls onLoadMore with the next page number once
 * the user nears the end of the loaded items. A loading flag blocks further requests until the
 * item count grows past the count seen when the last request was made. reset clears all counters
 * for a fresh list.
 */
package org.zalvelix.smartbc.ui.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecycleViewScrollListener extends RecyclerView.OnScrollListener {

    private int previousTotal;
    /**
     * Starts true, so the first scroll that sees any items only records the count and doesn't
     * request a page.
     */
    private boolean loading = true;

    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;

    private int current_page = 1;

    private LinearLayoutManager mLinearLayoutManager;
    private final int pageMaxItemsCount;
    private int visibleThreshold;

    public EndlessRecycleViewScrollListener(LinearLayoutManager linearLayoutManager, final int pageMaxItemsCount) {
        this.mLinearLayoutManager = linearLayoutManager;
        this.pageMaxItemsCount = pageMaxItemsCount;
        // Requests start this many items before the end; a page size of 20 gives min(10, 15) = 10.
        visibleThreshold = Math.min(pageMaxItemsCount / 2, 15);
    }

    public abstract void onLoadMore(int current_page);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        if (loading) {
            // The previous request is taken as complete only when more items than before are
            // present.
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }

        // With 20 items, 5 visible and the first visible at 5, 20 - 5 = 15 <= 5 + 10, so page 2 is
        // requested. A first load shorter than one page never triggers more.
        if (!loading && totalItemCount >= pageMaxItemsCount && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            current_page++;

            onLoadMore(current_page);

            loading = true;
        }
    }

    public void reset() {
        previousTotal = 0;
        current_page = 1;

        totalItemCount = 0;
        visibleItemCount = 0;
        firstVisibleItem = 0;

        loading = true;
    }
}
