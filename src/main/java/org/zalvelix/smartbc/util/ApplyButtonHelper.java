/*
 * Places a bottom action button either directly in the screen root or inside the scrolling
 * container, choosing by whether it fits in the space left below the action bar and content. The
 * two public overloads build bottom-aligned layout params for a CoordinatorLayout or a
 * RelativeLayout root and pass them to one shared private routine. That routine reads heights
 * already measured by layout, so it must run after the views have been laid out, and the button
 * must already have a parent.
 */
package org.zalvelix.smartbc.util;

import android.support.design.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class ApplyButtonHelper {

    public static void reattachActionButton(final View button, final View actionBar, final CoordinatorLayout container, final ViewGroup content, final ViewGroup scroller) {
        // Gravity BOTTOM pins the button to the bottom edge of the coordinator root.
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        reattachActionButton(button, actionBar, container, content, scroller, lp);
    }

    public static void reattachActionButton(final View button, final View actionBar, final RelativeLayout container, final ViewGroup content, final ViewGroup scroller) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // ALIGN_PARENT_BOTTOM pins the button to the bottom of the relative root.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        reattachActionButton(button, actionBar, container, content, scroller, lp);
    }

    private static void reattachActionButton(final View button, final View actionBar, ViewGroup root, ViewGroup content, ViewGroup scroller, ViewGroup.LayoutParams lp) {
        // Heights are read before the button is detached, so the button still has its measured
        // height.
        int notFree = actionBar.getHeight() + content.getHeight();
        int freeHeight = root.getHeight() - notFree;
        int buttonHeight = button.getHeight();
        ((ViewGroup) button.getParent()).removeView(button);
        // A 1000 px root with a 100 px action bar and 700 px content leaves 200 px, so a 150 px
        // button goes to the root; before layout every height is 0, 0 is not greater than 0, and
        // the button goes into the scroller.
        if (freeHeight > buttonHeight) {
            root.addView(button, lp);
        } else {
            scroller.addView(button, lp);
        }
        // Visibility is restored 20 ms after being re-added, through the root's message queue,
        // rather than at once.
        root.postDelayed(new Runnable() {
            @Override
            public void run() {
                button.setVisibility(View.VISIBLE);
            }
        }, 20);
    }
}
