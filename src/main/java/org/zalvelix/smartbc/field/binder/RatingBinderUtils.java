/*
 * Builds one cell of a rating bar for the score rate, given the chosen value, and returns it
 * unattached to container.
 */
package org.zalvelix.smartbc.field.binder;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.sbcs.prodom.R;

public class RatingBinderUtils {

    public static View createRateBarItemView(Context context, ViewGroup container, int rate, int value, boolean readOnly) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View itemView = inflater.inflate(R.layout.field_raw_item_rate, container, false);
        final ImageView imageView = (ImageView) itemView.findViewById(org.zalvelix.smartbc.R.id.rate_image_view);
        final TextView textView = (TextView) itemView.findViewById(org.zalvelix.smartbc.R.id.rate_value_text_view);

        // Cells up to and including the chosen value are filled: with value 3, cells 1, 2 and 3
        // take the accent color and cell 4 or higher takes the unfocused one.
        int bgColor = ContextCompat.getColor(context, (rate <= value) ? R.color.field_accent_color : R.color.icon_mask_field_unfocused);
        int txtColor;
        // The current typeface is kept so that only its style changes below.
        Typeface txtTypeface = textView.getTypeface();
        int txtStyle;
        // A read-only bar draws every number alike, while an editable bar makes only the cell
        // equal to value bold and in the primary color.
        if (readOnly) {
            txtColor = ContextCompat.getColor(context, R.color.txt_color_field_readonly_description);
            txtStyle = Typeface.NORMAL;
        } else {
            txtColor = ContextCompat.getColor(context, (rate == value) ? R.color.txt_primary : R.color.txt_color_field_readonly_description);
            txtStyle = (rate == value) ? Typeface.BOLD : Typeface.NORMAL;
        }

        imageView.setBackgroundColor(bgColor);
        textView.setTextColor(txtColor);
        textView.setTypeface(txtTypeface, txtStyle);
        textView.setText(String.valueOf(rate));

        return itemView;
    }
}
