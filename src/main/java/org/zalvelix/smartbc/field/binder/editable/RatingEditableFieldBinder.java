/*
 * Lets the user rate an integer field from 1 to its maximum by dragging a seek bar or tapping one
 * of a row of numbered items. The seek bar holds the value: item taps only move its progress, and
 * its change listener writes the field, storing progress 0 as no value. The same listener repaints
 * the row through onErrorInvalidated, filling items up to the current progress. onError turns
 * every item's number red.
 */
package org.zalvelix.smartbc.field.binder.editable;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.zalvelix.smartbc.R;
import org.zalvelix.smartbc.field.IntegerField;
import org.zalvelix.smartbc.field.binder.RatingBinderUtils;
import org.zalvelix.smartbc.field.validator.IFieldActionValidationCallbacks;
import org.zalvelix.smartbc.field.validator.IFieldValueValidationCallbacks;

public class RatingEditableFieldBinder extends AbstractEditableFieldBinder<IntegerField> implements IFieldActionValidationCallbacks, IFieldValueValidationCallbacks {

    private final SeekBar seekBar;
    private final ViewGroup rateBarParentView;
    private final List<View> rateBarItemViews;

    public RatingEditableFieldBinder(@NonNull ViewGroup view, @NonNull IntegerField field, boolean isFieldForResultView) {
        super(view, ru.sbcs.prodom.R.layout.field_editable_rating, field, isFieldForResultView);
        this.seekBar = (SeekBar) findViewById(R.id.rate_seekbar_view);
        this.rateBarParentView = (ViewGroup) findViewById(R.id.rate_bar_parent_view);
        // Sets capacity only; displayValue fills the list with one item for each step from 1 to
        // the maximum.
        this.rateBarItemViews = new ArrayList<>(field.getMaxValue());
        setUpSeekBarOptions(field);
        // The listener is attached before the first bind, so a setProgress in displayValue that
        // changes the progress also writes the field and repaints the row.
        setUpValueChangeListener(field);
    }

    @Override
    protected IFieldActionValidationCallbacks getFieldActionValidationCallbacks() {
        return this;
    }

    @Override
    protected IFieldValueValidationCallbacks getFieldValueValidationCallbacks() {
        return this;
    }

    @Override
    protected void onBindView(IntegerField field) {
        displayIcon(field);
        displayTitle(field);
        displayValue(field);

        field.isValid();
    }

    @Override
    protected void displayValue(IntegerField field) {
        rateBarItemViews.clear();
        rateBarParentView.removeAllViews();
        // A missing value is drawn as 0, the same progress the listener turns back into null.
        int currValue = field.hasValue() ? field.getValue() : 0;
        for (int i = 1; i <= field.getMaxValue(); i++) {
            View rateBarItemView = RatingBinderUtils.createRateBarItemView(getContext(), rateBarParentView, i, currValue, true);
            final int finalI = i;
            rateBarItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap only moves the seek bar; the seek bar's change listener stores the
                    // value.
                    seekBar.setProgress(finalI);
                }
            });
            rateBarItemViews.add(rateBarItemView);
            rateBarParentView.addView(rateBarItemView);
        }
        seekBar.setProgress(currValue);

        rateBarParentView.invalidate();
    }

    @Override
    public void onError(int errorMessRes, Object... formatArgs) {
        onError(getContext().getString(errorMessRes, formatArgs));
    }

    public void onError(String errorMessage) {
        int color = ContextCompat.getColor(getContext(), ru.sbcs.prodom.R.color.accent_red);
        for (View view : rateBarItemViews) {
            TextView rateValueTextView = (TextView) view.findViewById(R.id.rate_value_text_view);
            rateValueTextView.setTextColor(color);
        }
    }

    @Override
    public void onErrorInvalidated() {
        // Relies on displayValue having built one item for every step up to seekBar.getMax(),
        // since item i is read at index i - 1. With progress 3 and maximum 5, items 1 to 3 get the
        // accent background and items 4 and 5 the unfocused one.
        final int progress = seekBar.getProgress();
        for (int i = 1; i <= seekBar.getMax(); i++) {
            View rateBarItemView = rateBarItemViews.get(i - 1);
            ImageView rateImageView = (ImageView) rateBarItemView.findViewById(R.id.rate_image_view);
            TextView rateValueTextView = (TextView) rateBarItemView.findViewById(R.id.rate_value_text_view);
            int backgroundColor = ContextCompat.getColor(getContext(), i <= progress ? ru.sbcs.prodom.R.color.field_accent_color : ru.sbcs.prodom.R.color.icon_mask_field_unfocused);
            int textColor = ContextCompat.getColor(getContext(), ru.sbcs.prodom.R.color.txt_color_field_readonly_description);
            rateImageView.setBackgroundColor(backgroundColor);
            rateValueTextView.setTextColor(textColor);
        }
    }

    private void setUpSeekBarOptions(IntegerField field) {
        seekBar.setMax(field.getMaxValue());
        // Arrow keys move the rating by one point.
        seekBar.setKeyProgressIncrement(1);
    }

    private void setUpValueChangeListener(final IntegerField field) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Repainting on every change keeps the filled items in step with the progress and
                // removes any red error text.
                onErrorInvalidated();
                // Progress 0 means unrated and is stored as null, so sliding back to the start
                // clears the value.
                Integer value = i > 0 ? i : null;
                field.setValue(value, true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
