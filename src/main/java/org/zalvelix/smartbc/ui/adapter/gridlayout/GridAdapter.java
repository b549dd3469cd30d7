/*
 * This is the contract both grid adapters follow: set the dataset and click handler, create cell
 * views, and bind positions from zero up to getItemCount.
 */
package org.zalvelix.smartbc.ui.adapter.gridlayout;

import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

import org.zalvelix.common.interfaces.CallbackHandler;
import org.zalvelix.common.model.Activity;

public interface GridAdapter {

    View createView(LayoutInflater inflater);

    void bind(View view, int position);

    int getItemCount();

    void setDataset(List<Activity> dataset);

    void setOnItemClickListener(CallbackHandler<Activity> handler);
}
