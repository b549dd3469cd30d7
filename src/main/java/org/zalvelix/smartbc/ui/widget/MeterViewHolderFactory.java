/*
 * Picks the row holder for a meter type code. Codes 10 to 15, the same codes bind gives
 * electricity titles, get the six-digit electricity holder. Every other code, unknown ones
 * included, gets the five-digit water holder.
 */
package org.zalvelix.smartbc.ui.widget;

import android.view.LayoutInflater;
import android.view.View;

import java.text.DateFormat;

public final class MeterViewHolderFactory {
    public static MeterViewHolder createViewHolder(int meterType, View itemView,
                                                   DateFormat submittedDateFormat,
                                                   LayoutInflater inflater,
                                                   MeterViewHolder.MeterExpandedListener viewExpandedListener) {
        switch (meterType) {
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return new MeterViewHolder.ElectricityMeterViewHolder(itemView, submittedDateFormat, inflater,
                        viewExpandedListener);
            default:
                return new MeterViewHolder.WaterMeterViewHolder(itemView, submittedDateFormat, inflater,
                        viewExpandedListener);
        }
    }
}
