/*
 * Full-screen overlay telling the user verification is needed, drawn over a blurred screenshot.
 * setMode inflates the verification message from its stub and sets its text, and onLayout places
 * that message below the toolbar. show and hide fade the overlay in and out with the same timings
 * as the actions overlay. It has no second state: exchangeMode does nothing, and every tap on the
 * root runs the callback.
 */
package org.zalvelix.smartbc.ui.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.zalvelix.common.interfaces.Callback;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.ui.widget.BlurImageView;
import org.zalvelix.smartbc.util.AndroidUtils;

import ru.sbcs.prodom.R;

/**
 * Displays screen to inform user about verification needed
 */
public class TutorialVerificationActivityView extends RelativeLayout implements TutorialActivityView {
    private BlurImageView blurBackgroundView;

    private IAccount account;

    private View parent;
    private View infoView;

    /**
     * True from the start of the fade-in until the end of the fade-out.
     */
    private boolean isDisplayed;

    // Verification tutorial mode
    private int mode = 4;
    /**
     * Y offset of the message, computed once at construction.
     */
    private int verticalShift;

    TutorialVerificationActivityView(Activity activity, IAccount account) {
        super(activity);

        this.account = account;
        isDisplayed = false;

        init(activity);
    }

    private void init(Activity activity) {
        // Same layout as the actions overlay; only its verification stub is used.
        inflate(activity, R.layout.view_activity_tutorial, this);
        parent = findViewById(org.zalvelix.smartbc.R.id.parent);
        blurBackgroundView = (BlurImageView) findViewById(org.zalvelix.smartbc.R.id.background);
        verticalShift = getVerticalShift(activity);

        // Starts fully transparent so that show can fade it in.
        setAlpha(0);
    }

    @Override
    public void setMode(int mode) {
        // The value only feeds getMode; the verification stub is inflated whatever the mode. This
        // must run once before the first layout, because onLayout reads infoView.
        this.mode = mode;
        ViewStub stub = (ViewStub) findViewById(org.zalvelix.smartbc.R.id.stub_info_verification_layout);
        infoView = stub.inflate();

        // Set correct verification message text
        ((TextView) infoView.findViewById(org.zalvelix.smartbc.R.id.settings_verification)).setText(R.string.title_verification);
    }

    @Override
    public boolean isDisplayed() {
        return isDisplayed;
    }

    private int getVerticalShift(Activity activity) {
        int toolbarHeight = getToolbarHeight(activity);
        // Example: a 168 px toolbar plus a 72 px status bar gives 240 on Lollipop and later;
        // before Lollipop only the 168 is used.
        int statusBarHeight = AndroidUtils.isPreLollipop() ? toolbarHeight : toolbarHeight + getStatusBarHeight();
        return statusBarHeight;
    }

    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An identifier of 0 means the platform dimension is missing, so the app's own
        // status_bar_height is used.
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = getResources().getDimensionPixelSize(R.dimen.status_bar_height);
        }
        return statusBarHeight;
    }

    private int getToolbarHeight(Activity activity) {
        // Read from the app's toolbar_height dimension.
        int toolbarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        return toolbarHeight;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Runs on every layout pass, keeping the message's top just below the toolbar (and the
        // status bar, where included).
        infoView.setY(verticalShift);
    }

    public int getMode() {
        return mode;
    }

    /**
     * The helper calls this only when getMode returns 3, and this view is built with mode 4, so
     * there is no second message to swap in.
     */
    @Override
    public void exchangeMode() {
        // Do nothing
    }

    public void setImageBitmap(Bitmap bitmap) {
        blurBackgroundView.blurBitmap(bitmap);
    }

    public void show() {
        // 100 ms delay, then a 300 ms fade; isDisplayed becomes true when the fade starts.
        animate()
                .alpha(1)
                .setStartDelay(100L)
                .setDuration(300L)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isDisplayed = true;
                    }
                })
                .start();
    }

    /**
     * isDisplayed stays true during the 100 ms fade. At the end the view becomes GONE and is
     * removed from its parent.
     */
    @Override
    public void hide() {
        animate()
                .alpha(0)
                .setStartDelay(0)
                .setDuration(100L)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isDisplayed = false;
                        setVisibility(GONE);
                        if (getParent() instanceof ViewGroup) {
                            ((ViewGroup) getParent()).removeView(TutorialVerificationActivityView.this);
                        }
                    }
                })
                .start();
    }

    @Override
    public void setCallback(final Callback callback) {
        parent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap dismisses; there is no first-tap swap step as in the actions overlay.
                callback.callback();
            }
        });
    }
}
