/*
 * Shows progress, warning, upgrade and rating dialogs, and turns exceptions into user-facing
 * messages. Callers keep the Dialog returned by showProgress and pass it back to dismissProgress
 * and to later showProgress calls, which use it to avoid stacking a second progress dialog. Errors
 * flow from showException to getErrorMessage and then to showWarning, which leads to show, which
 * builds the dialog on the main thread. Dialogs are shown only for Activity contexts; other
 * contexts are logged and ignored.
 */
package org.zalvelix.smartbc.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import org.zalvelix.common.exception.FiscalPrinterException;
import org.zalvelix.common.exception.SalesApiException;
import org.zalvelix.common.interfaces.Callback;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.ui.dialogs.BlurProgressDialog;
import org.zalvelix.smartbc.ui.dialogs.BlurSmbcDialog;
import org.zalvelix.smartbcapi.api.exception.ApiException;
import org.zalvelix.smartbcapi.api.exception.AutoApiException;
import org.zalvelix.smartbcapi.api.exception.CriticalApiException;
import org.zalvelix.smartbcapi.api.exception.InvalidProxySettingsError;
import org.zalvelix.smartbcapi.api.exception.NoInternetError;

import ru.sbcs.prodom.R;

/** Managing dialogs show and dismiss, formatting error messages. */
public class DialogUtils {

    //Progress

    public static Dialog showProgress(Context context, Dialog progress, String message) {
        return showProgress(context, progress, message, false);
    }

    public static Dialog showProgress(Context context, Dialog progress, String message, boolean cancellable) {
        return showProgress(context, progress, message, cancellable, null);
    }

    /**
     * Returns null when no dialog can be shown, the passed dialog when it is already on screen, or
     * a new blur progress dialog; the caller should store the return value for dismissProgress.
     */
    public static Dialog showProgress(Context context, Dialog progress, String message, boolean cancellable, final DialogInterface.OnCancelListener cancelListener) {
        if (context == null) {
            return null;
        }
        // Dialogs need an activity window, so an application or service context is rejected.
        if (!(context instanceof Activity)) {
            Log.i("Interrupted showing dialog: required Activity context");
            return null;
        }
        if (isProgressShowing(progress)) {
            Log.i("Interrupted showing dialog: already on screen");
            return progress; // do not show the same
        }
        BlurProgressDialog blurProgressDialog = new BlurProgressDialog((Activity) context);
        Log.d("Show BlurProgressDialog");
        blurProgressDialog.setMessage(message);
        blurProgressDialog.setOnCancelListener(cancelListener);
        blurProgressDialog.setCancelable(cancellable);
        blurProgressDialog.show();
        return blurProgressDialog;
    }

