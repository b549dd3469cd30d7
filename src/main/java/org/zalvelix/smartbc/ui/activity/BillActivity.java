/*
 * Shows one bill and lets the user pay it. The launching intent carries a bill id, usually an
 * event id and sometimes an external provider with an event date. onCreate reads these and asks
 * the injected presenter to load the bill, or to restore the copy saved in the instance state. The
 * presenter then drives the screen through the view callbacks: loading, error, awaiting payment,
 * processing, paid and unknown. Paying, sign-in, location verification and provider re-login all
 * run as child activities, and onActivityResult routes their results. The presenter holds the
 * loaded bill, which decides both what is saved and what result goes back to the caller.
 */
package org.zalvelix.smartbc.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.zalvelix.common.c300.ExternalBillEventPayload;
import org.zalvelix.common.c300.PaymentParamsC300;
import org.zalvelix.common.interfaces.JobServiceManager;
import org.zalvelix.common.model.ActivityParams;
import org.zalvelix.common.model.Event;
import org.zalvelix.common.model.bill.BillInfo;
import org.zalvelix.common.model.bill.DomainBill;
import org.zalvelix.common.model.location.ExternalServiceProviderInfo;
import org.zalvelix.common.model.payment.PaymentParamsPaymo;
import org.zalvelix.common.model.response.BillResponse;
import org.zalvelix.common.utils.DateUtils;
import org.zalvelix.common.utils.Log;
import org.zalvelix.common.utils.payment.ExternalPayment;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.injection.modules.ExternalPaymentModule;
import org.zalvelix.smartbc.ui.activity.c300.AccountC300Activity;
import org.zalvelix.smartbc.ui.activity.component.BillActivityComponent;
import org.zalvelix.smartbc.ui.activity.module.BillActivityModule;
import org.zalvelix.smartbc.ui.activity.presenter.BillActivityPresenter;
import org.zalvelix.smartbc.ui.activity.view.BillActivityView;
import org.zalvelix.smartbc.ui.fragment.view.NavDrawerView;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbc.util.NetworkUtils;
import org.zalvelix.smartbc.util.appmarket.AppMarketLauncherDialog;

import ru.sbcs.prodom.R;

public class BillActivity extends AbstractSmbcActivity implements BillActivityView {
    /**
     * These four fields are filled by prepareActivityComponent().inject(this), which onCreate
     * calls before anything else and onActivityResult calls again after sign-in or verification.
     */
    @Inject BillActivityPresenter presenter;
    @Inject ExternalPayment externalPayment;
    @Inject JobServiceManager jobServiceManager;
    @Inject AppMarketLauncherDialog rateAppDialog;

    private View dataLayout;
    private View payButton;
    private View progressLayout;
    private View progressBar;

    private TextView paymentDateInfoLabel;
    private TextView errorTextView;
    private LinearLayout billInfoContainer;
    private SwipeRefreshLayout swipeRefreshLayout;

    private ImageView statusImage;

    private Toolbar toolbar;

    private View errorLayout;
    private Dialog paymentProgress;

    /**
     * Read from the intent once in onCreate. It is an empty string when start() was given null
     * params.
     */
    private String billId;
    private BillActivityComponent activityComponent;
    /**
     * Null when the activity was opened through start(), which puts no event id extra.
     */
    private String eventId;

