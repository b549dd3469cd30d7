package org.zalvelix.smartbc.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.zalvelix.common.interfaces.CallbackHandler;
import org.zalvelix.common.model.SearchableModel;

import ru.sbcs.prodom.R;

/**
 * Shows the titles of SearchableModel results, one text row each, optionally followed by a single
 * progress row at the end. View type 1 is a data row and type 0 is the progress row. Tapping a
 * data row passes the item at the holder's current adapter position to the click callback. setData
 * and clear refresh the list, but showProgress does not, so the caller must notify after toggling
 * it.
 */
public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list so counts and binds work before setData is called.
     */
    private List<? extends SearchableModel> data = new ArrayList<>();

    /**
     * Must be set before a row can be tapped, because the click handler calls it without a null
     * check.
     */
    private CallbackHandler<? super SearchableModel> itemClickedCallback;
    private boolean showProgress;

    SearchAdapter() {
    }

    public void setItemClickListener(CallbackHandler<SearchableModel> callback) {
        itemClickedCallback = callback;
    }

    public void setData(List<? extends SearchableModel> data) {
        // The list is kept by reference, and clear() later empties this same list, so it must be
        // modifiable and the caller's copy is emptied too.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 1 is a data row, 0 is the progress row
        if (viewType == 1) {
            TextView label = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_txt, parent, false);
            return new DataViewHolder(label);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_search_item_progress, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress rows carry no data, so only type 1 rows are bound.
        int type = getItemViewType(position);
        if (type == 1) {
            SearchableModel searchItem = data.get(position);
            DataViewHolder dataHolder = (DataViewHolder) holder;
            dataHolder.bind(searchItem);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 results and progress on, the count is 4 and position 3 is the progress row; with
        // progress off, every position is a data row.
        if (showProgress && position == data.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        int result = 0;
        // A null list counts as zero rows, so only the progress row can appear.
        if (data != null) {
            result = data.size();
        }
        if (showProgress) {
            result++;
        }
        return result;
    }

    /**
     * Only stores the flag; the row appears or disappears once the caller notifies the adapter.
     */
    public void showProgress(boolean needShow) {
        showProgress = needShow;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    class DataViewHolder extends RecyclerView.ViewHolder {

        private final TextView label;

        DataViewHolder(TextView label) {
            super(label);
            this.label = label;
            this.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current position is read at tap time because the list may have changed
                    // since binding. NO_POSITION means the holder is no longer mapped to a
                    // position, so the tap is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    SearchableModel item = data.get(position);
                    itemClickedCallback.callback(item);
                }
            });

        }

        void bind(SearchableModel item) {
            label.setText(item.title());
        }
    }

    static class ProgressViewHolder extends RecyclerView.ViewHolder {

        ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }
}
