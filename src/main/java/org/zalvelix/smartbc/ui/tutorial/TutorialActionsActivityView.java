/*
 * A full-screen tutorial overlay drawn over a blurred screenshot, with an info message inflated
 * from one of two stubs according to a bitmask mode: bit 2 selects the menu message, otherwise the
 * message anchored to the floating action button. Mode 3 shows the menu message first and, on the
 * first tap or exchangeMode call, crossfades to the button message and becomes mode 1. The overlay
 * starts transparent and fades in and out through show and hide. setMode must run before the first
 * layout because onLayout positions infoView.
 */
package org.zalvelix.smartbc.ui.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import org.zalvelix.common.interfaces.Callback;
import org.zalvelix.smartbc.ui.widget.BlurImageView;
import org.zalvelix.smartbc.util.AndroidUtils;

import ru.sbcs.prodom.R;

public class TutorialActionsActivityView extends RelativeLayout implements TutorialActivityView {
    /**
     * Holds the blurred copy of the screenshot passed to setImageBitmap.
     */
    private BlurImageView blurBackgroundView;

    /**
     * Root of the inflated layout; setCallback puts the tap listener on it.
     */
    private View parent;
    /**
     * The message currently shown, inflated by setMode; exchangeMode replaces it while the old one
     * fades out.
     */
    private View infoView;
    private View fabImage;

    // Mode flags: 1 - fab, 2 - menu, 3 - menu and fab
    private int mode = 2;
    /**
     * Set when the fade-in starts and cleared when the fade-out ends, so it is still false during
     * show's 100 ms start delay.
     */
    private boolean isDisplayed;

    /**
     * Screen coordinates of the button centre from setFabCenter; both stay 0 if it is never
     * called.
     */
    private int fabCenterX;
    private int fabCenterY;
    /**
     * Status bar height before Lollipop, else 0; subtracted from the screen Y when placing the
     * button message.
     */
    private int verticalShift;

    TutorialActionsActivityView(Context context) {
        super(context);

        isDisplayed = false;

        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_activity_tutorial, this);
        parent = findViewById(org.zalvelix.smartbc.R.id.parent);
        blurBackgroundView = (BlurImageView) findViewById(org.zalvelix.smartbc.R.id.background);
        verticalShift = getVerticalShift();

        // Starts fully transparent so that show can fade it in.
        setAlpha(0);
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;

        // Modes 2 and 3 share bit 2 and inflate the menu message; mode 1, and any value without
        // that bit, inflates the button message and looks up its image.
        if ((this.mode & 2) != 0) {
            ViewStub stub = (ViewStub) findViewById(org.zalvelix.smartbc.R.id.stub_info_menu_layout);
            infoView = stub.inflate();
        } else {
            ViewStub stub = (ViewStub) findViewById(org.zalvelix.smartbc.R.id.stub_info_fab_layout);
            infoView = stub.inflate();
            fabImage = findViewById(org.zalvelix.smartbc.R.id.fab_image);
        }
    }

    @Override
    public boolean isDisplayed() {
        return isDisplayed;
    }

    private int getVerticalShift() {
        int statusBarHeight = AndroidUtils.isPreLollipop() ? getStatusBarHeight() : 0;
        return statusBarHeight;
    }

    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the platform's own status bar dimension. An identifier of 0 means it was not
        // found, so the app's status_bar_height dimension is used instead.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        else
            statusBarHeight = getResources().getDimensionPixelSize(R.dimen.status_bar_height);
        return statusBarHeight;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // isFabMode matches only exactly 1, so mode 3 is laid out as a menu until exchangeMode
        // changes it. On Lollipop and later the menu message is moved down by the status bar
        // height, and a mode such as 0 gets no placement.
        if (isFabMode()) {
            // Adjust info message view
            infoView.setX(fabCenterX - fabImage.getWidth() / 2);
            // Aligns the message's top-left corner with the button's: centre (984, 1684), a 168 px
            // square fab_image and a 72 px shift give x = 900 and y = 1600 - 72 = 1528.
            infoView.setY(fabCenterY - fabImage.getHeight() / 2 - verticalShift);
        } else if (isMenuMode() && !AndroidUtils.isPreLollipop()) {
            // Adjust info message view
            infoView.setY(getStatusBarHeight());
        }
    }

    public int getMode() {
        return mode;
    }

    /**
     * True only for exactly 1, not for 3.
     */
    private boolean isFabMode() {
        return (mode == 1);
    }

    /**
     * True for 2 and 3, or any value with bit 2 set.
     */
    private boolean isMenuMode() {
        return (mode & 2) != 0;
    }

    public void setImageBitmap(Bitmap bitmap) {
        blurBackgroundView.blurBitmap(bitmap);
    }

    public void setFabCenter(int centerX, int centerY) {
        fabCenterX = centerX;
        fabCenterY = centerY;
    }

    /**
     * Sets mode to 1 first, so the mode == 3 checks in setCallback and TutorialActivityHelper send
     * later taps and Back presses to the dismiss path instead. The old message fades out over 300
     * ms and is then removed; the button message fades in over the next 300 ms, about 600 ms in
     * all.
     */
    public void exchangeMode() {
        /** Used to hide menu mode infoView */
        final View viewToKill = infoView;

        mode = 1;

        // Hide old view
        viewToKill.animate()
                .alpha(0)
                .setStartDelay(0)
                .setDuration(300L)
                .setInterpolator(new LinearInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // removeViewInLayout drops the child without requesting a new layout pass.
                        TutorialActionsActivityView.this.removeViewInLayout(viewToKill);
                    }
                })
                .start();

        // Prepare layer for the new state
        ViewStub stub = (ViewStub) findViewById(org.zalvelix.smartbc.R.id.stub_info_fab_layout);
        infoView = stub.inflate();
        // Looked up inside the new message because onLayout reads its width and height to place
        // the message.
        fabImage = infoView.findViewById(org.zalvelix.smartbc.R.id.fab_image);

        // Stays hidden until its fade-in, which starts after the old message's 300 ms fade-out.
        infoView.setAlpha(0);

        // Display new layer for the new state
        infoView.animate()
                .alpha(1)
                .setStartDelay(300L)
                .setDuration(300L)
                .setInterpolator(new LinearInterpolator())
                .start();
    }

    @Override
    public void show() {
        // 100 ms delay, then a 300 ms fade; isDisplayed becomes true only when the fade actually
        // starts.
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
                            ((ViewGroup) getParent()).removeView(TutorialActionsActivityView.this);
                        }
                    }
                })
                .start();
    }

    public void setCallback(final Callback callback) {
        parent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mode 3 the first tap only swaps the messages; after that the mode is 1 and
                // the next tap runs the callback.
                if (mode == 3) {
                    exchangeMode();
                } else {
                    callback.callback();
                }
            }
        });
    }
}
