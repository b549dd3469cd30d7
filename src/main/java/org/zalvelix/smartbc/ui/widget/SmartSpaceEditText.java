package org.zalvelix.smartbc.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

/**
 * EditText that reports the keyboard's back key and its done action to an OnEditTextCallback.
 */
public class SmartSpaceEditText extends AppCompatEditText {

    private OnEditTextCallback editTextCallBack;

    public SmartSpaceEditText(Context context) {
        super(context);
    }

    public SmartSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEditTextCallBack(OnEditTextCallback editTextCallBack) {
        this.editTextCallBack = editTextCallBack;
    }

    /**
     * Back while the keyboard is up; a callback returning true consumes it.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && editTextCallBack != null && editTextCallBack.onBackKeyBoard()) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Done goes to the callback first; when it returns false the editor action listener gets it.
     */
    @Override
    public void onEditorAction(int actionCode) {
        if (actionCode == EditorInfo.IME_ACTION_DONE && editTextCallBack != null
                && editTextCallBack.onDoneKeyBoard()) {
            return;
        }
        super.onEditorAction(actionCode);
    }

    public interface OnEditTextCallback {
        boolean onBackKeyBoard();

        boolean onDoneKeyBoard();
    }
}
