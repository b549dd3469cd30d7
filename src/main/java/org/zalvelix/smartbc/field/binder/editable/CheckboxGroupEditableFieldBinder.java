/*
 * Shows one checkbox per attribute value of an IntegerArrayField and stores the field value as the
 * positions of the checked boxes. Each change rebuilds the position list from all boxes, writes it
 * to the field, and disables unchecked boxes once maxCount is reached. Validation errors tint
 * every checkbox button with an error colour, and the next change or redraw restores the default
 * tint.
 */
package org.zalvelix.smartbc.field.binder.editable;

import android.content.res.ColorStateList;
import android.os.Build;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

import org.zalvelix.smartbc.R;
import org.zalvelix.smartbc.field.IntegerArrayField;
import org.zalvelix.smartbc.field.validator.IFieldActionValidationCallbacks;
import org.zalvelix.smartbc.field.validator.IFieldValueValidationCallbacks;

public class CheckboxGroupEditableFieldBinder extends AbstractEditableFieldBinder<IntegerArrayField> implements IFieldActionValidationCallbacks, IFieldValueValidationCallbacks {
    private ViewGroup checkboxesParentView;
    private ColorStateList errorColorState;
    private ColorStateList defaultColorState;
    /**
     * Lets the change listener clear the error tint only when an error is showing.
     */
    private boolean isInErrorState;
    /**
     * Checkboxes in display order; a box's index here is the value stored for it.
     */
    private ArrayList<AppCompatCheckBox> checkBoxes = new ArrayList<>();

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isInErrorState) {
                onErrorInvalidated();
            }

            // The whole value is rebuilt from the boxes rather than patched. For example, with
            // maxCount 2 and boxes 0 and 2 checked the value is [0, 2], size 2 is not below 2, so
            // unchecked boxes are disabled; unchecking one enables them again.
            ArrayList<Integer> newValue = getValueArray();
            boolean isEnable = newValue.size() < getField().getMaxCount();
            setCheckboxesState(isEnable);

            getField().setValue(newValue, true);
        }
    };

    @Override
    protected IFieldActionValidationCallbacks getFieldActionValidationCallbacks() {
        return this;
    }

    public CheckboxGroupEditableFieldBinder(ViewGroup parentView, IntegerArrayField field, boolean treatEmptyValueAsValid) {
        super(parentView, ru.sbcs.prodom.R.layout.field_editable_checkbox_group, field, treatEmptyValueAsValid);

        checkboxesParentView = (ViewGroup) findViewById(R.id.checkbox_group_parent_view);

        initColorStates();
        setUpCheckboxes(checkboxesParentView, field);
    }

    @Override
    protected void onBindView(final IntegerArrayField field) {
        displayIcon(field);
        displayTitle(field);
        displayValue(field);

        // Attached after displayValue because displayValue makes new checkboxes; the checks it
        // restores happen before any listener is set, so restoring a value does not write it back
        // to the field.
        setUpValueChangeListener();
    }

    @Override
    protected void displayValue(IntegerArrayField field) {
        int margin = (int) getContext().getResources().getDimension(ru.sbcs.prodom.R.dimen.margin_m);
        // Old boxes are discarded and rebuilt from the attribute values, each with a top margin of
        // margin_m.
        checkBoxes.clear();
        checkboxesParentView.removeAllViews();
        for (String value : field.getAttribute().getValues()) {
            RadioGroup.LayoutParams params =
                    new RadioGroup.LayoutParams(checkboxesParentView.getContext(), null);

            params.setMargins(0, margin, 0, 0);
            AppCompatCheckBox checkBox = (AppCompatCheckBox) View.inflate(checkboxesParentView.getContext(), ru.sbcs.prodom.R.layout.field_checkbox, null);
            checkBox.setText(value);
            checkBox.setLayoutParams(params);
            checkboxesParentView.addView(checkBox);
            checkBoxes.add(checkBox);
        }
        // Gives the new boxes the default tint and clears the error flag.
        onErrorInvalidated();

        if (field.hasValue()) {
            // Each stored position must index an existing box, so a position at or above the
            // attribute value count makes get throw.
            for (int position : field.getValue()) {
                checkBoxes.get(position).setChecked(true);
            }
            boolean isEnable = getValueArray().size() < field.getMaxCount();
            setCheckboxesState(isEnable);
        }
    }

    private void setUpValueChangeListener() {
        for (AppCompatCheckBox checkBox : checkBoxes) {
            checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    /**
     * Checked boxes always stay enabled so they can be unchecked; only unchecked ones follow
     * isEnable.
     */
    private void setCheckboxesState(boolean isEnable) {
        for (AppCompatCheckBox checkBox : checkBoxes) {
            if (!checkBox.isChecked()) {
                checkBox.setEnabled(isEnable);
            }
        }
    }

    /**
     * Positions are collected in ascending order.
     */
    private ArrayList<Integer> getValueArray() {
        ArrayList<Integer> value = new ArrayList<>();
        for (int position = 0; position < checkBoxes.size(); position++) {
            if (checkBoxes.get(position).isChecked()) {
                value.add(position);
            }
        }
        return value;
    }

    private void setUpCheckboxes(final ViewGroup parentView, final IntegerArrayField field) {
    }

    private void initColorStates() {
        // The default tint comes from a colour state list resource and the error tint from
        // accent_red.
        defaultColorState = ContextCompat.getColorStateList(getContext(), ru.sbcs.prodom.R.drawable.tintable_button_colorlitst);
        errorColorState = ContextCompat.getColorStateList(getContext(), ru.sbcs.prodom.R.color.accent_red);
    }

    @Override
    public void onError(@StringRes int messageResId, Object... objects) {
        onError(getContext().getString(messageResId, objects));
    }

    public void onError(String errorMessage) {
        isInErrorState = true;
        // show error tint
        for (AppCompatCheckBox checkBox : checkBoxes) {
            // From Lollipop the platform button tint is used; older versions go through the
            // AppCompat support tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                checkBox.setButtonTintList(errorColorState);
            } else {
                checkBox.setSupportButtonTintList(errorColorState);
            }
        }
    }

    @Override
    public void onErrorInvalidated() {
        isInErrorState = false;
        // clear error tint
        for (AppCompatCheckBox checkBox : checkBoxes) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                checkBox.setButtonTintList(defaultColorState);
            } else {
                checkBox.setSupportButtonTintList(defaultColorState);
            }
        }
    }
}
