/*
 * Lists CardInfo payment entries in a bottom sheet, one row each. A tapped entry goes to the
 * callback handler, and the entry whose id equals selectedId gets a check icon. Two literal ids
 * get dedicated rows with their own icon and no description. Any other id is shown as a bank card
 * with its masked PAN and, if present, its expiration. setItems refreshes the list, but
 * setSelectedId does not notify, so a new check mark appears only when rows are next bound.
 */
package org.zalvelix.smartbc.ui.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

import org.zalvelix.common.interfaces.CallbackHandler;
import org.zalvelix.common.model.payment.CardInfo;

import ru.sbcs.prodom.R;

public class OnlineStoreBottomSheetAdapter extends RecyclerView.Adapter<OnlineStoreBottomSheetAdapter.ItemViewHolder> {

    /**
     * The only view type; getItemViewType always returns it, so the type test in onBindViewHolder
     * always passes.
     */
    private final int TYPE_ITEM = 0;
    private CallbackHandler<CardInfo> callbackHandler;
    private List<CardInfo> items;
    /**
     * Null means no row shows the check icon.
     */
    private String selectedId = null;

    public OnlineStoreBottomSheetAdapter(CallbackHandler<CardInfo> callbackHandler) {
        // Starts empty so that getItemCount works before setItems is called.
        items = new ArrayList<>();
        setCallbackHandler(callbackHandler);
    }

    public void setCallbackHandler(CallbackHandler<CardInfo> handler) {
        callbackHandler = handler;
    }

    public void setItems(List<CardInfo> itemList) {
        // The list is kept by reference; it must not be null because getItemCount calls size() on
        // it.
        this.items = itemList;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their check state until
     * they are bound again.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public OnlineStoreBottomSheetAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_online_store_dialog, parent, false);
        return new OnlineStoreBottomSheetAdapter.ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OnlineStoreBottomSheetAdapter.ItemViewHolder holder, int position) {


        int type = getItemViewType(position);

        if (type == TYPE_ITEM) {
            final CardInfo item = items.get(position);

            // The listener is rebuilt on each bind to capture this row's item. A tap is ignored
            // while no handler is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callbackHandler != null) {
                        callbackHandler.callback(item);
                    }
                }
            });

            // Reset to visible on every bind because the holder may have been reused.
            holder.icon.setVisibility(View.VISIBLE);

            // equals is called on the literal, so an item with a null id falls through to the
            // bank-card branch instead of throwing.
            if ("google_payment_id".equals(item.getId())) {
                holder.icon.setImageResource(R.drawable.ic_pay_with_google_24dp);
                holder.title.setText(R.string.payment_with_google);
                holder.description.setVisibility(View.GONE);
            } else if ("cash_payment_card_id".equals(item.getId())){
                holder.icon.setImageResource(R.drawable.ic_cash_payment);
                holder.title.setText(item.getMaskedPan());
                holder.description.setVisibility(View.GONE);
            } else {
                holder.icon.setImageResource(R.drawable.ic_bank_card_black_24dp);
                holder.title.setText(item.getMaskedPan());
                // Made visible here and then possibly hidden again below, so a recycled row never
                // keeps a GONE description.
                holder.description.setVisibility(View.VISIBLE);

                // Strings.isNullOrEmpty treats a null and an empty expiration the same way: the
                // description is hidden.
                if (Strings.isNullOrEmpty(item.getExpiration())) {
                    holder.description.setVisibility(View.GONE);
                } else {
                    holder.description.setText(item.getExpiration());
                    holder.description.setVisibility(View.VISIBLE);
                }
            }

            // With selectedId null, no row is checked; otherwise only rows whose id matches
            // exactly are checked.
            if (selectedId != null && selectedId.equals(item.getId())) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView description;
        TextView title;
        AppCompatImageView icon;
        AppCompatImageView checkIcon;

        ItemViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(org.zalvelix.smartbc.R.id.item_title);
            description = (TextView) itemView.findViewById(org.zalvelix.smartbc.R.id.item_description);
            icon = (AppCompatImageView) itemView.findViewById(org.zalvelix.smartbc.R.id.item_icon);
            checkIcon = (AppCompatImageView) itemView.findViewById(org.zalvelix.smartbc.R.id.item_check_icon);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }
}
