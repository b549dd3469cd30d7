/*
 * Bottom sheet offering browse, retake and delete for a photo, or for a signature when the action
 * type argument is 1. The action type travels in the arguments and the callback in a field, and
 * each of the three rows calls the callback and closes the sheet. Delete first asks for
 * confirmation in a separate blur dialog. For that step its callback is copied to a second field,
 * which outlives the sheet's dismissal even though dismissal clears the first field.
 */
package org.zalvelix.smartbc.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.sbcs.prodom.R;

public class PhotoActionBottomSheetFragment extends BottomSheetDialogFragment {

    private PhotoActionCallback photoActionCallback;
    /**
     * Copy of the callback made for the delete confirmation; cleared after the delete runs or the
     * confirmation closes.
     */
    private PhotoActionCallback deleteCallback;

    public static PhotoActionBottomSheetFragment newInstance(PhotoActionCallback photoActionCallback, int actionType) {
        PhotoActionBottomSheetFragment fragment = new PhotoActionBottomSheetFragment();
        Bundle args = new Bundle();
        args.putInt("org.zalvelix.EXTRA_BOTTOM_SHEET_ACTION_TYPE", actionType);
        fragment.setArguments(args);
        fragment.photoActionCallback = photoActionCallback;
        return fragment;
    }

    /**
     * A restored sheet closes itself at once, since the callback is held only in a field and a
     * recreated instance has none.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // A missing argument bundle or key falls back to 0, the photo variant.
        int actionType = getArguments() != null ? getArguments().getInt("org.zalvelix.EXTRA_BOTTOM_SHEET_ACTION_TYPE", 0) : 0;
        BlurBottomSheetDialog dialog = new BlurBottomSheetDialog(getActivity());

        dialog.setContentView(R.layout.photo_action_botom_sheet_dialog);

        // action type 1: the sheet is shown for a signature instead of a photo
        if (actionType == 1) {
            ((TextView) dialog.findViewById(org.zalvelix.smartbc.R.id.dialog_title)).setText(R.string.title_signature);
            ((TextView) dialog.findViewById(org.zalvelix.smartbc.R.id.retake_title)).setText(R.string.photo_action_dialog_item_retake_signature);
            ((ImageView) dialog.findViewById(org.zalvelix.smartbc.R.id.icon_retake)).setImageResource(R.drawable.ic_mode_edit_white_24dp);
        }

        View browsePhoto = dialog.findViewById(org.zalvelix.smartbc.R.id.photo_action_browse_parent_view);
        ((ImageView) browsePhoto.findViewById(R.id.icon_view)).setColorFilter(ContextCompat.getColor(getContext(), R.color.icon_mask_default));
        // The callback is called without a null check, so it must be set when the row is tapped.
        // It is cleared after the sheet starts closing, and the retake row below follows the same
        // order.
        browsePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoActionCallback.onBrowsePhotoClicked();
                dismiss();
                photoActionCallback = null;
            }
        });

        View retakePhoto = dialog.findViewById(org.zalvelix.smartbc.R.id.photo_action_retake_parent_view);
        ((ImageView) retakePhoto.findViewById(org.zalvelix.smartbc.R.id.icon_retake)).setColorFilter(ContextCompat.getColor(getContext(), R.color.icon_mask_default));
        retakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoActionCallback.onRetakePhotoClicked();
                dismiss();
                photoActionCallback = null;

            }
        });

        View deletePhoto = dialog.findViewById(org.zalvelix.smartbc.R.id.photo_action_delete_parent_view);
        ((ImageView) deletePhoto.findViewById(org.zalvelix.smartbc.R.id.icon_remove)).setColorFilter(ContextCompat.getColor(getContext(), R.color.icon_mask_default));
        deletePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The copy is needed because dismiss() below ends up in onDismiss, which clears
                // photoActionCallback before the user can answer the confirmation.
                deleteCallback = photoActionCallback;
                // The confirmation is built on the activity, so it stays up after this sheet
                // closes. It cannot be cancelled by back or an outside tap, so only its buttons
                // close it.
                new BlurSmbcDialog.Builder(getActivity())
                        .setMessage(getString(R.string.photo_action_delete_title))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.photo_action_delete_yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (deleteCallback != null) {
                                    deleteCallback.onDeletePhotoClicked();
                                    deleteCallback = null;
                                }
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(getString(R.string.photo_action_delete_no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteCallback = null;
                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                deleteCallback = null;
                            }
                        })
                        .show();
                // Closes the sheet right after the confirmation appears; the confirmation carries
                // its own blur.
                dismiss();
            }
        });

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        photoActionCallback = null;
    }

    /**
     * Receives the user's choice; for delete, only after the user confirms.
     */
    public interface PhotoActionCallback {
        void onBrowsePhotoClicked();

        void onRetakePhotoClicked();

        void onDeletePhotoClicked();
    }
}
