/*
 * Binds one meter's data to a reading-entry row. The row holds a title and color chosen from the
 * meter type, an input field mirrored into a row of digit cells, and a history area showing the
 * latest reading plus a collapsible list of older ones. The private constructor means only the
 * nested subclasses can extend the class, and each subclass fixes the digit count. The constructor
 * looks up views and wires the focus, touch and expand listeners, then bind fills them from a
 * DomainMeter. The focus and gesture wrappers read their fields on every event, so those handlers
 * may be set after construction.
 */
package org.zalvelix.smartbc.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.zalvelix.common.model.domain.DomainMeter;
import org.zalvelix.common.model.domain.DomainMeterHistoryItem;
import org.zalvelix.common.model.domain.DomainMeterInfo;
import org.zalvelix.common.utils.DateUtils;

import ru.sbcs.prodom.R;

public abstract class MeterViewHolder {

    private LayoutInflater inflater;
    private View view;
    private TextView titleTextView;
    private EditText valueEditText;
    /**
     * Digit cells in left-to-right order. afterTextChanged indexes up to getDigitsCount() - 1, so
     * this list must hold at least that many cells.
     */
    private ArrayList<TextView> valueLetters = new ArrayList<>();
    private View.OnFocusChangeListener onFocusChangeListener;
    private GestureDetectorCompat gestureDetector;
    private DateFormat submittedDateFormat;

    private DomainMeter meter;
    private DomainMeterInfo meterInfo;
    private View latestHistoryLayout;
    private LinearLayout historyLayout;
    /**
     * Clickable control that toggles historyLayout. It is hidden when the meter has fewer than two
     * history items.
     */
    private View expandLayout;
    private MeterExpandedListener expandedListener;
    private TextView commaView;

