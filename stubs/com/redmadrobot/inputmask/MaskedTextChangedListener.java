// Stand-in for input-mask-android's MaskedTextChangedListener (com.redmadrobot.inputmask): a small working
// formatter. In the format each character inside [] is a digit slot, every other character is literal,
// e.g. "+7 ([000]) [000]-[00]-[00]".
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaskedTextChangedListener implements TextWatcher {
    private static final char SLOT = '\0';

    private final String mask;
    private int slots;
    private final EditText field;
    private final ValueListener listener;
    private String afterText = "";
    private int caret;
    private boolean filled;
    private String value = "";

    public MaskedTextChangedListener(String format, EditText field, ValueListener listener) {
        StringBuilder mask = new StringBuilder();
        boolean slot = false;
        for (char c : format.toCharArray()) {
            if (c == '[' || c == ']') slot = c == '[';
            else mask.append(slot ? SLOT : c);
            if (slot && c != '[') slots++;
        }
        this.mask = mask.toString();
        this.field = field;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Lays the digits of text into the slots. A literal is taken from text when it is there, else
     * inserted; after the last digit the literals up to the next slot are added, except on deletion.
     */
    @Override
    public void onTextChanged(CharSequence text, int cursorPosition, int before, int count) {
        boolean deletion = before > 0 && count == 0;
        int inputCaret = cursorPosition + count;
        StringBuilder out = new StringBuilder();
        StringBuilder digits = new StringBuilder();
        int i = 0;
        int n = text.length();
        caret = -1;
        for (int m = 0; m < mask.length(); m++) {
            char c = mask.charAt(m);
            if (c == SLOT) {
                while (i < n && !Character.isDigit(text.charAt(i))) i++;
                if (i == n) break;
                out.append(text.charAt(i));
                digits.append(text.charAt(i++));
            } else if (i < n && text.charAt(i) == c) {
                out.append(c);
                i++;
            } else if (i < n || !deletion) {
                out.append(c);
            } else {
                break;
            }
            if (caret < 0 && i >= inputCaret && i < n) caret = out.length();
        }
        afterText = out.toString();
        if (deletion) caret = Math.min(cursorPosition, out.length());
        else if (caret < 0) caret = out.length();
        value = digits.toString();
        filled = digits.length() == slots;
    }

    @Override
    public void afterTextChanged(Editable edit) {
        field.removeTextChangedListener(this);
        edit.replace(0, edit.length(), afterText);
        field.setSelection(caret);
        field.addTextChangedListener(this);
        if (listener != null) listener.onTextChanged(filled, value);
    }

    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue);
    }
}
