/*
 * Swipe-to-refresh container that can judge "at top" from a ListView or RecyclerView handed to it
 * instead of using the default child check. It turns the swipe gesture off while the refresh
 * indicator shows, and its colors are set once after inflation.
 */
package org.zalvelix.smartbc.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

import ru.sbcs.prodom.R;

@Deprecated
public class PullToRefreshLayout extends SwipeRefreshLayout {

    private ViewGroup listView;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setEnabled(true);
        // These are color resource ids, resolved by setColorSchemeResources.
        final int[] colors = new int[]{R.color.accent, R.color.primary_dark, R.color.primary};
        setColorSchemeResources(colors);
    }

    @Override
    public boolean canChildScrollUp() {
        // A swipe starts a refresh only when the child cannot scroll up. With a list set, that
        // means the list is at its top.
        return listView == null ? super.canChildScrollUp() : !isListAtTop();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        // Disabling during a refresh blocks a second pull, and setRefreshing(false) re-enables the
        // gesture.
        setEnabled(!refreshing);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setListView(RecyclerView listView) {
        this.listView = listView;
    }

    /**
     * At top means the list has no children, or its first child is position 0 with its top edge at
     * 0. A partly scrolled first row counts as not at top.
     */
    private boolean isListAtTop() {
        int childCount = listView.getChildCount();
        if(childCount == 0) {
            return true;
        }
        int position = listView instanceof RecyclerView
                ? ((RecyclerView) listView).getChildAdapterPosition(listView.getChildAt(0))
                : ((ListView) listView).getFirstVisiblePosition();
        return position == 0 && listView.getChildAt(0).getTop() == 0;
    }

    public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {

    }
}
