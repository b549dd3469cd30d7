/*
 * Base activity that runs processExtraDataFromIntent and then initUI in onCreate as hooks for
 * subclasses, and binds the toolbar after every setContentView. Every title setter routes through
 * setToolbarTitles. The tryToDoSomeAction variants check connectivity first, which shows a toast
 * when offline. They then either run a callback directly or first ask for confirmation in a
 * dialog, of which at most one is shown at a time.
 */
package org.zalvelix.smartbc.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import org.zalvelix.common.interfaces.Callback;
import org.zalvelix.smartbc.ui.dialogs.BlurSmbcDialog;
import org.zalvelix.smartbc.ui.interfaces.MercuryToolbarView;
import org.zalvelix.smartbc.ui.interfaces.ToolbarVisibilityInterface;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.NetworkUtils;

import ru.sbcs.prodom.R;

public abstract class AbstractActivity extends AppCompatActivity implements MercuryToolbarView, ToolbarVisibilityInterface {

    protected Toolbar toolbar;

    protected Dialog progressDialog;
    protected BlurSmbcDialog blurSmbcDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Intent extras are read before initUI, so subclasses can use them while building their
        // views.
        super.onCreate(savedInstanceState);

        processExtraDataFromIntent();
        initUI();
    }

    protected void processExtraDataFromIntent() {
    }

    protected void initUI() {
    }

    protected void updateUI() {
    }

    /**
     * Each setContentView variant calls initToolbar afterwards, because R.id.toolbar can only be
     * found once the layout is attached.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        initToolbar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        initToolbar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);

        initToolbar();
    }

    protected void showSnackbar(String message) {
        // Uses no action, no listener and duration -1; AndroidUtils.showSnackbar decides what that
        // duration means.
        showSnackbar(message, null, null, -1);
    }

    protected void showSnackbar(String message, String actionName, View.OnClickListener listener, int duration) {
        AndroidUtils.showSnackbar(this, message, actionName, listener, duration);
    }

    /**
     * Layouts without R.id.toolbar leave toolbar null; the toolbar methods below then do nothing.
     */
    public void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setSubtitle(String subtitle) {
        if (toolbar != null) {
            toolbar.setSubtitle(subtitle);
        }
    }

    @Override
    public void setToolbarVisibility(boolean visible) {
        if (toolbar != null) {
            toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setToolbarElevation(float elevation) {
        // Elevation is applied only from Lollipop on, since View.setElevation is a Lollipop API.
        if (toolbar != null && !AndroidUtils.isPreLollipop()) {
            toolbar.setElevation(elevation);
        }
    }

    @Override
    public void setTitle(int titleId) {
        String title = getString(titleId);
        String subtitle = null;
        setToolbarTitles(title, subtitle);
    }

    @Override
    public void setTitle(CharSequence title) {
        setToolbarTitles(title.toString(), null);
    }

    public void setTitle(String title) {
        setToolbarTitles(title, null);
    }

    /**
     * The subtitle is overwritten on every call, so the single-argument setTitle variants clear
     * any previous subtitle by passing null.
     */
    public void setToolbarTitles(String title, String subTitle) {
        super.setTitle(title);
        if (toolbar != null) {
            toolbar.setSubtitle(subTitle);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The keyboard is hidden before onBackPressed so it does not stay open over the
            // previous screen. The back-stack count is read after the back press: at zero the
            // event goes on to the superclass, otherwise it counts as handled.
            case android.R.id.home:
                hideSoftKeyboard(getCurrentFocus());
                onBackPressed();

                int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
                if (backStackEntryCount == 0) {
                    return super.onOptionsItemSelected(item);
                } else {
                    return true;
                }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resolves the message and button labels from string resources, then delegates to the String
     * variant.
     */
    protected void tryToDoSomeAction(int i, int positive, int negative, final Callback action, final Callback cancel) {
        tryToDoSomeAction(getString(i), getString(positive), getString(negative), action, cancel);
    }

    protected void tryToDoSomeAction(String message, String positive, String negative, final Callback action, final Callback cancel) {
        // When offline, hasInternetConnection has already shown the toast and no dialog opens.
        if (!hasInternetConnection()) {
            return;
        }
        // A new dialog is built only when none is showing, so repeated calls do not stack dialogs.
        // Both buttons dismiss before invoking their callback, and null callbacks are allowed.
        if (blurSmbcDialog == null || !blurSmbcDialog.isShowing()) {

            blurSmbcDialog = new BlurSmbcDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if (action != null) {
                                action.callback();
                            }
                        }
                    })
                    .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if (cancel != null) {
                                cancel.callback();
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Runs the callback at once when online; a null callback or no connection does nothing.
     */
    protected void tryToDoSomeAction(Callback callback) {
        if (callback == null || !hasInternetConnection()) {
            return;
        }

        callback.callback();
    }

    /**
     * Has a side effect: returning false also shows the no-connection toast.
     */
    public boolean hasInternetConnection() {
        boolean isNetworkConnected = NetworkUtils.hasInternetConnection(this);

        if (!isNetworkConnected) {
            Toast.makeText(this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
        }
        return isNetworkConnected;
    }

    protected void hideSoftKeyboard(View view) {
        AndroidUtils.hideKeyboard(this, view);
    }
}