    /**
     * Passes only the bill id and event id, with no provider or event date, so
     * checkExternalService does nothing on this path. The numeric event id is stored as a string
     * because onCreate reads it with getStringExtra.
     */
    public static void startForResult(Activity activity, Event event, BillResponse bill, int requestCode) {
        Intent intent = new Intent(activity, BillActivity.class);
        intent.putExtra("org.zalvelix.EXTRA_BILL_ID", bill.getId());
        intent.putExtra("org.zalvelix.EXTRA_EVENT_ID", String.valueOf(event.getId()));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Also passes the event creation date and the payload's service provider, so onCreate hands
     * them to presenter.useExternalService before the bill is requested.
     */
    public static void startForResult(Activity activity, Event event, ExternalBillEventPayload payload, int requestCode) {
        Intent intent = new Intent(activity, BillActivity.class);
        intent.putExtra("org.zalvelix.EXTRA_EVENT_ID", String.valueOf(event.getId()));
        intent.putExtra("extra.event_date", event.getCreationDate());
        intent.putExtra("smartbc.ui.activity.EXTRA_EXTERNAL_PROVIDER", payload.getServiceProvider());
        intent.putExtra("org.zalvelix.EXTRA_BILL_ID", payload.getId());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as the payload variant above, but the caller supplies the bill id and the
     * provider directly.
     */
    public static void startForPayResult(Activity activity, Event event, String billId, ExternalServiceProviderInfo source, int requestCode) {
        Intent intent = new Intent(activity, BillActivity.class);
        intent.putExtra("org.zalvelix.EXTRA_EVENT_ID", String.valueOf(event.getId()));
        intent.putExtra("extra.event_date", event.getCreationDate());
        intent.putExtra("smartbc.ui.activity.EXTRA_EXTERNAL_PROVIDER", source);
        intent.putExtra("org.zalvelix.EXTRA_BILL_ID", billId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts without expecting a result, so setActivityResult returns early because
     * getCallingActivity() is null. Null params give an empty bill id and no provider.
     */
    public static void start(Context context, ActivityParams activityParams) {
        Intent intent = new Intent(context, BillActivity.class);
        if (activityParams != null) {
            intent.putExtra("smartbc.ui.activity.EXTRA_EXTERNAL_PROVIDER", activityParams.getExternalServiceProviderInfo());
            intent.putExtra("org.zalvelix.EXTRA_BILL_ID", activityParams.getBillId());
        } else {
            intent.putExtra("org.zalvelix.EXTRA_BILL_ID", "");
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come first: the presenter is used by checkExternalService and the bill
        // request below, and activityComponent is what getComponent returns.
        prepareActivityComponent().inject(this);
        super.onCreate(savedInstanceState);
        billId = getIntent().getStringExtra("org.zalvelix.EXTRA_BILL_ID");
        // The UI is built before the presenter is configured, because the presenter's callbacks
        // write to the views cached here.
        initUI(billId);
        // The provider is applied before the bill is requested or restored, so the presenter
        // already knows which service to use.
        checkExternalService();
        eventId = getIntent().getStringExtra("org.zalvelix.EXTRA_EVENT_ID");
        // On recreation the saved bill is handed back instead of being reloaded. It can be null,
        // because onSaveInstanceState stores it only when one was loaded.
        if(savedInstanceState != null) {
            final DomainBill bill = savedInstanceState.getParcelable("org.zalvelix.EXTRA_BILL");
            presenter.restoreBill(bill, billId, eventId);
        } else {
            // The notification event is reported only on first creation. A configuration change
            // takes the branch above and does not report it again.
            if (getIntent().hasExtra("org.zalvelix.notification_type"))
                presenter.sendNotificationEvent(getIntent().getStringExtra("org.zalvelix.notification_type"));
            presenter.requestBill(billId, eventId);
        }
    }

    /**
     * The event date is absent for launches that don't put it, so useExternalService may receive
     * null for it.
     */
    private void checkExternalService() {
        if (getIntent() == null)
            return;
        ExternalServiceProviderInfo sourceInfo = getIntent().getParcelableExtra("smartbc.ui.activity.EXTRA_EXTERNAL_PROVIDER");
        String eventCreationDate = getIntent().getStringExtra("extra.event_date");
        if (sourceInfo != null)
            presenter.useExternalService(sourceInfo, eventCreationDate);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        final DomainBill bill = presenter.getBill();
        if (bill != null) {
            outState.putParcelable("org.zalvelix.EXTRA_BILL", bill);
        }
    }

    /**
     * Builds a fresh subcomponent from the current user component on every call and keeps it for
     * getComponent. Calling it again replaces every injected field, including the presenter.
     */
    private BillActivityComponent prepareActivityComponent() {
        activityComponent = App.getUserComponent().plus(new BillActivityModule(this), new ExternalPaymentModule(this));
        return activityComponent;
    }

    @Override
    public boolean onSupportNavigateUp() {
        final Intent parent = NavUtils.getParentActivityIntent(this);
        // When the parent has to be recreated, or this activity is the task root, a back stack
        // ending in the parent is built. Its top intent is told to open the events feed. Otherwise
        // the result is set and the existing parent is returned to.
        if (NavUtils.shouldUpRecreateTask(this, parent) || isTaskRoot()) {
            final TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntentWithParentStack(parent);
            stackBuilder.editIntentAt(stackBuilder.getIntentCount() - 1)
                    .putExtra("extra.navigation.position", NavDrawerView.NavPosition.EVENTS_FEED);
            stackBuilder.startActivities();
        } else {
            parent
                .putExtra("extra.navigation.position", NavDrawerView.NavPosition.EVENTS_FEED);
            setActivityResult(parent);
            NavUtils.navigateUpTo(this, parent);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // With a bill already shown, the first back press only dismisses the error overlay and
        // reveals the bill again. The next press leaves the activity.
        if (presenter.getBill() != null && errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            return;
        }
        // Pending presenter work is cancelled and the result is set before super finishes the
        // activity, so the caller still receives the event-seen result.
        presenter.cancel();
        setActivityResult(new Intent());
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes match the launches below: 1200 is provider login, 1201 is web payment,
        // 1210 is location verification and 400 is sign-in.
        switch (requestCode) {
            case 1200:
                // After the provider login succeeds, the session is marked restored and the bill
                // is loaded again. If the login is declined, the screen closes.
                if ((resultCode == Activity.RESULT_OK)) {
                    presenter.onRestoreSessionCompleted();
                    presenter.requestBill(billId, eventId);
                } else {
                    finish();
                }
                break;
            case 1201:
                // This runs whatever the result code is: it reschedules the bill job, reloads the
                // bill to pick up the new payment state and dismisses the progress dialog.
                startBillsJobService();
                presenter.requestBill(billId, eventId);
                hidePaymentProgress();
                break;
            case 1210:
                if ((resultCode == Activity.RESULT_OK)) {
                    // After verification the fields are re-injected from a new component and the
                    // provider is applied again, so the reload runs on the new presenter.
                    prepareActivityComponent().inject(this);
                    checkExternalService();
                    presenter.requestBill(billId, eventId);
                } else {
                    // If the verification screen reports it was left through up navigation, this
                    // screen also navigates up instead of just finishing.
                    if (data != null && data.getBooleanExtra("org.zalvelix.EXTRA_RESULT_FROM_UP", false))
                        onSupportNavigateUp();
                    else
                        finish();
                }
                break;
            case 400:
                if ((resultCode == RESULT_OK)) {
                    // The bill is taken from the old presenter before re-injection replaces it. It
                    // is then given to the new presenter via setData so that payBill can continue
                    // after sign-in.
                    final DomainBill bill = presenter.getBill();
                    prepareActivityComponent().inject(this);
                    checkExternalService();
                    presenter.setData(bill, billId, eventId);
                    presenter.payBill();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's pending work before the reference is dropped.
        presenter.cancel();
        presenter = null;
        super.onDestroy();
    }

    void setActivityResult(Intent intent) {
        // A result is set only when a caller is waiting for one and a bill was loaded. Otherwise
        // the caller gets the default cancelled result. The result marks the event as seen and
        // returns its id.
        if (getCallingActivity() != null && presenter.getBill() != null) {
            setResult(
                    RESULT_OK,
                    intent
                            .putExtra("org.zalvelix.EVENT_SEEN", true)
                            .putExtra("org.zalvelix.EXTRA_EVENT_ID", eventId)
            );
        }
    }

    @SuppressWarnings("unused")
    public void initUI(final String billId) {

        //activity_bill layout initialization
        setContentView(R.layout.activity_bill);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setToolbarTitle(R.string.title_payment, null);
        dataLayout = findViewById(R.id.data_layout);
        statusImage = (ImageView) findViewById(R.id.payment_status_img);
        paymentDateInfoLabel = (TextView) findViewById(R.id.period_payment_info_date_label);
        billInfoContainer = (LinearLayout) findViewById(R.id.bill_info_container);
        payButton = findViewById(R.id.pay_button);
        progressLayout = findViewById(R.id.progress_layout);
        progressBar = findViewById(R.id.progress_bar);
        errorLayout = findViewById(R.id.error_layout);
        errorTextView = (TextView) findViewById(R.id.error_text_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_to_refresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.requestBill(billId, eventId);
            }
        });
    }

    @Override
    public void showLoading() {
        // Hides both the error and the data layouts, so only the progress indicator is visible
        // while loading.
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        progressLayout.setVisibility(View.GONE);
        // Also stops the swipe-to-refresh spinner, so a pull-to-refresh reload ends through the
        // same call.
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showDataLayout() {
        // The error is hidden at once, but the data layout becomes visible only 300 ms later.
        errorLayout.setVisibility(View.GONE);
        dataLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                dataLayout.setVisibility(View.VISIBLE);
            }
        }, 300);
    }

    @Override
    public void showBillRequestError(Exception e) {
        // A network failure gets a "no internet" message and any other failure gets the generic
        // load error. Both show the error overlay that onBackPressed can dismiss.
        if (NetworkUtils.isNetworkError(e))
            errorTextView.setText(R.string.error_no_internet_try_again_later);
        else
            errorTextView.setText(R.string.failed_to_load_data);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPaymentError(Exception e) {
        // Messages are chosen in this order: a network error gives the short no-internet text, an
        // IllegalStateException gives "payment not available" with the app name, and anything else
        // gives the generic payment error.
        final String message = NetworkUtils.isNetworkError(e) ? getString(R.string.error_no_internet_short)
                : (e instanceof IllegalStateException) ? getString(R.string.payment_not_available, getString(R.string.app_name))
                : getString(R.string.payment_error);

        showSnackbar(message);
    }

    @Override
    public void launchPaymentActivity(PaymentParamsPaymo paymentParamsPaymo) {
        // The presenter is passed as the payment callback. The progress dialog is dismissed one
        // second later on the data layout's handler, without waiting for the payment to finish.
        externalPayment.launchExternalPayment(paymentParamsPaymo, presenter);
        dataLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                hidePaymentProgress();
            }
        }, 1000);
    }

    @Override
    public void launchPaymentActivity(PaymentParamsC300 paymentParamsC300) {
        // Its result comes back as request code 1201, which reloads the bill whatever the outcome.
        WebViewActivity.launchPaymentForResult(this, paymentParamsC300, 1201);
    }

    @Override
    public void onExternalProviderInvalidated(ExternalServiceProviderInfo sourceInfo) {
        Log.d("onExternalProviderInvalidated launch login flow");
        // Only the "c300" provider starts a login flow, answered under request code 1200. Any
        // other provider is only logged.
        switch (sourceInfo.getProvider()) {
            case "c300":
                AccountC300Activity.startForResult(this, sourceInfo, 1200);
                break;
        }
    }

    @Override
    public void showAwaitingUtilityPayment(final DomainBill bill) {

        setToolbarTitle(R.string.payment_title_bill_awiting, bill.getDisplayedName(AndroidUtils.isProdom()));
        statusImage.setImageResource(R.drawable.ic_payment_receipt);
        findViewById(R.id.payment_processing_info).setVisibility(View.GONE);
        showPaymentContent();
        payButton.setVisibility(View.VISIBLE);
        // The listener is replaced each time this state is shown, and each tap starts payment
        // through the presenter.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.payBill();
            }
        });

    }

    @Override
    public void showProcessingUtilityPayment(DomainBill bill) {
        setToolbarTitle(R.string.payment_title_bill_paid, bill.getDisplayedName(AndroidUtils.isProdom()));
        statusImage.setImageResource(R.drawable.ic_payment_receipt_inprocess);
        // Unlike the paid state, this shows the processing notice and uses the in-process icon.
        findViewById(R.id.payment_processing_info).setVisibility(View.VISIBLE);
        showPaymentContent();
        payButton.setVisibility(View.GONE);
    }

    @Override
    public void showUtilityPaid(DomainBill bill) {
        setToolbarTitle(R.string.payment_title_bill_paid, bill.getDisplayedName(AndroidUtils.isProdom()));
        statusImage.setImageResource(R.drawable.ic_payment_receipt_succes);
        findViewById(R.id.payment_processing_info).setVisibility(View.GONE);
        showPaymentContent();
        payButton.setVisibility(View.GONE);
    }

    @Override
    public void showUnknownBill() {
        // The toolbar title is left unchanged, and the payment content is hidden only if the
        // layout contains it.
        statusImage.setImageResource(R.drawable.ic_payment_receipt_error);
        findViewById(R.id.payment_processing_info).setVisibility(View.GONE);
        View paymentContent = findViewById(R.id.payment_content);
        if (paymentContent != null)
            paymentContent.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
    }

    @Override
    public void hidePaymentProgress() {
        if(paymentProgress != null)
            paymentProgress.dismiss();
    }

    @Override
    public void showPaymentProgress() {
        // The current dialog is passed in so DialogUtils can work with it. When the user cancels
        // the dialog, the presenter's payment work is cancelled.
        paymentProgress = DialogUtils.showProgress(this,
                paymentProgress,
                getString(R.string.payment_prepare_for_pay),
                true,
                new PaymentCancelListener(this));
    }

    @Override
    public BillActivityComponent getComponent() {
        return activityComponent;
    }

    private void showPaymentContent() {
        View paymentContent = findViewById(R.id.payment_content);
        if (paymentContent != null)
            paymentContent.setVisibility(View.VISIBLE);
    }

    private void setToolbarTitle(@StringRes int resId, String subtitle) {
        toolbar.setTitle(resId);
        toolbar.setSubtitle(subtitle);
    }

    @Override
    public void fillTotalAmount(@StringRes int titleRes, long totalAmount) {
        // The amount is formatted by the presenter, so this view never decides the money format.
        final TextView label = (TextView) findViewById(R.id.payment_label);
        label.setText(titleRes);
        final String totalAmountString = presenter.getPrintableMoneyString(totalAmount);
        final TextView value = (TextView) findViewById(R.id.payment_value);
        value.setText(totalAmountString);
    }

    @Override
    public void onRequireVerification(long locationId) {
        HookActivity.startForVerifyLocation(this, locationId, 1210, false);
    }

    @Override
    public void onRequireSignIn() {
        HookActivity.startForResult(this, "smartbc.ui.activity.PRODOM_SIGN_IN", 400);
    }

    @Override
    public void fillExpirationDate(String expirationDateString) {
        // A null date leaves the label as it was. This label is shared with fillPaidDate, so
        // whichever call comes last sets the text.
        if (expirationDateString != null) {
            String expirationDate = getString(R.string.payment_pay_until, expirationDateString);
            paymentDateInfoLabel.setText(expirationDate);
            paymentDateInfoLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void fillPaidDate(String paidDateString) {
        if (paidDateString != null) {
            paymentDateInfoLabel.setText(getString(R.string.payment_paid_at, paidDateString));
            paymentDateInfoLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void fillPeriodInfo(Date periodDate) {
        // The formatted month and year are lowercased before being placed into the period title.
        String monthYearString = DateUtils.PERIOD_MONTH_YEAR_FORMAT.format(periodDate).toLowerCase();
        TextView label = (TextView) findViewById(R.id.period_label);
        label.setText(getString(R.string.payment_period_title, monthYearString));
    }

    @Override
    public void fillBillInfo(List<BillInfo> billInfoList) {
        // Existing rows are removed first, so calling this again replaces the list instead of
        // appending to it. An empty list leaves the container empty.
        billInfoContainer.removeAllViewsInLayout();
        final int widthMatchParent = LinearLayout.LayoutParams.MATCH_PARENT;
        for (BillInfo billInfo : billInfoList) {
            // The row is inflated without a parent, so its root layout params are not applied.
            // That is why full width and a fixed one-line height are set explicitly below.
            final View row = getLayoutInflater().inflate(R.layout.row_bill_info, null);
            ((TextView) row.findViewById(R.id.name)).setText(billInfo.getName());
            ((TextView) row.findViewById(R.id.value)).setText(presenter.getPrintableMoneyString(billInfo.getAmount()));

            final int height = getResources().getDimensionPixelSize(R.dimen.listItem_height_1Line);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthMatchParent, height);
            row.setLayoutParams(layoutParams);
            billInfoContainer.addView(row);
        }
    }

    public void startBillsJobService() {
        ExternalServiceProviderInfo providerInfo = presenter.getExternalServiceProviderInfo();
        // Any scheduled job is cancelled first. When the presenter has no provider, nothing is
        // rescheduled after that cancel.
        jobServiceManager.cancelJob();
        if (providerInfo != null) {
            Log.i("startBillsJobService provider:" + providerInfo.getProvider());
            jobServiceManager.scheduleJob(providerInfo, true);
        } else
            Log.d("startBillsJobService provider is null");
    }

    /**
     * The dialog holds this listener through a weak reference, so the listener does not keep the
     * activity alive. If the activity has been collected, cancelling does nothing.
     */
    private static class PaymentCancelListener implements DialogInterface.OnCancelListener {

        WeakReference<BillActivity> host;
        PaymentCancelListener(BillActivity billActivity) {
            host = new WeakReference<>(billActivity);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            if (host.get() != null)
                host.get().presenter.cancel();
        }
    }
}
