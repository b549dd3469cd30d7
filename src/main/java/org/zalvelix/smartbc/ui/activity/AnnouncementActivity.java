/*
 * Shows one announcement identified by an event id, while a presenter drives the screen through
 * the AnnouncementView callbacks below. onCreate injects the presenter, binds the views, then
 * either restores a saved announcement or asks the presenter to load by id. onNewIntent reloads
 * when a reused instance receives a new id. Notification analytics are sent for a fresh launch or
 * a new intent, not for a re-creation. Back and up navigation return RESULT_OK with a seen flag to
 * the caller once an announcement is loaded.
 */
package org.zalvelix.smartbc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import org.zalvelix.common.model.Announcement;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.ui.activity.component.AnnouncementActivityComponent;
import org.zalvelix.smartbc.ui.activity.module.AnnouncementActivityModule;
import org.zalvelix.smartbc.ui.activity.presenter.AnnouncementPresenter;
import org.zalvelix.smartbc.ui.activity.view.AnnouncementView;
import org.zalvelix.smartbc.ui.fragment.view.NavDrawerView;
import org.zalvelix.smartbc.util.DialogUtils;

import ru.sbcs.prodom.R;

public class AnnouncementActivity extends AbstractSmbcActivity implements AnnouncementView {

	@Inject
	AnnouncementPresenter presenter;
	private View           content;
	private View           errorView;
	private View           progressLayout;
	private Toolbar        toolbar;
	private String         eventId;
	private SwipeRefreshLayout   swipeRefreshLayout;

	/**
	 * The caller receives the seen flag and event id through its result for requestCode.
	 */
	public static void startForResult(Activity activity, String eventId, int requestCode) {
		Intent intent = new Intent(activity, AnnouncementActivity.class);
		intent.putExtra("org.zalvelix.EXTRA_EVENT_ID", eventId);
		activity.startActivityForResult(intent, requestCode);
	}

	private AnnouncementActivityComponent prepareComponent() {
		return App.getUserComponent().plus(new AnnouncementActivityModule(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Updating the field makes setActivityResult report the new id.
		eventId = intent.getStringExtra("org.zalvelix.EXTRA_EVENT_ID");
		presenter.init(eventId);
		if (intent.hasExtra("org.zalvelix.notification_type")) {
			presenter.sendNotificationAnalytics(intent.getStringExtra("org.zalvelix.notification_type"));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The presenter is injected before super.onCreate, so every step below can use it.
		prepareComponent().inject(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_announcement);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.announcement_title);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		content = findViewById(R.id.scroll_view);
		progressLayout = findViewById(R.id.progress_layout);
		errorView = findViewById(R.id.error_text_view);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(org.zalvelix.smartbc.R.id.swipe_to_refresh);
		eventId = getIntent().getStringExtra("org.zalvelix.EXTRA_EVENT_ID");

		Announcement savedAnnouncement = null;
		if (savedInstanceState != null) {
			savedAnnouncement = savedInstanceState.getParcelable("org.zalvelix.ANNOUNCEMENT_DATA");
		}

		// A saved announcement skips the network load. If the presenter had none when the state
		// was saved, the parcelable is null and this falls back to init.
		if (savedAnnouncement != null) {
			presenter.restore(savedAnnouncement);
		} else {
			presenter.init(eventId);
		}

		// Checking for a null savedInstanceState keeps a re-created activity from reporting the
		// same notification twice.
		if (savedInstanceState == null && getIntent().hasExtra("org.zalvelix.notification_type")) {
			presenter.sendNotificationAnalytics(getIntent().getStringExtra("org.zalvelix.notification_type"));
		}
	}

	@Override
	public void initSwipeToRefresh(final String eventId) {
		// The listener reloads the id passed here, not the eventId field.
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				presenter.init(eventId);
			}
		});
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Preserve navigation drawer position
		Intent upIntent = NavUtils.getParentActivityIntent(this);
		// When going up would leave the app's task, or this is the root, a parent back stack is
		// built instead. No result is set in this branch.
		if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
			TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
			taskStackBuilder.addNextIntentWithParentStack(upIntent);

			// set the navigation drawer position
			taskStackBuilder.editIntentAt(taskStackBuilder.getIntentCount() - 1)
					.putExtra("extra.navigation.position", NavDrawerView.NavPosition.EVENTS_FEED);

			// start the activities for TaskStackBuilder
			taskStackBuilder.startActivities();
		} else {
			// set the navigation drawer position
			upIntent.putExtra("extra.navigation.position", NavDrawerView.NavPosition.EVENTS_FEED);

			// The result must be set before navigateUpTo finishes this activity.
			setActivityResult(upIntent);

			NavUtils.navigateUpTo(this, upIntent);
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		// A fresh intent carries the result on back. setActivityResult may leave it unset.
		setActivityResult(new Intent());
		super.onBackPressed();
	}

	void setActivityResult(Intent upIntent) {
		// The result is set only when the activity was started for a result and an announcement is
		// loaded. Otherwise the default result stays.
		if (getCallingActivity() != null && presenter.getAnnouncement() != null) {
			upIntent.putExtra("org.zalvelix.EVENT_SEEN", true);
			upIntent.putExtra("org.zalvelix.EXTRA_EVENT_ID", eventId);
			setResult(Activity.RESULT_OK, upIntent);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// This may store null when nothing has loaded yet, and onCreate handles that case.
		outState.putParcelable("org.zalvelix.ANNOUNCEMENT_DATA", presenter.getAnnouncement());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void showProgress() {
		// The swipe layout holds the progress and error views. showContent hides it again, so
		// pull-to-refresh is usable only during loading or after an error.
		swipeRefreshLayout.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	@Override
	public void hideProgress() {
		progressLayout.setVisibility(View.GONE);
		swipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void showContent(String title) {
		content.setVisibility(View.VISIBLE);
		swipeRefreshLayout.setVisibility(View.GONE);
		toolbar.setTitle(title);
	}

	@Override
	public void hideContent() {
		content.setVisibility(View.GONE);
	}

	@Override
	public void showAnnouncementMessage(String message) {
		((TextView) findViewById(org.zalvelix.smartbc.R.id.message_text_view)).setText(message);
	}

	@Override
	public void showErrorUi() {
		swipeRefreshLayout.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.VISIBLE);
	}

	@Override
	public void showErrorSnackbar(Exception exception) {
		showSnackbar(DialogUtils.getErrorMessage(this, exception));
	}

	@Override
	public void showStartDate(String formattedDate) {
		((TextView) findViewById(R.id.header_first_field_text)).setText(formattedDate);
	}

	@Override
	public void showEndDate(String formattedDate) {
		((TextView) findViewById(R.id.header_second_field_text)).setText(formattedDate);
	}

	@Override
	public void hideEndDate() {
		// Icon, text and label are hidden together, so no empty end-date row remains.
		findViewById(R.id.header_second_field_icon).setVisibility(View.GONE);
		findViewById(R.id.header_second_field_text).setVisibility(View.GONE);
		findViewById(R.id.header_second_field_label).setVisibility(View.GONE);
	}

	@Override
	public void hidePeriod() {
		findViewById(org.zalvelix.smartbc.R.id.period_card_view).setVisibility(View.GONE);
	}
}
