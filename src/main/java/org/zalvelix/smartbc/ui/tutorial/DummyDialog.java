/*
 * Shows a full-screen translucent dialog whose only content is a blank view, so Back presses and
 * taps on that view are caught before they reach the activity. Either one runs the callback, and
 * the dialog closes.
 */
package org.zalvelix.smartbc.ui.tutorial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import org.zalvelix.common.interfaces.Callback;

/**
 * Custom dialog. Used to intercept back button press event
 */
class DummyDialog extends Dialog {
    private final Callback callback;
    private final View contentView;

    private DummyDialog(Context context, final Callback callback) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.callback = callback;

        contentView = new View(context);
        setContentView(contentView);
    }

    @Override
    public void onBackPressed() {
        // The super call dismisses the dialog before the callback runs, so a callback that wants
        // to keep catching Back must show a new dialog.
        super.onBackPressed();

        callback.callback();
    }

    static void showDialog(Activity activity, final Callback callback) {
        final DummyDialog dlg = new DummyDialog(activity, callback);
        dlg.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.callback();
                dlg.dismiss();
            }
        });

        dlg.show();
    }
}
