/*
 * Plain dialog with a caller-chosen theme that blurs the activity behind it while shown, in the
 * same way as the bottom sheet variant. show() attaches a new blur view, and an internal dismiss
 * listener set on the base class detaches it and then calls the listener given to
 * setOnDismissListener.
 */
package org.zalvelix.smartbc.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.ui.widget.BlurImageView;
import org.zalvelix.smartbc.util.BlurUtils;

public class BlurDialog extends Dialog {

    private Activity activity;
    private OnDismissListener onDismissListener;
    private BlurImageView blurImageView;

    BlurDialog(Activity activity, int themeId) {
        super(activity, themeId);
        this.activity = activity;
    }

    @Override
    public void show() {
        addBlurForeground();
        super.show();
    }

    private void addBlurForeground() {
        removeForegroundIfExist();
        blurImageView = BlurUtils.addBlurForeground(activity, false);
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
}
