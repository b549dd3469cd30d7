/*
 * Builds and shows alert dialogs from a fixed custom layout whose message, content area and up to
 * three buttons appear only when set, with the activity blurred while the dialog is shown. The
 * Builder fills the inflated layout, then create() wraps an AlertDialog and routes every button
 * through one click listener. The outer class holds that AlertDialog and adds the blur in show().
 * Removal of the blur rides on the AlertDialog's dismiss listener, which calls the caller's
 * listener afterwards.
 */
package org.zalvelix.smartbc.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.ui.widget.BlurImageView;
import org.zalvelix.smartbc.ui.widget.SmartSpaceTextView;
import org.zalvelix.smartbc.util.BlurUtils;

import ru.sbcs.prodom.R;

/**
 * Wraps rather than extends AlertDialog, so callers reach the dialog only through show, dismiss
 * and isShowing.
 */
public class BlurSmbcDialog {

    private Activity activity;
    private DialogInterface.OnDismissListener onDismissListener;
    private android.support.v7.app.AlertDialog alertDialog;
    private BlurImageView blurImageView;

    private BlurSmbcDialog(AlertDialog alertDialog, Activity activity, DialogInterface.OnDismissListener onDismissListener) {
        this.alertDialog = alertDialog;
        this.activity = activity;
        this.onDismissListener = onDismissListener;
    }

    private void addBlurForeground() {
        removeForegroundIfExist();
        blurImageView = BlurUtils.addBlurForeground(activity, false);
        // This replaces any dismiss listener the Builder set on the AlertDialog, so the caller's
        // listener is reached only through this wrapper and the stored field.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface di) {
                Log.d("blur dialog was dismissed");
                removeForegroundIfExist();
                if (null != onDismissListener) {
                    onDismissListener.onDismiss(di);
                }
            }
        });
    }

    public boolean isShowing() {
        return alertDialog.isShowing();
    }

    /**
     * The field is read when the dialog closes, so a listener set here after show() still gets
     * called.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Detaches the blur view from its parent and clears the field, so a second call does nothing.
     */
    private void removeForegroundIfExist() {
        if (null != blurImageView) {
            ((ViewGroup) blurImageView.getParent()).removeView(blurImageView);
            blurImageView = null;
        }
    }

    /**
     * Does nothing when there is no activity or it is finishing. Errors from adding the blur or
     * showing are logged and swallowed. Returns this so calls can chain.
     */
    public BlurSmbcDialog show() {
        try {
            if (activity != null && !activity.isFinishing()) {
                addBlurForeground();
                alertDialog.show();
            }
        } catch (Exception e) {
            Log.ec(e);
        }
        return this;
    }

    /**
     * If show() ran, closing the AlertDialog fires the wrapper's dismiss listener, which removes
     * the blur.
     */
    public BlurSmbcDialog dismiss() {
        alertDialog.dismiss();
        return this;
    }

    /**
     * Collects texts and listeners into a layout inflated in the constructor. The layout is handed
     * to the AlertDialog only in create(), so every setter must run before that.
     */
    public static class Builder {
        private Activity activity;
        private AlertDialog.Builder builder;
        private View customView;
        private View.OnClickListener onClickListener;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener neutralListener;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnDismissListener onDismissListener;

        public Builder(Activity activity) {
            this.activity = activity;
            builder = new AlertDialog.Builder(activity);
            customView = View.inflate(activity, R.layout.layout_dialog_smbc, null);
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(activity.getString(textId), listener);
        }

        /**
         * A null text leaves the button and the button row as they are, but the listener is stored
         * either way. The int overload resolves the string from the activity first.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            if (text != null) {
                customView.findViewById(org.zalvelix.smartbc.R.id.buttons_layout).setVisibility(View.VISIBLE);
                SmartSpaceTextView positiveButton = (SmartSpaceTextView) customView.findViewById(org.zalvelix.smartbc.R.id.positive);
                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setText(text);
            }
            positiveListener = listener;

            return this;
        }

        /**
         * Only a String overload exists for the neutral button; null text leaves it hidden.
         */
        public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
            if (text != null) {
                customView.findViewById(org.zalvelix.smartbc.R.id.buttons_layout).setVisibility(View.VISIBLE);
                SmartSpaceTextView button = (SmartSpaceTextView) customView.findViewById(org.zalvelix.smartbc.R.id.neutral);
                button.setVisibility(View.VISIBLE);
                button.setText(text);
            }
            neutralListener = listener;

            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(activity.getString(textId), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            if (text != null) {
                customView.findViewById(org.zalvelix.smartbc.R.id.buttons_layout).setVisibility(View.VISIBLE);
                SmartSpaceTextView button = (SmartSpaceTextView) customView.findViewById(org.zalvelix.smartbc.R.id.negative);
                button.setVisibility(View.VISIBLE);
                button.setText(text);
            }
            negativeListener = listener;

            return this;
        }

        public Builder setMessage(int textId) {
            return setMessage(activity.getString(textId));
        }

        public Builder setMessage(String text) {
            if (text != null) {
                SmartSpaceTextView textView = (SmartSpaceTextView) customView.findViewById(org.zalvelix.smartbc.R.id.message);
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            }
            return this;
        }

        /**
         * Replaces anything already in the content frame, so only the last view passed is shown.
         */
        public Builder setView(View view) {
            FrameLayout contentView = (FrameLayout) customView.findViewById(org.zalvelix.smartbc.R.id.content);
            contentView.removeAllViews();
            contentView.addView(view);
            contentView.setVisibility(View.VISIBLE);

            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);

            return this;
        }

        /**
         * The listener is also kept for the wrapper, because show() replaces the one set on the
         * builder's dialog.
         */
        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            onDismissListener = listener;
            builder.setOnDismissListener(onDismissListener);
            return this;
        }

        public BlurSmbcDialog create() {
            builder.setView(customView);
            final AlertDialog alertDialog = builder.create();
            // One listener serves all three buttons and picks the branch by view id. A button with
            // no listener closes the dialog if it is showing. A button with a listener gets the
            // AlertDialog and the clicked view's resource id as which, and must dismiss the dialog
            // itself.
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == org.zalvelix.smartbc.R.id.positive) {
                        if (positiveListener != null) {
                            positiveListener.onClick(alertDialog, org.zalvelix.smartbc.R.id.positive);
                        } else if (alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                    }
                    if (v.getId() == org.zalvelix.smartbc.R.id.neutral) {
                        if (neutralListener != null) {
                            neutralListener.onClick(alertDialog, org.zalvelix.smartbc.R.id.neutral);
                        } else if (alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                    }
                    if (v.getId() == org.zalvelix.smartbc.R.id.negative) {
                        if (negativeListener != null) {
                            negativeListener.onClick(alertDialog, org.zalvelix.smartbc.R.id.negative);
                        } else if (alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                    }

                }
            };
            customView.findViewById(org.zalvelix.smartbc.R.id.positive).setOnClickListener(onClickListener);
            customView.findViewById(org.zalvelix.smartbc.R.id.neutral).setOnClickListener(onClickListener);
            customView.findViewById(org.zalvelix.smartbc.R.id.negative).setOnClickListener(onClickListener);

            return new BlurSmbcDialog(alertDialog, activity, onDismissListener);
        }

        /**
         * Shorthand for create() followed by show(); the wrapper is returned even if show() did
         * nothing.
         */
        public BlurSmbcDialog show() {
            BlurSmbcDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
