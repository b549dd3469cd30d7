/*
 * Shows a location as a row with an icon and text value, and can switch into a selection mode with
 * a checkbox. Dagger fills imageLoader in the constructor before the views are looked up. The icon
 * comes from the field's own resource, else from the location type's icon URL, else a default home
 * icon. setCheckboxEnable swaps the icon for the checkbox, and updateSelectedLocation recolours
 * the icon by comparing location ids.
 */
package org.zalvelix.smartbc.field.binder.readonly;

import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.base.Strings;

import org.zalvelix.smartbc.field.LocationField;
import org.zalvelix.smartbc.injection.components.DaggerFieldBinderComponent;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.image.ImageLoader;

import ru.sbcs.prodom.R;

public class LocationFieldBinder extends AbstractReadonlyFieldBinder<LocationField> {

    private final TextView valueTextView;
    private final AppCompatCheckBox checkboxView;
    private ColorStateList defaultColorState;

    /**
     * Filled by the Dagger component in the constructor; package-private so the injector class can
     * assign it.
     */
    ImageLoader imageLoader;

    public LocationFieldBinder(ViewGroup parent, LocationField field, boolean showTitle) {
        super(parent, R.layout.field_location, field, showTitle);
        DaggerFieldBinderComponent.builder()
                .build()
                .inject(this);
        valueTextView = (TextView) view.findViewById(org.zalvelix.smartbc.R.id.value_view);
        checkboxView = (AppCompatCheckBox) view.findViewById(org.zalvelix.smartbc.R.id.checkbox);
        initColorStates(field);
    }

    private void initColorStates(LocationField field) {
        defaultColorState = ContextCompat.getColorStateList(getContext(), R.drawable.tintable_button_colorlitst);
        // Before Lollipop the support tint setter is used, since setButtonTintList only exists
        // from API 21.
        if (AndroidUtils.isPreLollipop())
            checkboxView.setSupportButtonTintList(defaultColorState);
        else
            checkboxView.setButtonTintList(defaultColorState);
    }

    public void setCheckboxEnable(boolean enable) {
        checkboxView.setVisibility(enable ? View.VISIBLE : View.GONE);
        // Every toggle resets the check, so each change of mode starts unchecked.
        checkboxView.setChecked(false);
        valueTextView.setTextColor(
                ContextCompat.getColor(
                        getContext(),
                        enable ? R.color.txt_color_field_readonly_description : R.color.txt_primary
                )
        );
        // Icon and checkbox are kept mutually exclusive: exactly one of them is visible after this
        // call.
        iconView.setVisibility(!enable ? View.VISIBLE : View.GONE);
    }

    public boolean isChecked() {
        return checkboxView.isChecked();
    }

    @Override
    protected void onBindView(LocationField field) {
        displayIcon(field);
        displayValue(field);
    }

    @Override
    protected void displayIcon(LocationField field) {
        // Made visible first because setCheckboxEnable(true) hides it and the branches below only
        // set the image.
        iconView.setVisibility(View.VISIBLE);
        if (field.getIconResId() != 0) {
            super.displayIcon(field);
        } else if (field.hasValue() && field.getValue().getLocationType() != null && !Strings.isNullOrEmpty(field.getValue().getLocationType().getIconUrl())) {
            imageLoader.display(field.getValue().getLocationType().getIconUrl(), iconView);
            iconView.setColorFilter(getIconColorFilter(field));
        } else {
            iconView.setImageResource(R.drawable.ic_home_black_24dp);
            iconView.setColorFilter(getIconColorFilter(field));
        }
    }

    public void updateSelectedLocation(final Long locationId) {
        final LocationField field = getField();
        // A matching id tints with the closed-issue colour, any other id with the focused colour;
        // storing it on the field lets getIconColorFilter return it inside displayIcon.
        field.setIconColorFilter(ContextCompat.getColor(getContext(),
                (field.getValue().getId() == locationId ? R.color.icon_mask_issue_closed : R.color.icon_mask_field_focused)));
        displayIcon(field);
    }

    @Override
    protected void displayValue(LocationField field) {
        valueTextView.setText(field.getValueAsUiString());
    }
}
