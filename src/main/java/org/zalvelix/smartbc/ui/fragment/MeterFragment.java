/*
 * Shows one page of meters for value entry: a factory builds a MeterViewHolder for each meter
 * type, binds it to its meter and stacks it in a vertical layout with dividers. The list of
 * holders then answers every focus, validation and submission query. All inputs arrive as fragment
 * arguments set by create and are read in onActivityCreated before the UI is built. focusedIdx is
 * shared state: holder focus callbacks and focusNext update it, and the lookup methods clamp it
 * back to 0 when it is out of range. The host activity must implement both SubmitActivityView and
 * OnNextPageListener, because onAttach casts it to each.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.base.Strings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.zalvelix.common.model.ActivityParams;
import org.zalvelix.common.model.domain.DomainMeter;
import org.zalvelix.common.model.domain.DomainMeterInfo;
import org.zalvelix.common.utils.DateUtils;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.ui.activity.view.SubmitActivityView;
import org.zalvelix.smartbc.ui.widget.MeterViewHolder;
import org.zalvelix.smartbc.ui.widget.MeterViewHolderFactory;
import org.zalvelix.smartbc.util.SimpleGestureDetectorListener;

import ru.sbcs.prodom.R;

public class MeterFragment extends AbstractSmbcFragment {

    /**
     * Holders in page order, with each index matching the meters list. displayContent rebuilds
     * this list, and every focus and value query below reads it.
     */
    private List<MeterViewHolder> meterViewHolderList = new ArrayList<>();
    private TextView periodTitleDescriptionTextView;
    private LinearLayout dataLayout;
    private NestedScrollView scrollView;
    private ArrayList<DomainMeter> meters;
    private String eventExpireDate;
    private ActivityParams activityParams;
    private SubmitActivityView activityView;
    /**
     * Index into meterViewHolderList of the holder focused last. It stays -1 until a holder gains
     * focus or focusNext runs.
     */
    private int focusedIdx = -1;
    /**
     * True when this fragment is the final page, which makes its last holder the point where
     * sending becomes possible instead of paging on.
     */
    private boolean isLastPage;
    OnNextPageListener onNextPageListener;

    /**
     * Packs the arguments under the keys that processExtraData reads back. The keys must match in
     * both places or the fields come back null or false.
     */
    public static MeterFragment create(ArrayList<DomainMeter> meters, String eventExpirationDate, ActivityParams activityParams, boolean isLastPage) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("extra_meters", meters);
        args.putString("org.zalvelix.EVENT_EXPIRATION_DATE", eventExpirationDate);
        args.putBoolean("extra_last_page", isLastPage);
        args.putParcelable("org.zalvelix.EXTRA_ACTIVITY_PARAMS", activityParams);
        MeterFragment meterFragment = new MeterFragment();
        meterFragment.setArguments(args);
        return meterFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each cast throws ClassCastException if the host activity does not implement that
        // interface, so this fragment needs an activity that is both.
        activityView = (SubmitActivityView) getActivity();
        onNextPageListener = (OnNextPageListener) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_meters, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be read first, because initUI uses meters and activityParams.
        processExtraData();
        initUI(getView());
    }

    protected void initUI(final View parentView) {
        dataLayout = (LinearLayout) parentView.findViewById(org.zalvelix.smartbc.R.id.data_layout);
        periodTitleDescriptionTextView = (TextView) parentView.findViewById(org.zalvelix.smartbc.R.id.period_title_description_text_view);
        updatePeriodTitleDate((TextView) parentView.findViewById(org.zalvelix.smartbc.R.id.period_title_text_view));
        scrollView = (NestedScrollView) parentView.findViewById(R.id.scroll_view);
        displayContent(meters);
    }

    /**
     * Shows the title only when the period parses: a period in the API year-month format is
     * reformatted as month-year, lower-cased and placed in the title string. Null params, a null
     * period or any parse exception hides the view instead.
     */
    private void updatePeriodTitleDate(TextView textView) {
        if (activityParams == null) {
            textView.setVisibility(View.GONE);
            return;
        }
        String period = activityParams.getPeriod();
        if (period != null) {
            Date parse;
            try {
                parse = DateUtils.API_YEAR_MONTH_FORMAT.parse(period);
                textView.setText(getString(R.string.meter_period_title, DateUtils.PERIOD_MONTH_YEAR_FORMAT.format(parse).toLowerCase()));
            } catch (Exception e) {
                textView.setVisibility(View.GONE);
                Log.ec("Parse activity params period error", e);
            }
        } else {
            Log.i("period info is not present in activity's prams");
            textView.setVisibility(View.GONE);
        }
    }

    protected void processExtraData() {
        meters = getArguments().getParcelableArrayList("extra_meters");
        eventExpireDate = getArguments().getString("org.zalvelix.EVENT_EXPIRATION_DATE");
        isLastPage = getArguments().getBoolean("extra_last_page");
        activityParams = getArguments().getParcelable("org.zalvelix.EXTRA_ACTIVITY_PARAMS");
    }

    /**
     * Chooses one of three texts: the not-available text for an empty list, a message with a
     * day-month date when an expiry date is present, or the message without a date otherwise.
     */
    private void setPeriodDescription() {
        if (meters.size() == 0) {
            periodTitleDescriptionTextView.setText(R.string.meter_not_available);
        } else {
            if (!Strings.isNullOrEmpty(eventExpireDate)) {
                Date parsedDate = DateUtils.parseApiFormat(eventExpireDate);
                String shortDate = DateUtils.DAY_MONTH_FORMAT.format(parsedDate);
                periodTitleDescriptionTextView.setText(getString(R.string.meter_period_title_description_with_date, shortDate));
            } else {
                periodTitleDescriptionTextView.setText(R.string.meter_period_title_description);
            }
        }
    }

    /**
     * Clears the holder list before rebuilding so that repeated calls do not pile up holders;
     * dataLayout itself is not cleared here.
     */
    private void displayContent(List<DomainMeter> meters) {
        meterViewHolderList.clear();
        if (meters.isEmpty()) {
            setPeriodDescription();
            return;
        }
        SimpleDateFormat calibrationDateFormat = DateUtils.DAY_MONTH_YEAR_FORMAT;
        // The first meter is built outside the loop, so it gets no divider above it and a null
        // expand listener; only later meters auto-scroll when expanded.
        DomainMeter meter = meters.get(0);
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View meterLayout = inflater.inflate(R.layout.meter_layout, dataLayout, false);
        dataLayout.addView(meterLayout);
        MeterViewHolder meterViewHolder = MeterViewHolderFactory.createViewHolder(
                meter.getInfo().getType(), meterLayout, calibrationDateFormat, inflater, null);
        meterViewHolderList.add(meterViewHolder.bind(meter));

        setPeriodDescription();

        MeterViewHolder.MeterExpandedListener listener = new MeterViewHolder.MeterExpandedListener() {
            @Override
            public void onViewExpanded(final View historyItemView) {
                scrollView.postDelayed(new Runnable() {
                    public void run() {
                        // Runs 20 ms after the expand, by which time the history item reports a
                        // height, and scrolls down by twice that height.
                        scrollView.smoothScrollBy(0, historyItemView.getHeight() * 2);
                    }
                }, 20);

            }
        };
        // A divider is inflated straight into dataLayout (attach true) ahead of each later meter.
        // The meter's own layout is added only after its holder is bound.
        for (int i = 1; i < meters.size(); i++) {
            inflater.inflate(R.layout.divider, dataLayout, true);
            meterLayout = inflater.inflate(R.layout.meter_layout, dataLayout, false);

            meterViewHolder = MeterViewHolderFactory.createViewHolder(
                    meters.get(i).getInfo().getType(), meterLayout, calibrationDateFormat, inflater, listener);
            meterViewHolderList.add(meterViewHolder.bind(meters.get(i)));

            dataLayout.addView(meterLayout);
        }

        // This second pass wires gestures and focus once all holders exist, because the focus
        // listener compares idx with the final list size.
        for (int i = 0; i < meterViewHolderList.size(); i++) {
            final MeterViewHolder viewHolder = meterViewHolderList.get(i);
            final SimpleGestureDetectorListener gestureListener = new SimpleGestureDetectorListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // scroll by the distance between the holder and the bottom edge of the scroll view
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int scrollViewHeight = scrollView.getHeight();

                            int[] location = new int[2];
                            scrollView.getLocationOnScreen(location);
                            int scrollViewTop = location[1];
                            int mHolderPosition = viewHolder.getScrollPosition();
                            Log.d("scrollY: " + scrollViewHeight + " scroll top: " + scrollViewTop + " holder top: " + mHolderPosition);
                            // The result is positive when the holder sits below the visible bottom
                            // edge. For example, a scroll view with its top at 100 and a height of
                            // 800, and a holder at 1200, scrolls by 300. Measuring happens 250 ms
                            // after the tap, so it uses the layout at that moment.
                            scrollView.scrollBy(0, mHolderPosition - (scrollViewTop + scrollViewHeight));
                        }
                    }, 250);
                    return super.onSingleTapUp(e);
                }
            };
            viewHolder.setGestureDetector(new GestureDetectorCompat(getContext(), gestureListener));
            final int idx = i;
            viewHolder.setFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Scrolls only when focus arrives at a different holder than before, so
                    // focusing the same holder again does not scroll; the tap handler is called
                    // with a null event.
                    if (focusedIdx != idx && hasFocus) {
                        gestureListener.onSingleTapUp(null);
                    }
                    focusedIdx = idx;
                    // isLast is true only for the last holder on the last page; for example, index
                    // 2 of 3 holders on the final page. The listener hears about every focus
                    // change, whether focus is gained or lost.
                    onNextPageListener.onLastEditFocused(hasFocus, isLastPage && idx == meterViewHolderList.size() - 1);
                }
            });
        }
    }

    /**
     * Focuses holder 0 and raises the keyboard; it does nothing on an empty page.
     */
    public void focusFirstValue() {
        if (!meterViewHolderList.isEmpty()) {
            meterViewHolderList.get(0).requestFocus();
            activityView.showKeyboard();
        }
    }

    public void focusLastValue() {
        if (meterViewHolderList.isEmpty()) {
            return;
        }

        // Falls back to the first holder when nothing has been focused yet (-1) or the index is
        // past the end of the list.
        if (focusedIdx < 0 || focusedIdx >= meterViewHolderList.size()) {
            focusedIdx = 0;
        }

        meterViewHolderList.get(focusedIdx).requestFocus();
    }

    /**
     * Returns null only for an empty page. Otherwise it clamps focusedIdx the same way
     * focusLastValue does, which also changes the stored index.
     */
    public MeterViewHolder getFocusedViewHolder() {
        if (meterViewHolderList.isEmpty()) {
            return null;
        }

        if (focusedIdx < 0 || focusedIdx >= meterViewHolderList.size()) {
            focusedIdx = 0;
        }

        return meterViewHolderList.get(focusedIdx);
    }

    public void focusNext() {
        // The index advances before the empty check, so it changes even on an empty page.
        focusedIdx++;

        if (meterViewHolderList.isEmpty()) {
            return;
        }

        if (focusedIdx < 0) {
            focusedIdx = 0;
        }

        if (focusedIdx < meterViewHolderList.size()) {
            meterViewHolderList.get(focusedIdx).requestFocus();
            activityView.showKeyboard();
        } else {
            // Past the end, the index steps back to the last holder. For example, with 3 holders,
            // 2 becomes 3 and then 2 again. On the final page focus stays there; otherwise the
            // host is asked to move to the next page.
            focusedIdx--;
            if (isLastPage) {
                meterViewHolderList.get(focusedIdx).requestFocus();
            } else {
                onNextPageListener.onMoveNextPage();
            }
        }
    }

    /**
     * Returns true for an empty page, since no holder fails the check.
     */
    boolean areAllValuesSet() {
        for (MeterViewHolder viewHolder : meterViewHolderList) {
            if (!viewHolder.hasValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Includes only holders that have a value, each paired with its meter info, so a partly filled
     * page still submits what was entered.
     */
    public List<DomainMeterInfo> getMetersListToSubmit() {
        List<DomainMeterInfo> result = new ArrayList<>();
        for (MeterViewHolder viewHolder : meterViewHolderList) {
            if (viewHolder.hasValue()) {
                result.add(new DomainMeterInfo(viewHolder.getMeterInfo(), viewHolder.getValue()));
            }
        }
        return result;
    }

    /**
     * Each flag starts true, so a type missing from the page counts as complete; a flag turns
     * false only when a holder of that type lacks a value. If several holders share a type, the
     * last of them decides that flag.
     */
    public boolean hasUncompletedElectricity() {
        boolean anyAreEmpty = false;
        boolean day = true;
        boolean night = true;
        boolean total = true;
        boolean downhillDay = true;
        boolean downhillNight = true;

        // electricity meter types are 11..15
        for (MeterViewHolder viewHolder : meterViewHolderList) {
            if (viewHolder.getMeterInfo().getType() == 13) {
                downhillDay = viewHolder.hasValue();
            }

            if (viewHolder.getMeterInfo().getType() == 14) {
                downhillNight = viewHolder.hasValue();
            }

            if (viewHolder.getMeterInfo().getType() == 15) {
                total = viewHolder.hasValue();
            }

            if (viewHolder.getMeterInfo().getType() == 11) {
                day = viewHolder.hasValue();
            }

            if (viewHolder.getMeterInfo().getType() == 12) {
                night = viewHolder.hasValue();
            }
        }

        // The result is true when any of the five flags is false.
        if (day && night && total && downhillDay && downhillNight) {
            anyAreEmpty = false;
        }
        else {
            anyAreEmpty = true;
        }

        return anyAreEmpty;
    }

    /**
     * Returns the first holder in page order that has no value, or null when all are filled or the
     * page is empty.
     */
    MeterViewHolder getEmptyViewHolder() {
        for (MeterViewHolder viewHolder : meterViewHolderList) {
            if (!viewHolder.hasValue()) {
                return viewHolder;
            }
        }
        return null;
    }

    /**
     * Uses the same set of types as hasUncompletedElectricity, but returns the first empty holder
     * of those types in page order, or null.
     */
    MeterViewHolder getUncompletedElectricityViewHolder() {

        for (MeterViewHolder viewHolder : meterViewHolderList) {
            if (viewHolder.getMeterInfo().getType() == 13
                || viewHolder.getMeterInfo().getType() == 14
                || viewHolder.getMeterInfo().getType() == 11
                || viewHolder.getMeterInfo().getType() == 12
                || viewHolder.getMeterInfo().getType() == 15) {
                if (!viewHolder.hasValue()) {
                    return viewHolder;
                }
            }
        }
        return null;
    }

    /**
     * onLastEditFocused reports each focus change together with whether the holder is the last one
     * overall; onMoveNextPage asks to go past this page's last holder.
     */
    public interface OnNextPageListener {
        void onLastEditFocused(boolean hasFocus, boolean isLast);

        void onMoveNextPage();
    }
}