    /**
     * Calls getDigitsCount and initDigitsView, which subclasses override, before any subclass
     * constructor body runs. This works because the overrides use only constants and the view
     * passed in. commaView must be found before initDigitsView, since the electricity override
     * hides the comma.
     */
    private MeterViewHolder(View itemView, DateFormat submittedDateFormat, LayoutInflater inflater, MeterExpandedListener expandedListener) {
        this.expandedListener = expandedListener;
        view = itemView;
        titleTextView = (TextView) itemView.findViewById(R.id.title_text_view);
        valueEditText = (EditText) itemView.findViewById(org.zalvelix.smartbc.R.id.meter_value_edit);
        valueEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(onFocusChangeListener != null) onFocusChangeListener.onFocusChange(v, hasFocus);
            }
        });

        valueEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the gesture detector only observe touches, so the field
                // still handles them for focus, cursor and keyboard.
                if(gestureDetector != null) gestureDetector.onTouchEvent(event);
                return false;
            }
        });
        // Caps typed input at the number of digit cells, which keeps the cell index computed in
        // afterTextChanged from going negative.
        setEditMaxLength(getDigitsCount());
        latestHistoryLayout = itemView.findViewById(org.zalvelix.smartbc.R.id.latest_history_layout);
        historyLayout = (LinearLayout) itemView.findViewById(org.zalvelix.smartbc.R.id.meter_history_layout);
        commaView = (TextView) itemView.findViewById(org.zalvelix.smartbc.R.id.comma);
        initDigitsView(itemView);
        expandLayout = itemView.findViewById(org.zalvelix.smartbc.R.id.expand_layout);

        this.submittedDateFormat = submittedDateFormat;
        this.inflater = inflater;

        final TextView expandLabelTextView = (TextView) itemView.findViewById(org.zalvelix.smartbc.R.id.expand_label_text_view);
        final ImageView expandLabelImageView = (ImageView) itemView.findViewById(org.zalvelix.smartbc.R.id.expand_label_image_view);
        expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // historyLayout is set to GONE in bindHistoryView, so the first click expands it.
                // The listener is notified only on expanding, never on collapsing.
                if(historyLayout.getVisibility() == View.GONE) {
                    historyLayout.setVisibility(View.VISIBLE);
                    expandLabelTextView.setText(R.string.meter_hide_history);
                    expandLabelImageView.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
                    //scroll to the expanded history
                    if(expandedListener != null) expandedListener.onViewExpanded(latestHistoryLayout);
                } else {
                    historyLayout.setVisibility(View.GONE);
                    expandLabelTextView.setText(R.string.meter_show_history);
                    expandLabelImageView.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
                }
            }
        });
    }
    
    public DomainMeter getMeter() {
        return meter;
    }

    public void requestFocus() {
        valueEditText.requestFocus();
    }

    /**
     * Returns the on-screen y of the first visible anchor: the expand control, else the latest
     * entry's date text, else the input field. The x coordinate is ignored.
     */
    public int getScrollPosition() {
        int[] screenPos = new int[2];
        if(expandLayout.getVisibility() != View.GONE) {
            expandLayout.getLocationOnScreen(screenPos);
        } else if(latestHistoryLayout.getVisibility() != View.GONE) {
            latestHistoryLayout.findViewById(org.zalvelix.smartbc.R.id.submitted_text_view).getLocationOnScreen(screenPos);
        } else {
            valueEditText.getLocationOnScreen(screenPos);
        }

        return screenPos[1];
    }

    public void setFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        this.onFocusChangeListener = focusChangeListener;
    }

    public void setGestureDetector(GestureDetectorCompat gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    /**
     * Collects the five shared cells in order 0 to 4. Subclasses may append more through
     * addDigitView after calling this.
     */
    void initDigitsView(View itemView) {
        valueLetters.add(((TextView)itemView.findViewById(org.zalvelix.smartbc.R.id.meter_input_0).findViewById(org.zalvelix.smartbc.R.id.meter_input_letter)));
        valueLetters.add(((TextView)itemView.findViewById(org.zalvelix.smartbc.R.id.meter_input_1).findViewById(org.zalvelix.smartbc.R.id.meter_input_letter)));
        valueLetters.add(((TextView)itemView.findViewById(org.zalvelix.smartbc.R.id.meter_input_2).findViewById(org.zalvelix.smartbc.R.id.meter_input_letter)));
        valueLetters.add(((TextView)itemView.findViewById(org.zalvelix.smartbc.R.id.meter_input_3).findViewById(org.zalvelix.smartbc.R.id.meter_input_letter)));
        valueLetters.add(((TextView)itemView.findViewById(org.zalvelix.smartbc.R.id.meter_input_4).findViewById(org.zalvelix.smartbc.R.id.meter_input_letter)));
    }

    void addDigitView(TextView digitView){
        valueLetters.add(digitView);
    }

    void hideComma() {
        commaView.setVisibility(View.GONE);
    }

    /**
     * Replaces all existing input filters on the field with this single length filter.
     */
    private void setEditMaxLength(int length) {
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(length);
        valueEditText.setFilters(fArray);
    }

    /**
     * Empty text and text that does not parse as an int both yield 0. Use hasValue to tell an
     * empty field from a typed zero.
     */
    public int getValue() {
        String value = valueEditText.getText().toString();
        if(value.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public DomainMeterInfo getMeterInfo() {
        return meterInfo;
    }

    public boolean hasValue() {
        return valueEditText.getText().length() > 0;
    }

    /**
     * Stores the meter, sets the title and colors from its type, installs the watcher that mirrors
     * the text into the digit cells, and builds the history views. Returns this for chaining.
     */
    public MeterViewHolder bind(DomainMeter meter) {
        this.meter = meter;
        meterInfo = meter.getInfo();
        int meterColorId;
        int titleId;
        Context context = titleTextView.getContext();
        // Maps the type code to a title string and a color. Codes 13 and 14 reuse the day color
        // and 15 the night color. Unknown codes get the unknown title and the secondary text
        // color. meterColorId holds a resolved color value, not a resource id.
        switch(meter.getInfo().getType()) {
            case 0:
                titleId = R.string.meter_type_cold_water;
                meterColorId = ContextCompat.getColor(titleTextView.getContext(), R.color.meter_cold_water);
                break;
            case 1:
                titleId = R.string.meter_type_hot_water;
                meterColorId = ContextCompat.getColor(titleTextView.getContext(), R.color.meter_hot_water);
                break;
            case 10:
                titleId = R.string.meter_type_electricity;
                meterColorId = ContextCompat.getColor(titleTextView.getContext(), R.color.meter_electricity);
                break;
            case 11:
                titleId = R.string.meter_type_electricity_day;
                meterColorId = ContextCompat.getColor(titleTextView.getContext(), R.color.meter_electricity_day);
                break;
            case 12:
                titleId = R.string.meter_type_electricity_night;
                meterColorId = ContextCompat.getColor(titleTextView.getContext(), R.color.meter_electricity_night);
                break;
            case 13:
                titleId = R.string.meter_type_electricity_peak;
                meterColorId = ContextCompat.getColor(titleTextView.getContext(), R.color.meter_electricity_day);
                break;
            case 14:
                titleId = R.string.meter_type_electricity_shoulder;
                meterColorId = ContextCompat.getColor(titleTextView.getContext(), R.color.meter_electricity_day);
                break;
            case 15:
                titleId = R.string.meter_type_electricity_off_peak;
                meterColorId = ContextCompat.getColor(titleTextView.getContext(), R.color.meter_electricity_night);
                break;
            default:
                titleId = R.string.meter_type_unknown;
                meterColorId = ContextCompat.getColor(titleTextView.getContext(), R.color.txt_secondary);
        }
        String title = context.getString(titleId);
        // When the meter number is shown, the type title and the number are formatted together
        // through meter_title_with_id.
        if(meter.isMeterNumberDisplayed()) {
            title = titleTextView.getContext().getString(R.string.meter_title_with_id, title, meter.getMeterNumber());
        }
        titleTextView.setText(title);

        titleTextView.setTextColor(meterColorId);
        commaView.setTextColor(meterColorId);
        // The comma and digit cells start half transparent as empty placeholders, and
        // afterTextChanged raises cells to full opacity as digits are filled in.
        commaView.setAlpha(0.5f);
        for(TextView textView : valueLetters) {
            textView.setTextColor(meterColorId);
            textView.setAlpha(0.5f);
        }
        valueEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Right-aligns the text in the cells: leading cells show a dimmed 0, and the rest
                // show the typed characters at full opacity. With 5 cells and text 42, cells 0 to
                // 2 show dimmed zeros and cells 3 and 4 show 4 and 2.
                char[] chars = s.toString().toCharArray();
                for (int i = 0; i < getDigitsCount() - chars.length; i++) {
                    valueLetters.get(i).setText("0");
                    valueLetters.get(i).setAlpha(0.5f);
                }

                for (int i = 0; i < chars.length; i++) {
                    valueLetters.get(getDigitsCount() - chars.length + i).setText(Character.toString(chars[i]));
                    valueLetters.get(getDigitsCount() - chars.length + i).setAlpha(1f);
                }
                // The comma stays dimmed only while the field is empty.
                if (chars.length == 0) {
                    commaView.setAlpha(0.5f);
                } else {
                    commaView.setAlpha(1);
                }
            }
        });
        bindHistoryView(meter.getHistory(), meterColorId);

        return this;
    }

    /**
     * The first item is taken as the latest reading. An empty list hides both the latest row and
     * the expand control, and one item hides only the expand control. With more items, each later
     * one gets an inflated row in historyLayout, which starts collapsed.
     */
    private void bindHistoryView(List<DomainMeterHistoryItem> items, int color) {
        if(!items.isEmpty()) {
            bindHistoryItem(latestHistoryLayout, items.get(0), color);
        } else {
            latestHistoryLayout.setVisibility(View.GONE);
        }
        if(items.size() < 2) {
            expandLayout.setVisibility(View.GONE);
        } else {
            for(int i = 1; i < items.size(); i++) {
                // Inflated with attachToRoot false so the layout params come from historyLayout,
                // while the view is attached explicitly on the next line.
                View itemView = inflater.inflate(R.layout.row_meter_history, historyLayout, false);
                historyLayout.addView(itemView);
                bindHistoryItem(itemView, items.get(i), color);
            }
            historyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * colorTintId is a color value applied directly as the text color. The date text is set only
     * when the item has a submitted date, otherwise the row keeps its layout's text. The status
     * icon is always the submitted-successful drawable.
     */
    private void bindHistoryItem(View layout, DomainMeterHistoryItem item, int colorTintId) {
        TextView historyValueTextView = (TextView) layout.findViewById(org.zalvelix.smartbc.R.id.value_text_view);
        historyValueTextView.setText(String.valueOf(item.getValue()));
        historyValueTextView.setTextColor(colorTintId);
        if(item.getSubmittedDateIso8601() != null) {
            // The API-format string is parsed by DateUtils and re-rendered with the DateFormat
            // given to the constructor.
            Date date = DateUtils.parseApiFormat(item.getSubmittedDateIso8601());
            String dateStr = submittedDateFormat.format(date);

            TextView historyDateTextView = (TextView) layout.findViewById(org.zalvelix.smartbc.R.id.submitted_text_view);
            historyDateTextView.setText(dateStr);
        }

        ImageView historyStatusImageView = (ImageView) layout.findViewById(org.zalvelix.smartbc.R.id.status_image_view);
        historyStatusImageView.setImageResource(R.drawable.ic_meter_submitted_successful_14dp);
    }

    /**
     * Number of digit cells and maximum input length. It is called from the constructor, so
     * overrides must not depend on subclass fields.
     */
    abstract int getDigitsCount();

    public interface MeterExpandedListener {
        /**
         * Called when the history is expanded.
         *
         * @param layout View which should be scrolled to
         */
        void onViewExpanded(View layout);
    }

    /**
     * Six-digit variant without a comma. The factory uses it for type codes 10 to 15.
     */
    static class ElectricityMeterViewHolder extends MeterViewHolder {

        ElectricityMeterViewHolder(View itemView, DateFormat submittedDateFormat, LayoutInflater inflater, MeterExpandedListener
                viewExpandedListener) {
            super(itemView, submittedDateFormat, inflater, viewExpandedListener);
        }

        /**
         * Makes the sixth cell visible and appends it after the five shared cells, so the value
         * fills six cells.
         */
        @Override
        void initDigitsView(View itemView) {
            super.initDigitsView(itemView);
            View digitFiv = itemView.findViewById(org.zalvelix.smartbc.R.id.meter_input_5);
            digitFiv.setVisibility(View.VISIBLE);
            addDigitView(((TextView) digitFiv.findViewById(org.zalvelix.smartbc.R.id.meter_input_letter)));
            hideComma();
        }

        @Override
        int getDigitsCount() {
            return 6;
        }
    }

    /**
     * Five-digit variant that keeps the comma. The factory uses it for every type code outside 10
     * to 15.
     */
    static class WaterMeterViewHolder extends MeterViewHolder {

        WaterMeterViewHolder(View itemView, DateFormat submittedDateFormat, LayoutInflater inflater,
                             MeterViewHolder.MeterExpandedListener viewExpandedListener) {
            super(itemView, submittedDateFormat, inflater, viewExpandedListener);
        }

        @Override
        int getDigitsCount() {
            return 5;
        }
    }
}
