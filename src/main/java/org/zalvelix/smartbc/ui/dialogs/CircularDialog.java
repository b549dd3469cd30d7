/*
 * Themed blur dialog showing a title and message from its own layout. Tapping the cancel button or
 * the parent view closes it and reports a cancel to the listener passed in.
 */
package org.zalvelix.smartbc.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import ru.sbcs.prodom.R;

public class CircularDialog extends BlurDialog {

    private View parentView;
    private View cancelBtn;
    private TextView titleTextView;
    private TextView messageTextView;

    public CircularDialog(Activity activity, final DialogInterface.OnCancelListener onCancelListener) {
        super(activity, R.style.AppTheme_Dialog_Circular);
        setContentView(R.layout.dialog_circular);

        parentView = findViewById(org.zalvelix.smartbc.R.id.parent_view);
        cancelBtn = findViewById(org.zalvelix.smartbc.R.id.cancel_btn);
        titleTextView = ((TextView) findViewById(R.id.title_text_view));
        messageTextView = ((TextView) findViewById(org.zalvelix.smartbc.R.id.message_text_view));

        // Dismisses before calling the listener and passes null as the dialog. The listener is
        // called with no null check, so it must not be null.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onCancelListener.onCancel(null);
            }
        };
        parentView.setOnClickListener(onClickListener);
        cancelBtn.setOnClickListener(onClickListener);
        // A system cancel reaches the same listener, but with the dialog instead of null.
        setOnCancelListener(onCancelListener);
    }

    /**
     * Goes to the layout's title view, not the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleTextView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleTextView.setText(titleId);
    }

    public void setMessage(CharSequence message) {
        messageTextView.setText(message);
    }

    public void setMessage(int messageId) {
        messageTextView.setText(messageId);
    }

}
