/*
 * Binds a field to a TextInputLayout wrapping an EditText and shows validation errors inline. The
 * constructor configures input type, length limit, IME action, multi-line wrapping and text
 * watchers from overridable hooks, which subclasses change to suit their field. An error message
 * is drawn in the layout with a typeface span and hides the description, and any edit clears it
 * again.
 */
package org.zalvelix.smartbc.field.binder.editable;

import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.zalvelix.smartbc.field.Field;
import org.zalvelix.smartbc.field.validator.IFieldActionValidationCallbacks;
import org.zalvelix.smartbc.field.validator.IFieldValueValidationCallbacks;
import org.zalvelix.smartbc.ui.widget.MercuryTypeFace;
import org.zalvelix.smartbc.ui.widget.SmartSpaceEditText;
import org.zalvelix.smartbc.util.AndroidUtils;

import ru.sbcs.prodom.R;

public abstract class BaseInputEditableFieldBinder<F extends Field> extends AbstractEditableFieldBinder<F>
        implements IFieldActionValidationCallbacks, IFieldValueValidationCallbacks {
    /**
     * Sentinel returned by getMaxLength meaning no length filter is installed.
     */
    private static final int MAX_LENGTH_NOT_DEFINED_VALUE = -1;

    protected final TextInputLayout textInputLayout;
    protected final EditText editTextView;

    public EditText getEditView() {
        return editTextView;
    }

    public BaseInputEditableFieldBinder(ViewGroup parentView, F field, boolean treatEmptyValueAsValid) {
        super(parentView, R.layout.field_editable_input, field, treatEmptyValueAsValid);

        textInputLayout = (TextInputLayout) findViewById(R.id.text_input_layout);
        editTextView = (EditText) view.findViewById(R.id.edit_text_view);

        setUpInputType(field);
        setUpMaxLength(field);
        setUpImeOption(field);
        setUpMultiline(field);
        setUpTextWatcher(field);
    }

    @Override
    protected void onBindView(final F field) {
        // Unlike the file binder, no title is displayed here; the title appears as the hint
        // instead.
        displayIcon(field);
        displayValue(field);
        displayDescription(field);

        // initial field validation
        field.isValid();
    }

    @Override
    protected void displayValue(final F field) {
        editTextView.setText(field.getValueAsUiString());
        // The field title is shown as the EditText hint.
        editTextView.setHint(field.getTitle());
    }

    @Override
    public void onError(@StringRes int messageResId, Object... objects) {
        onError(getContext().getString(messageResId, objects));
    }

    public void onError(String error) {
        SpannableString errorSpannableString = new SpannableString(error);
        MercuryTypeFace.MercuryRegularTypefaceSpan span = new MercuryTypeFace.MercuryRegularTypefaceSpan(getContext());
        // The span covers the whole message so the error is drawn in the Mercury regular typeface.
        errorSpannableString.setSpan(span, 0, errorSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textInputLayout.setError(errorSpannableString);
        textInputLayout.setErrorEnabled(true);
        // The description is hidden while an error is shown and shown again by onErrorInvalidated.
        descriptionTextView.setVisibility(View.GONE);
    }

    @Override
    public void onErrorInvalidated() {
        textInputLayout.setError(null);
        textInputLayout.setErrorEnabled(false);
        descriptionTextView.setVisibility(View.VISIBLE);
    }

    private void setUpMultiline(final F field) {
        // Runs after setUpInputType and overrides it: the multi-line flag is removed and wrapping
        // is kept by turning off horizontal scrolling with unlimited lines. For example,
        // TYPE_CLASS_TEXT with TYPE_TEXT_FLAG_MULTI_LINE becomes TYPE_CLASS_TEXT.
        if ((getInputType(field) & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0) {
            int inputType = getInputType(field) & ~InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            editTextView.setInputType(inputType);
            editTextView.setHorizontallyScrolling(false);
            editTextView.setMaxLines(Integer.MAX_VALUE);
        }
    }

    private void setUpImeOption(final F field) {
        editTextView.setImeOptions(getImeOption(field));
    }

    private void setUpInputType(final F field) {
        editTextView.setInputType(getInputType(field));
    }

    private void setUpMaxLength(final F field) {
        int maxLength = getMaxLength(field);

        // With the sentinel the current filters are kept; otherwise they are all replaced by a
        // single LengthFilter, so a limit of 10 stops input at ten characters.
        if (maxLength == MAX_LENGTH_NOT_DEFINED_VALUE) {
            editTextView.setFilters(editTextView.getFilters());
        } else {
            editTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    private void setUpTextWatcher(final F field) {
        // The error is cleared after every edit, before any subclass watcher added below runs.
        editTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onErrorInvalidated();
            }
        });

        TextWatcher fieldTextWatcher = getTextWatcher(field);
        if (fieldTextWatcher != null) {
            editTextView.addTextChangedListener(fieldTextWatcher);
        }

        if (editTextView instanceof SmartSpaceEditText) {
            ((SmartSpaceEditText) editTextView).setEditTextCallBack(new SmartSpaceEditText.OnEditTextCallback() {
                @Override
                public boolean onBackKeyBoard() {
                    AndroidUtils.hideKeyboard(getContext(), editTextView);
                    return true;
                }

                @Override
                public boolean onDoneKeyBoard() {
                    return onBackKeyBoard();
                }
            });
        }
    }

    /**
     * Hook for an extra watcher; null adds none.
     */
    protected TextWatcher getTextWatcher(final F field) {
        return null;
    }

    protected int getMaxLength(final F field) {
        return MAX_LENGTH_NOT_DEFINED_VALUE;
    }

    @Override
    protected IFieldActionValidationCallbacks getFieldActionValidationCallbacks() {
        return this;
    }

    @Override
    protected IFieldValueValidationCallbacks getFieldValueValidationCallbacks() {
        return this;
    }

    /**
     * Hooks read once by the constructor; changes after construction have no effect.
     */
    protected int getInputType(final F field) {
        return InputType.TYPE_CLASS_TEXT;
    }

    protected int getImeOption(final F field) {
        return EditorInfo.IME_ACTION_DONE;
    }
}
