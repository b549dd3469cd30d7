/*
 * Binds a boolean field as a pair of radio buttons together with the field's icon and title. The
 * constructor loads the default and error tint lists and attaches a listener that writes true or
 * false back whenever a button is checked. onBindView shows the icon and title, restores the
 * default tint, then checks the matching button or clears both. onError tints both buttons with
 * the error color and sets isInErrorState. The listener reads that flag so it restores the default
 * tint only while an error is shown. The binder serves as its own action validation callback.
 */
package org.zalvelix.smartbc.field.binder.editable;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import org.zalvelix.smartbc.R;
import org.zalvelix.smartbc.field.BooleanField;
import org.zalvelix.smartbc.field.validator.IFieldActionValidationCallbacks;
import org.zalvelix.smartbc.field.validator.IFieldValueValidationCallbacks;

public class SingleChoiceEditableFieldBinder extends AbstractEditableFieldBinder<BooleanField> implements IFieldActionValidationCallbacks, IFieldValueValidationCallbacks {

    private final RadioGroup radioGroup = (RadioGroup) findViewById(R.id.single_choice_parent_view);
    private final AppCompatRadioButton positiveRadioBtn = (AppCompatRadioButton) findViewById(R.id.single_choice_positive_btn);
    private final AppCompatRadioButton negativeRadioBtn = (AppCompatRadioButton) findViewById(R.id.single_choice_negative_btn);

    private ColorStateList defaultColorState;
    private ColorStateList errorColorState;
    /**
     * onError sets this flag and onErrorInvalidated clears it. The check listener reads it to
     * decide whether to reset the tint.
     */
    private boolean isInErrorState;

    public SingleChoiceEditableFieldBinder(ViewGroup parentView, BooleanField field, boolean isExpanded) {
        super(parentView, ru.sbcs.prodom.R.layout.field_editable_single_choice, field, isExpanded);
        initButtonsColorStates();
        setUpValueChangeListener(field);
    }

    @Override
    protected void onBindView(BooleanField field) {
        displayIcon(field);
        displayTitle(field);
        // The tint is reset before the value is shown, so an error from an earlier binding does
        // not stay visible.
        onErrorInvalidated();
        displayValue(field);
    }

    @Override
    protected void displayValue(BooleanField field) {
        if (field.hasValue()) {
            // A true value checks the positive button and false the negative one. With no value,
            // clearCheck leaves neither button checked.
            radioGroup.check(field.getValue() ? R.id.single_choice_positive_btn : R.id.single_choice_negative_btn);
        } else {
            radioGroup.clearCheck();
        }
    }

    @Override
    public void onError(int resourceId, Object... args) {
        // Formats the resource string with args and hands it to the String overload.
        onError(getContext().getString(resourceId, args));
    }

    @SuppressLint("RestrictedApi")
    public void onError(String errorText) {
        isInErrorState = true;
        // API 21 and later use the framework's setButtonTintList. Older versions use AppCompat's
        // restricted setSupportButtonTintList, which is why RestrictedApi is suppressed.
        if (Build.VERSION.SDK_INT >= 21) {
            positiveRadioBtn.setButtonTintList(errorColorState);
            negativeRadioBtn.setButtonTintList(errorColorState);
        } else {
            positiveRadioBtn.setSupportButtonTintList(errorColorState);
            negativeRadioBtn.setSupportButtonTintList(errorColorState);
        }
        // Each button is set to the checked state it already has, so the selection stays the same.
        negativeRadioBtn.setChecked(negativeRadioBtn.isChecked());
        positiveRadioBtn.setChecked(positiveRadioBtn.isChecked());
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onErrorInvalidated() {
        isInErrorState = false;
        if (Build.VERSION.SDK_INT >= 21) {
            positiveRadioBtn.setButtonTintList(defaultColorState);
            negativeRadioBtn.setButtonTintList(defaultColorState);
        } else {
            positiveRadioBtn.setSupportButtonTintList(defaultColorState);
            negativeRadioBtn.setSupportButtonTintList(defaultColorState);
        }
    }

    @Override
    protected IFieldActionValidationCallbacks getFieldActionValidationCallbacks() {
        return this;
    }

    private void setUpValueChangeListener(BooleanField field) {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The tint is reset only after an error, so ordinary changes skip re-applying the
                // default tint.
                if (isInErrorState) {
                    onErrorInvalidated();
                }
                // clearCheck reports id -1, which matches neither branch, so clearing writes
                // nothing to the field.
                if (i == R.id.single_choice_positive_btn) {
                    field.setValue(true, true);
                } else if (i == R.id.single_choice_negative_btn) {
                    field.setValue(false, true);
                }
            }
        });
    }

    private void initButtonsColorStates() {
        // The default tint comes from a drawable color-list resource and the error tint from a
        // color resource. Both are loaded once, in the constructor.
        defaultColorState = ContextCompat.getColorStateList(getContext(), ru.sbcs.prodom.R.drawable.tintable_button_colorlitst);
        errorColorState = ContextCompat.getColorStateList(getContext(), ru.sbcs.prodom.R.color.accent_red);
    }
}
