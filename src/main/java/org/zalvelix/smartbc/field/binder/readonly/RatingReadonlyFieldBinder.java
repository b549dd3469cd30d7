/*
 * Shows an integer rating read-only as a row of rate-bar items, one per point up to the field's
 * maximum, under a recoloured title.
 */
package org.zalvelix.smartbc.field.binder.readonly;

import android.view.View;
import android.view.ViewGroup;

import org.zalvelix.smartbc.R;
import org.zalvelix.smartbc.field.IntegerField;
import org.zalvelix.smartbc.field.binder.RatingBinderUtils;

public class RatingReadonlyFieldBinder extends AbstractReadonlyFieldBinder<IntegerField> {

    private final ViewGroup rateBarParentView;

    public RatingReadonlyFieldBinder(ViewGroup parent, IntegerField field, boolean simpleLayout) {
        super(parent, ru.sbcs.prodom.R.layout.field_readonly_rating, field, simpleLayout);
        rateBarParentView = (ViewGroup) findViewById(R.id.rate_bar_parent_view);
    }

    @Override
    protected void onBindView(IntegerField field) {
        displayIcon(field);
        displayTitle(field);
        displayValue(field);
    }

    @Override
    protected void displayTitle(IntegerField field) {
        super.displayTitle(field);
        titleTextView.setTextColor(getContext().getResources().getColor(ru.sbcs.prodom.R.color.txt_color_field_readonly_description));
    }

    @Override
    protected void displayValue(IntegerField field) {
        // The bar is rebuilt on every bind, so old items are removed first or they would pile up.
        rateBarParentView.removeAllViews();
        // A missing value counts as 0 and is passed to every item as the current value.
        final int currentValue = field.hasValue() ? field.getValue() : 0;
        // Positions run from 1 to the maximum inclusive; e.g. maximum 5 with value 3 creates five
        // items, each given its own position and the current value 3.
        for (int value = 1; value <= field.getMaxValue(); value++) {
            View rateBarItem = RatingBinderUtils.createRateBarItemView(getContext(), rateBarParentView,
                    value, currentValue, false);
            rateBarParentView.addView(rateBarItem);
        }
    }
}
