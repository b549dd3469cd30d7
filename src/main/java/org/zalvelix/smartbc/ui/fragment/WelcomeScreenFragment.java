/*
 * Hosts the splash-screen welcome tutorial. onAttach injects the preference source through the
 * hosting SplashActivity, and onViewCreated reads the launch flags and picks the page count.
 * initWelcomeScreens then wires a pager, a dot indicator and one button. The adapter builds a
 * WelcomeFragment for each position, and it shares the pageCount field with the page listener and
 * the start position. The button reads skip until the last page and close there, and a click goes
 * to the main activity either way.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.relex.circleindicator.CircleIndicator;

import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.smartbc.ui.activity.SplashActivity;

import ru.sbcs.prodom.R;

public class WelcomeScreenFragment extends Fragment {

  private TextView nextButton;
  private ViewPager viewPager;
  private CircleIndicator indicator;
  /**
   * Defaults to 3 unless onViewCreated changes it, and it must stay at most 5 because
   * WelcomeFragment rejects higher indexes.
   */
  private int pageCount = 3;
  private SplashActivity splashActivity;

  /**
   * Package-private so the injector in this package can assign it; it is null until onAttach runs
   * injection.
   */
  PreferencesDataSource preferencesDataSource;

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);

    // The host must be a SplashActivity, or this cast throws.
    splashActivity = (SplashActivity) getActivity();
    splashActivity.getActivityComponent().inject(this);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater,
                           final ViewGroup container,
                           final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_welcome_screens, null);
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    nextButton = (TextView) view.findViewById(org.zalvelix.smartbc.R.id.welcome_btn_close);
    viewPager = (ViewPager) view.findViewById(org.zalvelix.smartbc.R.id.welcome_viewPager);
    indicator = (CircleIndicator) view.findViewById(org.zalvelix.smartbc.R.id.indicator);

    // A missing key counts as a first launch, and in the first branch a missing key also counts as
    // an updated launch.
    boolean isFirstLaunch = preferencesDataSource.getBoolean("settings_first_launch", true);
    boolean isUpdatedLaunch = false;

    // the application flavour decides how many welcome pages are shown
    if ("prodom".equals("yitservice") || "prodom".equals("uprkom")) {
      pageCount = 5;
      isUpdatedLaunch = preferencesDataSource.getBoolean(
          "settings_updated_launch_3_8_0", true);
    } else if ("prodom".equals("prodom")) {
      pageCount = 4;
    }

    initWelcomeScreens(isFirstLaunch, isUpdatedLaunch);
  }

  private void initWelcomeScreens(final boolean isFirstLaunch, final boolean isUpdatedLaunch) {
    nextButton.setText(R.string.welcome_button_skip);
    // The child fragment manager keeps the page fragments owned by this fragment rather than by
    // the activity.
    viewPager.setAdapter(new WelcomeFragmentAdapter(getChildFragmentManager()));
    indicator.setViewPager(viewPager);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(final int position,
                                 final float positionOffset,
                                 final int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(final int position) {
        // The last index is pageCount - 1; with four pages, selecting position 3 shows close and
        // any other position shows skip.
        if (position == pageCount - 1) {
          nextButton.setText(R.string.welcome_button_close);
        } else {
          nextButton.setText(R.string.welcome_button_skip);
        }
      }

      @Override
      public void onPageScrollStateChanged(final int state) {
      }
    });

    nextButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        splashActivity.startMainActivity(true);
      }
    });

    // Only a returning user after an update jumps straight to the last page; a first launch always
    // starts at page one.
    if (!isFirstLaunch && isUpdatedLaunch) {
      viewPager.setCurrentItem(pageCount - 1);
    }
  }

  private class WelcomeFragmentAdapter extends FragmentStatePagerAdapter {

    WelcomeFragmentAdapter(final FragmentManager fragmentManager) {
      super(fragmentManager);
    }

    @Override
    public Fragment getItem(final int position) {
      // Positions start at zero, matching the index WelcomeFragment expects.
      return WelcomeFragment.newInstance(position);
    }

    @Override
    public int getCount() {
      return pageCount;
    }
  }
}
