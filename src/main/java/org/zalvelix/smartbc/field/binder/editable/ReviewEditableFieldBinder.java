/*
 * Binds a review field: a yes/no radio pair placed next to a nested binder that renders the field
 * being reviewed. The constructor builds that nested binder with FieldBinderFactory inside the
 * review container, loads the normal and error text color lists, and attaches the check listener.
 * onBindView then rebinds the nested field, resets the buttons to their normal look and checks the
 * button that matches the stored answer. Checking a button clears the error look and writes true
 * or false back to the field. onError switches both buttons to error colors and icons, and the
 * binder serves as its own action validation callback.
 */
package org.zalvelix.smartbc.field.binder.editable;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import org.zalvelix.smartbc.R;
import org.zalvelix.smartbc.field.FieldBinderFactory;
import org.zalvelix.smartbc.field.ReviewField;
import org.zalvelix.smartbc.field.binder.FieldBinder;
import org.zalvelix.smartbc.field.validator.IFieldActionValidationCallbacks;

public class ReviewEditableFieldBinder extends AbstractEditableFieldBinder<ReviewField> implements IFieldActionValidationCallbacks {

    /**
     * Java runs these initializers after the super constructor returns and before the constructor
     * body, so each lookup sees the views that the super constructor set up, and the body can
     * already use them.
     */
    private final RadioGroup buttonsParentView = (RadioGroup) findViewById(R.id.buttons_parent_view);
    private final AppCompatRadioButton positiveBtn = (AppCompatRadioButton) findViewById(R.id.positive_btn);
    private final AppCompatRadioButton negativeBtn = (AppCompatRadioButton) findViewById(R.id.negative_btn);
    /**
     * The nested binder for the reviewed field puts its views in this container.
     */
    private final ViewGroup fieldToReviewParentView = (ViewGroup) getView().findViewById(R.id.field_to_review_parent_view);

    private final FieldBinder fieldBinderToReview;

    private ColorStateList textErrorColorStateList;
    private ColorStateList textDefaultColorStateList;

    public ReviewEditableFieldBinder(ViewGroup parentView, ReviewField field, boolean isExpanded) {
        super(parentView, ru.sbcs.prodom.R.layout.field_editable_review, field, isExpanded);
        // The nested binder is created only once. onBindView only rebinds it, so its type is fixed
        // by the field that was passed to this constructor.
        fieldBinderToReview = new FieldBinderFactory(getContext(), fieldToReviewParentView).createFieldBinder(field.getFieldToReview());
        // Loading both color lists here means onError and onErrorInvalidated find them already
        // set.
        initColorStates();
        setUpValueChangeListener(field);
    }

    @Override
    protected void onBindView(ReviewField field) {
        fieldBinderToReview.bindView(field.getFieldToReview());
        // Resetting to the normal look before showing the value keeps an error look from an
        // earlier binding from carrying over.
        onErrorInvalidated();
        displayValue(field);
    }

    @Override
    protected void displayValue(ReviewField field) {
        if (field.hasValue()) {
            // A true value checks positive_btn and false checks negative_btn. RadioGroup reports
            // the change to the listener below, which writes the same value back.
            buttonsParentView.check(field.getValue() ? R.id.positive_btn : R.id.negative_btn);
        } else {
            buttonsParentView.clearCheck();
        }
    }

    private void initColorStates() {
        textErrorColorStateList = ContextCompat.getColorStateList(getContext(), ru.sbcs.prodom.R.drawable.field_review_drawable_textcolor_error);
        textDefaultColorStateList = ContextCompat.getColorStateList(getContext(), ru.sbcs.prodom.R.drawable.field_review_drawable_textcolor);
    }

    @Override
    public void onError(int resourceId, Object... args) {
        // Formats the resource string with args and hands it to the String overload.
        onError(getContext().getString(resourceId, args));
    }

    @SuppressLint("RestrictedApi")
    public void onError(String errorText) {
        // Both buttons get the error text colors and error icons. The positive icon goes in the
        // left slot and the negative icon in the right slot (the argument order is left, top,
        // right, bottom).
        positiveBtn.setTextColor(textErrorColorStateList);
        negativeBtn.setTextColor(textErrorColorStateList);
        positiveBtn.setCompoundDrawablesWithIntrinsicBounds(ru.sbcs.prodom.R.drawable.field_review_drawable_positive_error, 0, 0, 0);
        negativeBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, ru.sbcs.prodom.R.drawable.field_review_drawable_negative_error, 0);
    }

    @Override
    public void onErrorInvalidated() {
        positiveBtn.setTextColor(textDefaultColorStateList);
        negativeBtn.setTextColor(textDefaultColorStateList);
        positiveBtn.setCompoundDrawablesWithIntrinsicBounds(ru.sbcs.prodom.R.drawable.field_review_drawable_positive, 0, 0, 0);
        negativeBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, ru.sbcs.prodom.R.drawable.field_review_drawable_negative, 0);
    }

    @Override
    protected IFieldActionValidationCallbacks getFieldActionValidationCallbacks() {
        // The binder is its own callback, so validation results reach onError and
        // onErrorInvalidated in this class.
        return this;
    }

    private void setUpValueChangeListener(ReviewField field) {
        buttonsParentView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Any check change drops the error look first, including one caused by
                // displayValue.
                onErrorInvalidated();
                // clearCheck reports id -1, which matches neither branch, so clearing the
                // selection leaves the field's value untouched.
                if (id == R.id.positive_btn) {
                    field.setValue(true, true);
                } else if (id == R.id.negative_btn) {
                    field.setValue(false, true);
                }
            }
        });
    }
}
