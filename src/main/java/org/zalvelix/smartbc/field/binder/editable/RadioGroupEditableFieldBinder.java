/*
 * Shows an integer field as a group of radio buttons, one for each option string in the field's
 * attribute, and stores the index of the checked option. Each display rebuilds the buttons from
 * scratch, and the checked-change listener maps the checked button's id back to its position. An
 * error is shown only by tinting every button red, and the first selection change after an error
 * restores the default tint.
 */
package org.zalvelix.smartbc.field.binder.editable;

import android.content.res.ColorStateList;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import java.util.ArrayList;

import org.zalvelix.smartbc.R;
import org.zalvelix.smartbc.field.IntegerField;
import org.zalvelix.smartbc.field.validator.IFieldActionValidationCallbacks;
import org.zalvelix.smartbc.field.validator.IFieldValueValidationCallbacks;

public class RadioGroupEditableFieldBinder extends AbstractEditableFieldBinder<IntegerField> implements IFieldActionValidationCallbacks, IFieldValueValidationCallbacks {

    private RadioGroup radioGroup;
    /**
     * Buttons in display order; a button's position in this list is the integer stored on the
     * field.
     */
    private final ArrayList<AppCompatRadioButton> radioButtons = new ArrayList<>();
    /**
     * Lets the checked-change listener skip retinting when no error is shown.
     */
    private boolean isInErrorState;
    private ColorStateList defaultColorState;
    private ColorStateList errorColorState;

    public RadioGroupEditableFieldBinder(@NonNull ViewGroup view, @NonNull IntegerField field, boolean isFieldForResultView) {
        super(view, ru.sbcs.prodom.R.layout.field_editable_radio_group, field, isFieldForResultView);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group_parent_view);
        initButtonsColorStates();
    }

    @Override
    protected IFieldActionValidationCallbacks getFieldActionValidationCallbacks() {
        return this;
    }

    @Override
    protected void onBindView(IntegerField field) {
        displayIcon(field);
        displayTitle(field);
        displayValue(field);
        // The listener is attached after displayValue, so the check made during the first display
        // does not write the value back.
        setUpValueChangeListener(field);
    }

    @Override
    protected void displayValue(IntegerField field) {
        int margin = (int) getContext().getResources().getDimension(ru.sbcs.prodom.R.dimen.margin_m);
        radioButtons.clear();
        radioGroup.removeAllViews();
        final String[] values = field.getAttribute().getValues();
        for (String value : values) {
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(radioGroup.getContext(), null);
            params.setMargins(0, margin, 0, 0);
            // Buttons are inflated without a parent. RadioGroup gives each added child that has no
            // id a generated one, and those ids are what check and the listener compare.
            AppCompatRadioButton radioButton = (AppCompatRadioButton) View.inflate(radioGroup.getContext(), ru.sbcs.prodom.R.layout.field_radio_button, null);
            radioButton.setText(value);
            radioButton.setLayoutParams(params);
            radioButtons.add(radioButton);
            radioGroup.addView(radioButton);
        }

        // The tint reset runs after the rebuild so the new buttons get the default tint; any
        // redisplay clears an earlier error.
        onErrorInvalidated();
        // The stored value is an index: with options A, B and C, a value of 1 checks B. A value of
        // 3 or more, or no value at all, leaves nothing checked.
        if (field.hasValue() && field.getValue() < radioButtons.size()) {
            radioGroup.check(radioButtons.get(field.getValue()).getId());
        } else {
            radioGroup.clearCheck();
        }
    }

    @Override
    public void onError(int errorMessRes, Object... formatArgs) {
        onError(getContext().getString(errorMessRes, formatArgs));
    }

    public void onError(String errorMessage) {
        isInErrorState = true;
        for (AppCompatRadioButton button : radioButtons) {
            // The platform setButtonTintList exists only from Lollipop, so older versions use the
            // AppCompat equivalent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                button.setButtonTintList(errorColorState);
            } else {
                button.setSupportButtonTintList(errorColorState);
            }
        }
    }

    @Override
    public void onErrorInvalidated() {
        isInErrorState = false;
        for (AppCompatRadioButton button : radioButtons) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                button.setButtonTintList(defaultColorState);
            } else {
                button.setSupportButtonTintList(defaultColorState);
            }
        }
    }


    @SuppressWarnings("deprecation")
    private void initButtonsColorStates() {
        // The error state list is built from a single color, so buttons are red in every state.
        defaultColorState = ContextCompat.getColorStateList(getContext(), ru.sbcs.prodom.R.drawable.tintable_button_colorlitst);
        errorColorState = ContextCompat.getColorStateList(getContext(), ru.sbcs.prodom.R.color.accent_red);
    }

    private void setUpValueChangeListener(final IntegerField field) {
        radioGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (isInErrorState) {
                            onErrorInvalidated();
                        }
                        // A cleared check reports an id that matches no button, so the loop finds
                        // nothing and the field value stays as it was.
                        for (int i = 0; i < radioButtons.size(); i++) {
                            if (radioButtons.get(i).getId() == checkedId) {
                                field.setValue(i, true);
                                return;
                            }
                        }
                    }
                });
    }
}
