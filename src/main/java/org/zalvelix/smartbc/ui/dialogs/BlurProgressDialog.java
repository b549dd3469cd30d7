/*
 * Full-screen translucent progress dialog whose content comes from a fixed layout and whose
 * message text can be replaced. It blurs the activity while shown, like the other blur dialogs.
 * Unlike them, show() first checks that the activity window is attached, and it logs and swallows
 * any exception instead of throwing.
 */
package org.zalvelix.smartbc.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.ui.widget.BlurImageView;
import org.zalvelix.smartbc.util.BlurUtils;

import ru.sbcs.prodom.R;

public class BlurProgressDialog extends Dialog {

    private Activity activity;
    private OnDismissListener onDismissListener;
    private BlurImageView blurImageView;

    /**
     * The translucent, title-less theme and the content view are set here, so setMessage can find
     * its text view from construction on.
     */
    public BlurProgressDialog(Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(R.layout.dialog_progress);
        this.activity = activity;
    }

    @Override
    public void show() {
        try {
            // The blur and super.show() run only when the activity's decor view is attached to a
            // window. Showing a dialog for an unattached activity window throws.
            if (activity == null) return;
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null && decorView.getParent() != null) {
                    addBlurForeground();
                    super.show();
                }
            }

        } catch (Exception e) {
            Log.ec(e);
        }
    }

    private void addBlurForeground() {
        removeForegroundIfExist();
        // Unlike the other blur dialogs, this one passes true to BlurUtils.addBlurForeground.
        blurImageView = BlurUtils.addBlurForeground(activity, true);
        super.setOnDismissListener(new OnDismissListener() {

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

    private void removeForegroundIfExist() {
        if (null != blurImageView) {
            ((ViewGroup) blurImageView.getParent()).removeView(blurImageView);
            blurImageView = null;
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void hide() {
        dismiss();
    }

    /**
     * Writes into the progress_text view of the layout set in the constructor, either before or
     * while the dialog is shown.
     */
    public void setMessage(String message) {
        TextView textView = ((TextView) findViewById(org.zalvelix.smartbc.R.id.progress_text));
        textView.setText(message);
    }
}
