package org.zalvelix.smartbc.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over one list of items. The list object is kept and refilled, so it stays
 * an ArrayList that callers may hand on.
 */
public abstract class AbstractAdapter<T> extends RecyclerView.Adapter<AbstractAdapter.ViewHolder> {

    protected List<T> list = new ArrayList<>();

    /**
     * Replaces the items; a null list leaves the adapter empty.
     */
    public void update(List<T> list) {
        fill(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the items and redraws only the row at position.
     */
    public void update(List<T> list, int position) {
        fill(list);
        notifyItemChanged(position);
    }

    private void fill(List<T> list) {
        if (list == this.list) {
            return;
        }
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The whole row, even where a subclass points its own itemView at a child.
         */
        protected final View rowView;

        public ViewHolder(View view) {
            super(view);
            rowView = view;
        }
    }
}
