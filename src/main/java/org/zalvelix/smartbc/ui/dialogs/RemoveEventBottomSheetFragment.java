/*
 * Shows a blurred, non-cancelable bottom sheet asking the user to confirm a removal, with Cancel
 * and Remove buttons reported through OnButtonClickListener. The title comes from the arguments,
 * while the listener is set separately through setButtonsClickListener and read only when a button
 * is tapped. Neither button dismisses the sheet, so the host must dismiss it from its listener.
 */
package org.zalvelix.smartbc.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.widget.TextView;

import ru.sbcs.prodom.R;

public class RemoveEventBottomSheetFragment extends BottomSheetDialogFragment {
    private TextView titleTextView;
    /**
     * Null until setButtonsClickListener is called and again after onDismiss; a tap while it is
     * null does nothing.
     */
    private OnButtonClickListener onButtonClickListener = null;

    public static RemoveEventBottomSheetFragment newInstance(String titleText) {
        Bundle args = new Bundle();
        args.putString("title_text", titleText);
        RemoveEventBottomSheetFragment fragment = new RemoveEventBottomSheetFragment();
        fragment.setArguments(args);
        // Back presses and outside touches do not close the sheet, so it stays until the host
        // dismisses it.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is not saved with the fragment, so a restored copy would have dead buttons
        // and, being non-cancelable, no way to close; it is dismissed instead.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BlurBottomSheetDialog dialog = new BlurBottomSheetDialog(getActivity());
        dialog.setContentView(R.layout.dialog_remove_event);
        titleTextView = (TextView) dialog.findViewById(org.zalvelix.smartbc.R.id.remove_dialog_title);
        if (getArguments() != null) {
            // The fallback string is used when the key is absent or was stored as null, e.g. after
            // newInstance(null).
            String remove_title_text = getArguments().getString("title_text", getString(R.string.dialog_remove_issue));
            titleTextView.setText(remove_title_text);
        }
        dialog.findViewById(org.zalvelix.smartbc.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onCancelClick();
                }
            }
        });
        dialog.findViewById(org.zalvelix.smartbc.R.id.btn_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onRemoveClick();
                }
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        onButtonClickListener = null;
    }

    public interface OnButtonClickListener {
        void onCancelClick();

        void onRemoveClick();
    }

    /**
     * Can be called before or after the sheet is shown, since the handlers read the field only at
     * tap time.
     */
    public void setButtonsClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
