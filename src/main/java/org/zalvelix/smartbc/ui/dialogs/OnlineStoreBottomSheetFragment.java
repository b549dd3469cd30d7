/*
 * Bottom sheet that lists payment cards and hands the one the user picks to a callback.
 * newInstance puts the cards and the selected card id into the arguments, while the callback lives
 * only in a field. onCreateDialog builds a blur bottom sheet around a recycler view fed from those
 * arguments, and a pick dismisses the sheet before forwarding the card. Dismissal drops the
 * callback references.
 */
package org.zalvelix.smartbc.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;

import org.zalvelix.common.interfaces.CallbackHandler;
import org.zalvelix.common.model.payment.CardInfo;
import org.zalvelix.smartbc.ui.adapter.OnlineStoreBottomSheetAdapter;

import ru.sbcs.prodom.R;

public class OnlineStoreBottomSheetFragment extends BottomSheetDialogFragment {

    private CallbackHandler<CardInfo> callbackHandler;
    private OnlineStoreBottomSheetAdapter adapter;

    public static OnlineStoreBottomSheetFragment newInstance(ArrayList<CardInfo> items, String selectedCardId, CallbackHandler<CardInfo> callbackHandler) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("org.zalvelix.EXTRA_ITEMS_LIST", items);
        bundle.putString("org.zalvelix.EXTRA_SELECTED", selectedCardId);
        OnlineStoreBottomSheetFragment fragment = new OnlineStoreBottomSheetFragment();
        fragment.setArguments(bundle);
        fragment.setCallbackHandler(callbackHandler);
        return fragment;
    }

    /**
     * A sheet restored from saved state closes itself at once. Its callback is held only in a
     * field, not in the arguments, so a recreated instance would have none to call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BlurBottomSheetDialog dialog = new BlurBottomSheetDialog(getActivity());
        dialog.setContentView(R.layout.dialog_online_store);

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Each pick closes the sheet and passes the chosen card on, if a handler is still set.
        adapter = new OnlineStoreBottomSheetAdapter(new CallbackHandler<CardInfo>() {
            @Override
            public void callback(CardInfo data) {
                dismiss();
                if (null != callbackHandler) {
                    callbackHandler.callback(data);
                }
            }
        });

        // Without arguments the adapter gets no items or selection.
        if (getArguments() != null) {
            adapter.setSelectedId(getArguments().getString("org.zalvelix.EXTRA_SELECTED"));
            adapter.setItems(getArguments().<CardInfo>getParcelableArrayList("org.zalvelix.EXTRA_ITEMS_LIST"));
        }

        TextView title = ((TextView) dialog.findViewById(org.zalvelix.smartbc.R.id.dialog_title));
        title.setText(R.string.store_cards_list_title);
        recyclerView.setAdapter(adapter);

        return dialog;
    }

    /**
     * Clears both the fragment's handler and the adapter's, so a dismissed sheet no longer calls
     * back.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        callbackHandler = null;
        if (adapter != null) {
            adapter.setCallbackHandler(null);
        }
    }

    public void setCallbackHandler(CallbackHandler<CardInfo> callbackHandler) {
        this.callbackHandler = callbackHandler;
    }
}
