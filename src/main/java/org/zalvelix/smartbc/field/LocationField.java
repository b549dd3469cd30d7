/*
 * Shows a chosen location as its parent and own name, and takes its description and icon from the
 * location's type when that type supplies them, otherwise falling back to the parent Field's
 * values.
 */
package org.zalvelix.smartbc.field;

import com.google.common.base.Strings;

import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.common.model.location.Location;

import ru.sbcs.prodom.R;

public class LocationField extends Field<Location> {
    public LocationField(IssueTypeAttribute attribute) {
        super(attribute);
    }

    @Override
    public String getValueAsUiString() {
        // Example: parent name Block A and name Flat 12 show as Block A, Flat 12; no value shows
        // empty text.
        return hasValue() ? getValue().getParentName() + ", " + getValue().getName() : "";
    }

    @Override
    public String getDescription() {
        String description = null;
        if (hasValue() && getValue().getLocationType() != null) {
            if (!Strings.isNullOrEmpty(getValue().getLocationType().getNameRu())) {
                description = getValue().getLocationType().getNameRu();
            }
        }

        // The type's Russian name wins when it is non-empty; otherwise the parent description is
        // used, which FieldFactory sets from the attribute's call-to-action name.
        return description != null ? description : super.getDescription();
    }

    @Override
    public int getIconResId() {
        // An icon from the parent class takes precedence; only a result of 0 triggers the lookup
        // below.
        int iconResId = super.getIconResId();
        if (iconResId != 0) {
            return iconResId;
        }

        String iconPath;
        if (hasValue() && getValue().getLocationType() != null) {
            if (!Strings.isNullOrEmpty(getValue().getLocationType().getIconUrl())) {
                iconPath = getValue().getLocationType().getIconUrl();
                // Picks a bundled drawable by file name found inside the icon URL; an unrecognised
                // name leaves the result at 0.
                if (iconPath.contains("home_24dp.png")) {
                    iconResId = R.drawable.ic_home_black_24dp;
                } else if (iconPath.contains("larder_24dp.png")) {
                    iconResId = R.drawable.ic_larder_black_24dp;
                } else if (iconPath.contains("parking_24dp.png")) {
                    iconResId = R.drawable.ic_parking_black_24dp;
                }
            }
        }
        return iconResId;
    }

    @Override
    public String getValueAsSrvObject() {
        return "";
    }
}