    /**
     * Any failure here, including a cast error for a non-Activity context, is caught and logged
     * rather than thrown.
     */
    public static void dismissProgress(Context context, Dialog dialog) {
        if (context == null) {
            return;
        }
        try {
            if (isProgressShowing(dialog)) {
                Log.d("Dismiss BlurProgressDialog");

                Activity activity = (Activity) context;
                Window window = activity.getWindow();
                if (window == null) {
                    return;
                }
                View decorView = window.getDecorView();
                // The dialog is dismissed only while the activity's decor view is still attached,
                // so an activity whose window is already gone is left alone.
                if (decorView != null && decorView.getParent() != null) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            Log.ec(e);
        }
    }

    private static boolean isProgressShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    //Errors

    public static void showException(Context context, Exception exception) {
        showException(context, exception, null);
    }

    public static void showException(Context context, Exception exception, DialogInterface.OnClickListener clickListener) {
        if (context == null) {
            return;
        }
        boolean printLog = true;
        // Proxy and no-internet errors are shown but not logged, since both map to the generic
        // connectivity message.
        if (exception instanceof InvalidProxySettingsError || exception instanceof NoInternetError) {
            printLog = false;
        }
        showWarning(context, getErrorMessage(context, exception), clickListener);
        if (printLog) {
            Log.ec(exception);
        }
    }

    public static String getErrorMessage(Context context, Exception exception) {
        return getErrorMessage(context, exception, R.string.failed_to_load_data);
    }

    /**
     * failedToLoadData is a string resource id used for a null exception and for any exception
     * type not listed below.
     */
    public static String getErrorMessage(Context context, Exception exception, int failedToLoadData) {
        if (context == null) {
            // Without a context no resource can be read, so a fixed fallback text is returned.
            return "Извините, произошла ошибка";
        }
        if (exception == null) {
            return context.getString(failedToLoadData);
        } else if (exception instanceof ApiException) {
            return ((ApiException) exception).getErrorMessage();
        } else if (exception instanceof AutoApiException) {
            return ((AutoApiException) exception).getErrorMessage();
        } else if (exception instanceof CriticalApiException ||
                exception instanceof InvalidProxySettingsError ||
                exception instanceof NoInternetError) {
            return context.getString(R.string.error_no_internet_try_again_later);
        } else if (exception instanceof FiscalPrinterException) {
            // Fiscal printer and sales exceptions show their raw exception message.
            return exception.getMessage();
        } else if (exception instanceof SalesApiException) {
            return exception.getMessage();
        } else {
            return context.getString(failedToLoadData);
        }
    }

    //Warnings

    public static void showWarning(Context context, final String message) {
        showWarning(context, message, null);
    }

    public static void showWarning(final Context context, final String message, final DialogInterface.OnClickListener listener) {
        show(context, message, listener);
    }

    public static void show(final Context context, final String message) {
        show(context, message, null);
    }

    public static void show(final Context context, final String message, final DialogInterface.OnClickListener listener) {
        if (context == null) {
            Log.i("Interrupted showing dialog: context is null");
            return;
        }
        if (!(context instanceof Activity)) {
            Log.i("Interrupted showing dialog: required Activity context");
            return;
        }

        // Posting to the main looper lets callers on background threads show the dialog, since the
        // builder and show must run on the UI thread.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new BlurSmbcDialog.Builder((Activity) context)
                        .setMessage(message)
                        .setCancelable(listener == null)
                        .setPositiveButton(android.R.string.ok, listener != null ? listener :
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .show();
            }
        });
    }

    @Deprecated
    public static void showUpgradeDialog(final Activity activity, @StringRes int longMessageId) {
        showUpgradeDialog(activity, longMessageId, null);
    }

    @Deprecated
    public static void showUpgradeDialog(final Activity activity, @StringRes int longMessageId, final Callback negativeClickListener) {
        // Not cancellable, so the user must choose: the positive button dismisses and opens the
        // store listing, and the negative one dismisses and then runs the optional callback.
        new BlurSmbcDialog.Builder(activity)
                .setMessage(longMessageId)
                .setPositiveButton(R.string.dialog_upgrade_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AndroidUtils.launchUpgradeActivity(activity);
                    }
                })
                .setNegativeButton(R.string.dialog_upgrade_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (negativeClickListener != null) {
                            negativeClickListener.callback();
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    /** Shows dialog with rating stars and a button to open the issue. */
    public static BlurSmbcDialog showRatingDialog(final Activity activity, String title, Boolean cancellable,
                                                  final RatingDialogListener ratingDialogListener) {
        // A missing or finishing activity cannot host the dialog, so null is returned and no
        // listener method is called.
        if (activity == null || activity.isFinishing()) {
            Log.i("Interrupted showing dialog: Activity is null or finished");
            return null;
        } else {

            View ratingLayout = View.inflate(activity, R.layout.dialog_issue_rating, null);
            ViewGroup ratingViews = (ViewGroup) ratingLayout.findViewById(org.zalvelix.smartbc.R.id.rating_stars_parent_view);

            TextView titleView = (TextView) ratingLayout.findViewById(org.zalvelix.smartbc.R.id.rating_dialog_title);
            View buttonOpenLongIssue = ratingLayout.findViewById(org.zalvelix.smartbc.R.id.rating_dialog_btn_open_issue);

            titleView.setText(title);

            final BlurSmbcDialog dialog = new BlurSmbcDialog.Builder(activity)
                    .setView(ratingLayout)
                    .setCancelable(cancellable)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Fires for any dismissal unless a star or the open-issue button has
                            // already cleared this listener.
                            ratingDialogListener.onDialogCanceled();
                        }
                    })
                    .create();
            // Stars are numbered by child order, so the first child reports 1 and the fifth
            // reports 5; every child is expected to be an ImageView.
            for (int j = 0; j < ratingViews.getChildCount(); j++) {
                final int rating = j + 1;
                ((ImageView) ratingViews.getChildAt(j)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the dismiss listener first means a later dismissal of this
                        // dialog does not also report a cancel.
                        dialog.setOnDismissListener(null);
                        ratingDialogListener.onRatingClicked(rating);
                    }
                });
            }
            buttonOpenLongIssue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.setOnDismissListener(null);
                    ratingDialogListener.onOpenIssueClicked();
                }
            });
            dialog.show();
            return dialog;
        }
    }

    /**
     * Receives the outcome of the rating dialog: a star rating, a request to open the issue, or a
     * dismissal without either choice.
     */
    public interface RatingDialogListener {
        void onRatingClicked(int rating);

        void onOpenIssueClicked();

        void onDialogCanceled();
    }
}
