/*
 * Bottom sheet dialog that blurs the activity behind it while it is shown. Each show() attaches a
 * fresh blur view through BlurUtils, then installs an internal dismiss listener on the base
 * dialog. That listener removes the blur and then forwards to the caller's listener, which is kept
 * in a field instead of being passed to the base class.
 */
package org.zalvelix.smartbc.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetDialog;
import android.view.ViewGroup;

import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.ui.widget.BlurImageView;
import org.zalvelix.smartbc.util.BlurUtils;

public class BlurBottomSheetDialog extends BottomSheetDialog {

    private Activity activity;
    private OnDismissListener onDismissListener;
    private BlurImageView blurImageView;

    BlurBottomSheetDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void show() {
        addBlurForeground();
        super.show();
    }

    /**
     * Runs before super.show() so the blur is in place as the sheet appears. Any blur left from an
     * earlier show is removed first, so repeated shows never stack views.
     */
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
