/*
 * Describes a photo grid source that reports how many items there are, creates an item view from
 * an inflater, and fills a view for a position.
 */
package org.zalvelix.smartbc.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;

public interface PhotoGridAdapter {

    int getItemCount();

    View createView(LayoutInflater inflater);

    void bind(View view, int pos);

}
