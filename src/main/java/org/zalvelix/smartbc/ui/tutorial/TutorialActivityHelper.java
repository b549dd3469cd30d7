/*
 * Builds a tutorial overlay for an activity, places it on top of the activity's content and wires
 * up its dismissal. showTutorial picks the verification view for mode 4 and the actions view for
 * any other mode, records the button centre, and applies the mode. show then turns the status bar
 * black, links taps and Back presses to hide, and fades the overlay in. hide fades the overlay
 * out, restores the primary dark status bar color and runs the caller's dismiss callback. Only the
 * most recent overlay is kept for isTutorialDisplayed.
 */
package org.zalvelix.smartbc.ui.tutorial;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.Window;

import org.zalvelix.common.interfaces.Callback;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.BlurUtils;

import ru.sbcs.prodom.R;

/**
 * Helper class to display and hide tutorial views
 */
public class TutorialActivityHelper {
    /**
     * Last overlay built by showTutorial; null until the first call.
     */
    private TutorialActivityView tutorialView = null;

    /**
     * Only passed on to the verification view.
     */
    private IAccount account;

    TutorialActivityHelper(IAccount account) {
        this.account = account;
    }

    public void showTutorial(Activity activity, int mode, FloatingActionButton fab, Callback dismissCallback) {
        // Mode 4 is the verification tutorial
        if (mode == 4) {
            tutorialView = createVerificationTutorialView(activity);
        } else {
            tutorialView = createActionsTutorialView(activity);
            // Without a button the centre stays 0,0, so a mode that ends as 1 places its message
            // near the top-left corner.
            if (fab != null) {
                setFabInfo((TutorialActionsActivityView) tutorialView, fab);
            }
        }
        // Runs before show adds the view, so the message already exists when the first layout
        // places it.
        tutorialView.setMode(mode);

        show(activity, tutorialView, dismissCallback);
    }

    public boolean isTutorialDisplayed() {
        // False before any tutorial, during the 100 ms delay before the fade-in, and after the
        // fade-out ends.
        return (tutorialView != null) && tutorialView.isDisplayed();
    }

    private TutorialVerificationActivityView createVerificationTutorialView(Activity activity) {
        // Instantiate tutorial info screen
        TutorialVerificationActivityView tutorialView = new TutorialVerificationActivityView(activity, account);
        // Prepare background image
        Bitmap backgroundImage = BlurUtils.createScreenBitmap(activity);
        // The screenshot is taken before the overlay is added, so the blur shows the screen
        // beneath it.
        tutorialView.setImageBitmap(backgroundImage);

        return tutorialView;
    }

    private TutorialActionsActivityView createActionsTutorialView(Activity activity) {
        // Instantiate tutorial info screen
        TutorialActionsActivityView tutorialView = new TutorialActionsActivityView(activity);

        // Prepare background image
        Bitmap backgroundImage = BlurUtils.createScreenBitmap(activity);
        tutorialView.setImageBitmap(backgroundImage);

        return tutorialView;
    }

    private void setFabInfo(TutorialActionsActivityView abstractTutorialView, FloatingActionButton fab) {
        int[] fabPos = new int[2];
        fab.getLocationOnScreen(fabPos);
        // Example: a button at screen (900, 1600), 168 px wide and high, gives the centre (984,
        // 1684).
        abstractTutorialView.setFabCenter(fabPos[0] + fab.getWidth() / 2, fabPos[1] + fab.getHeight() / 2);
    }

    private void hide(Window window, TutorialActivityView tutorialView, Callback dismissCallback) {
        // The fade-out runs on its own; the status bar color and the dismiss callback are applied
        // at once, not after the 100 ms fade.
        tutorialView.hide();

        // Change to normal statusbar color
        AndroidUtils.changeStatusBarColor(window, ContextCompat.getColor(tutorialView.getContext(), R.color.primary_dark));

        dismissCallback.callback();
    }

    /**
     * The tap listener and the dialog both lead to hide with the same window and dismiss callback.
     */
    private void show(final Activity activity, final TutorialActivityView tutorialView, final Callback dismissCallback) {
        final Window window = activity.getWindow();

        // Change statusbar color
        AndroidUtils.changeStatusBarColor(window, Color.BLACK);

        // Set callback on dismiss
        tutorialView.setCallback(new Callback() {
            @Override
            public void callback() {
                hide(window, tutorialView, dismissCallback);
            }
        });

        // Allow to dismiss with Back button press
        DummyDialog.showDialog(activity, new Callback() {
            @Override
            public void callback() {
                // Back presses and taps on the dialog's view arrive here after the dialog has
                // dismissed itself. For mode 3 a new dialog is shown with this same callback to
                // catch the next press; exchangeMode has then set the mode to 1, so that press
                // hides the overlay.
                if (tutorialView.getMode() == 3) {
                    tutorialView.exchangeMode();
                    // When user press Back first time, exchange modes , then continue listen Back pressed
                    DummyDialog.showDialog(activity, this);
                } else {
                    hide(window, tutorialView, dismissCallback);
                }
            }
        });

        // 50 dp in pixels, e.g. 100 px at density 2.0, so the overlay draws above lower-elevation
        // siblings such as the button.
        float maxElevation = 50 * activity.getResources().getDisplayMetrics().density;
        ViewCompat.setElevation((View) tutorialView, maxElevation);
        // Fills the activity's parent view group at full width and height, covering the content.
        AndroidUtils.getParentViewGroup(activity).addView((View) tutorialView, new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT));

        tutorialView.show();
    }
}
