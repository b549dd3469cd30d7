/*
 * Hosts a ViewPager of MeterFragment pages that MetersViewPagerAdapter builds from the meters
 * bundle, shows tabs when there are several pages, and drives a single action button across all of
 * them. The button's label, set by onLastEditFocused, decides what a click does: send the values
 * from every page, or move focus onward within the current page. Before either action runs, the
 * focused holder's value is checked against its meter, and a significant difference puts the
 * action behind a confirmation dialog. The electricity-completeness and empty-meter lookups find a
 * page by its bundle position and focus the holder found there after a short delay.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.zalvelix.common.model.ActivityParams;
import org.zalvelix.common.model.domain.DomainMeterInfo;
import org.zalvelix.common.model.domain.DomainMeters;
import org.zalvelix.smartbc.ui.activity.view.SubmitActivityView;
import org.zalvelix.smartbc.ui.adapter.pager.MetersViewPagerAdapter;
import org.zalvelix.smartbc.ui.dialogs.BlurSmbcDialog;
import org.zalvelix.smartbc.ui.widget.MeterViewHolder;

import ru.sbcs.prodom.R;

public class MeterTabFragment extends AbstractSmbcFragment {

    private DomainMeters meters;
    private String eventExpireDate;
    private ActivityParams activityParams;
    private SubmitActivityView activityView;
    private MetersViewPagerAdapter pagerAdapter;
    private TextView actionButton;
    private ViewPager viewPager;

    /**
     * Compares the label text with the send string to pick the action; any other label means next.
     * The chosen action is wrapped in a Runnable so it can run at once or wait until the warning
     * dialog is confirmed.
     */
    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Runnable runnable;
            CharSequence text = ((TextView) v).getText();
            if (getString(R.string.meter_send_values).equals(text)) {
                // When electricity values are incomplete, the warning takes the place of the
                // submit entirely.
                if (hasUncompletedElectricity()) {
                    runnable = new Runnable() {
                        public void run() {
                            showUncompletedTwinElectricityWarning();
                        }
                    };
                } else {
                    runnable = new Runnable() {
                        public void run() {
                            List<DomainMeterInfo> metersListToSubmit = getMetersListToSubmit();
                            // Submits through submitUncompletedMeters as soon as any page the
                            // adapter holds has an empty holder, and through submitMeters only
                            // when every page is full. The same collected list goes to either
                            // call.
                            for (int i = 0; i < pagerAdapter.getFragments().size(); i++) {
                                if (!((MeterFragment) pagerAdapter.getFragments().valueAt(i)).areAllValuesSet()) {
                                    activityView.submitUncompletedMeters(metersListToSubmit);
                                    return;
                                }
                            }
                            activityView.submitMeters(metersListToSubmit);
                        }
                    };
                }
            } else {
                // Captured now, so the deferred focusNext acts on the page that was current at
                // click time.
                final MeterFragment meterFragment = (MeterFragment) pagerAdapter.getFragments().get(viewPager.getCurrentItem());
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        meterFragment.focusNext();
                    }
                };
            }
            MeterFragment meterFragment = (MeterFragment) pagerAdapter.getFragments().get(viewPager.getCurrentItem());
            MeterViewHolder holder = meterFragment.getFocusedViewHolder();
            // Only the focused holder of the current page is checked. An empty page yields null
            // and skips the check.
            if (holder != null && holder.getMeter().isSignificantlyDiffers(holder.getValue())) {
                showSignificantlyDiffersWarning(runnable);
            } else {
                runnable.run();
            }
        }
    };

    /**
     * Same pattern as MeterFragment.create; the keys must match the ones processExtraData reads.
     */
    public static MeterTabFragment create(DomainMeters meters, String eventExpirationDate, ActivityParams params) {
        Bundle args = new Bundle();
        args.putParcelable("extra_meters", meters);
        args.putParcelable("org.zalvelix.EXTRA_ACTIVITY_PARAMS", params);
        args.putString("org.zalvelix.EVENT_EXPIRATION_DATE", eventExpirationDate);
        MeterTabFragment meterFragment = new MeterTabFragment();
        meterFragment.setArguments(args);
        return meterFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the host does not implement SubmitActivityView.
        activityView = (SubmitActivityView) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_tab_meters, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        processExtraData();
        initUI(getView());
    }

    protected void initUI(View parentView) {
        viewPager = (ViewPager) parentView.findViewById(org.zalvelix.smartbc.R.id.view_pager);
        actionButton = (TextView) parentView.findViewById(org.zalvelix.smartbc.R.id.action_button);
        actionButton.setOnClickListener(actionClickListener);
        pagerAdapter = new MetersViewPagerAdapter(
                getChildFragmentManager(), getResources(), meters, eventExpireDate, activityParams);
        viewPager.setAdapter(pagerAdapter);
        // On every page change, the new page restores focus to its last focused holder, or to its
        // first.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ((MeterFragment) pagerAdapter.getItem(position)).focusLastValue();
            }
        });
        TabLayout tabLayout = (TabLayout) parentView.findViewById(org.zalvelix.smartbc.R.id.tab_bar);
        // Tabs appear only with more than one page. A single page hides the tab bar; no pages
        // hides the button too and shows the info text.
        if (meters.getMetersBundle().size() > 1) {
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                tabLayout.getTabAt(i).setCustomView(R.layout.tab_view_meters);
            }
        } else if (meters.getMetersBundle().size() == 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
            View txt = parentView.findViewById(org.zalvelix.smartbc.R.id.txt_info);
            txt.setVisibility(View.VISIBLE);
        }
    }

    protected void processExtraData() {
        meters = getArguments().getParcelable("extra_meters");
        eventExpireDate = getArguments().getString("org.zalvelix.EVENT_EXPIRATION_DATE");
        activityParams = getArguments().getParcelable("org.zalvelix.EXTRA_ACTIVITY_PARAMS");
    }

    public List<DomainMeterInfo> getMetersListToSubmit() {
        List<DomainMeterInfo> result = new ArrayList<>();
        // Gathers the filled values from every fragment the adapter holds, in its index order. It
        // returns an empty list before initUI has created the adapter.
        for (int i = 0; pagerAdapter != null && i < pagerAdapter.getFragments().size(); i++) {
            result.addAll(((MeterFragment) pagerAdapter.getFragments().valueAt(i)).getMetersListToSubmit());
        }
        return result;
    }

    /**
     * Guarded because actionButton is null until initUI runs. The label becomes send only when
     * focus is gained and isLast is true; every other combination, including focus loss, sets
     * next.
     */
    public void onLastEditFocused(boolean hasFocus, boolean isLast) {
        if (actionButton == null) {
            return;
        }

        if (hasFocus && isLast) {
            actionButton.setText(R.string.meter_send_values);
        } else {
            actionButton.setText(R.string.meter_next);
        }
    }

    public void focusNextPage() {
        // On the last page nothing happens. Otherwise the pager moves on, and the new page's first
        // holder is focused 350 ms later.
        final int nextPageIdx = viewPager.getCurrentItem() + 1;

        if (nextPageIdx >= pagerAdapter.getCount()) {
            return;
        }
        viewPager.setCurrentItem(nextPageIdx);
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MeterFragment) pagerAdapter.getItem(nextPageIdx)).focusFirstValue();
            }
        }, 350);

    }

    /**
     * Hides the keyboard and reports the event, then shows the dialog after 200 ms. Only the
     * negative button runs continueTask, posted to the pager so it runs after the dialog is
     * dismissed; the positive button has no listener.
     */
    private void showSignificantlyDiffersWarning(final Runnable continueTask) {
        activityView.hideKeyboard();
        activityView.sendSignificantlyDiffersEvent();

        // bundle key 1 is the electricity page
        int message = 1 == meters.getMetersBundle().keyAt(viewPager.getCurrentItem())
                ? R.string.meter_electricity_exceed_warning_message
                : R.string.meter_water_exceed_warning_message;

        final BlurSmbcDialog.Builder dialogBuilder = new BlurSmbcDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.meter_exceed_warning_positive, null)
                .setNegativeButton(R.string.meter_exceed_warning_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        viewPager.post(continueTask);
                    }
                });
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogBuilder.show();
            }
        }, 200);
    }

    /**
     * The positive button sends focus to the first empty electricity holder; the negative button
     * finishes the activity without submitting.
     */
    public void showUncompletedTwinElectricityWarning() {
        activityView.hideKeyboard();

        final BlurSmbcDialog.Builder dialogBuilder = new BlurSmbcDialog.Builder(getActivity())
                .setMessage(R.string.meter_uncompleted_electricity_message)
                .setPositiveButton(R.string.meter_uncompleted_electricity_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        focusOnUncompletedTwinElectricity();
                    }
                })
                .setNegativeButton(R.string.meter_uncompleted_electricity_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activityView.finish();
                    }
                });
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogBuilder.show();
            }
        }, 200);
    }

    /**
     * Returns false when the bundle has no key 1; otherwise it hands the check to that page's
     * fragment.
     */
    public boolean hasUncompletedElectricity() {

        int electricityPageIndex = getElectricityPageIndex();
        if (electricityPageIndex == -1) {
            return false;
        }

        MeterFragment meterFragment = (MeterFragment) pagerAdapter.getFragments().valueAt(electricityPageIndex);
        return meterFragment.hasUncompletedElectricity();
    }

    public void focusOnUncompletedTwinElectricity() {
        final int electricityPageIndex = getElectricityPageIndex();
        // Switches page only when needed, then focuses the first empty electricity holder after
        // 100 ms.
        if (electricityPageIndex != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(electricityPageIndex, true);
        }
        MeterFragment meterFragment = (MeterFragment) pagerAdapter.getFragments().valueAt(electricityPageIndex);
        final MeterViewHolder viewHolder = meterFragment.getUncompletedElectricityViewHolder();
        if (viewHolder != null) {
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewHolder.requestFocus();
                    activityView.showKeyboard();
                }
            }, 100);
        }
    }

    /**
     * Scans pages in order and stops at the first one with an empty holder: it switches there if
     * needed and focuses that holder after 100 ms. Nothing happens when every page is full.
     */
    public void focusOnEmptyMeter() {
        for (int i = 0; i < meters.getMetersBundle().size(); i++) {
            MeterFragment meterFragment = (MeterFragment) pagerAdapter.getFragments().valueAt(i);
            final MeterViewHolder viewHolder = meterFragment.getEmptyViewHolder();
            if (viewHolder == null) {
                continue;
            }
            if (i != viewPager.getCurrentItem()) {
                viewPager.setCurrentItem(i, true);
            }
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewHolder.requestFocus();
                    activityView.showKeyboard();
                }
            }, 100);
            break;
        }
    }

    /**
     * Returns the position of key 1 among the bundle entries, or -1 when it is absent. Callers use
     * this position as both the pager index and the fragment index.
     */
    private int getElectricityPageIndex() {
        for (int i = 0; i < meters.getMetersBundle().size(); i++) {
            if (meters.getMetersBundle().keyAt(i) == 1) {
                return i;
            }
        }
        return -1;
    }
}
