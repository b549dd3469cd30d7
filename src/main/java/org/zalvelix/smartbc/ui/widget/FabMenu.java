/*
 * Turns a floating action button into either a single action or a pop-up menu of labelled mini
 * buttons over a dimming mask. Callers add items, then call create, which hides the button for
 * zero items, binds the only item directly, or builds the menu views. Opening adds the mask and
 * item views to the parent and animates them up. Closing animates them back, and an animation
 * listener removes them once the close finishes. isFabMenuOpened is the shared state that the
 * button toggle, the mask and the item clicks all go through.
 */
package org.zalvelix.smartbc.ui.widget;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.zalvelix.common.utils.Log;

import ru.sbcs.prodom.R;

public class FabMenu {

    private ArrayList<FabMenuItem> menuItems = new ArrayList<>();
    private ArrayList<FabMenuView> menuItemViews = new ArrayList<>();

    private View maskedView;
    private boolean isFabMenuOpened;
    private final FloatingActionButton fab;
    private final ViewGroup parent;
    private final Context context;

    public FabMenu(ViewGroup viewParent, FloatingActionButton fab) {
        this.parent = viewParent;
        this.context = parent.getContext();
        this.fab = fab;
    }

    private View createMaskedView() {
        View view = new View(context);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.fab_menu_background));
        // Tapping anywhere on the mask closes the menu.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeFabMenu();
            }
        });
        // Starts collapsed and transparent so showFabMenu can grow and fade it in.
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.setAlpha(0f);
        return view;
    }

    public void addMenuItem(int imageResource, int labelResource, View.OnClickListener redirectAction) {
        // Items only take effect when create is called after adding them.
        menuItems.add(new FabMenuItem(imageResource, labelResource, redirectAction));
    }

    public void create() {
        if (menuItems.isEmpty()) {
            fab.setVisibility(View.GONE);
            return;
        }

        // The mask is built even for a single item, though only the menu path shows it.
        maskedView = createMaskedView();

        if (menuItems.size() == 1) {
            fab.setImageResource(menuItems.get(0).imageResId);
            fab.setOnClickListener(menuItems.get(0).action);
        } else {
            createFabMenu();
        }

        fab.show();
    }

    public boolean hasItems() {
        return (menuItems.size() > 0) ? true : false;
    }

    private void createFabMenu() {
        fab.setImageResource(R.drawable.ic_menu_hamburger);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFabMenuOpened) {
                    showFabMenu();
                } else {
                    closeFabMenu();
                }
            }
        });

        // Item i rises by the first offset plus (i + 1) steps; with 10 px and 50 px that is 60 px
        // for item 0 and 110 px for item 1.
        int yOffsetPx = (int) context.getResources().getDimension(R.dimen.fab_menu_firt_dy);
        int offsetPx = (int) context.getResources().getDimension(R.dimen.fab_menu_dy);

        for (int i = 0; i < menuItems.size(); i++) {
            FabMenuItem th = menuItems.get(i);
            View view = View.inflate(context, R.layout.layout_fab_menu_item, null);
            FloatingActionButton imageView = (FloatingActionButton) view.findViewById(R.id.fab);
            imageView.setImageResource(th.imageResId);
            TextView textView = (TextView) view.findViewById(org.zalvelix.smartbc.R.id.label);
            textView.setText(th.labelResId);
            // Labels start hidden and fade in only after the menu opens.
            textView.setAlpha(0f);

            // Wrapped so that tapping an item also closes the menu before its action runs.
            imageView.setOnClickListener(new OnClickListenerDelegate(th.action));
            menuItemViews.add(new FabMenuView(yOffsetPx + offsetPx * (i + 1), view, textView));
        }
    }

    private void showFabMenu() {
        isFabMenuOpened = true;

        fab.setImageResource(R.drawable.ic_close_primary_vector);

        // The mask scales out from the button's centre, so it appears to grow from the button.
        maskedView.setPivotX(fab.getX() + fab.getWidth() / 2);
        maskedView.setPivotY(fab.getY() + fab.getHeight() / 2);

        try {
            // A view that already has a parent can't be added again, so any stale attachment is
            // removed first.
            if (maskedView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) maskedView.getParent();
                viewGroup.removeView(maskedView);
            }

            parent.addView(maskedView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(
                    CoordinatorLayout.LayoutParams.MATCH_PARENT,
                    CoordinatorLayout.LayoutParams.WRAP_CONTENT);

            for (FabMenuView menuItemView : menuItemViews) {
                if (menuItemView.menuView.getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) menuItemView.menuView.getParent();
                    viewGroup.removeView(menuItemView.menuView);
                }

                parent.addView(menuItemView.menuView, layoutParams);
                // Each item starts at the button's position and slides up by its own offset.
                menuItemView.menuView.setTranslationY(fab.getY() - fab.getHeight() / 2);
                menuItemView.menuView.animate().translationY(menuItemView.menuView.getTranslationY() - menuItemView.offsetPx);
                // Labels appear after the 200 ms slide has started, over 150 ms.
                menuItemView.labelView.animate().setStartDelay(200).setDuration(150).alpha(1f);
            }

            maskedView.animate()
                    .scaleX(1)
                    .scaleY(1)
                    .alpha(0.85f)
                    .setDuration(200);
        } catch (Exception exception) {
            // Any failure while attaching or animating is logged and the menu stays as far as it
            // got.
            Log.ec(exception);
        }
    }

    public void closeFabMenu() {
        isFabMenuOpened = false;

        fab.setImageResource(R.drawable.ic_menu_hamburger);

        for (FabMenuView menuItemView : menuItemViews) {
            // Items slide back to the button and labels hide at once.
            menuItemView.menuView.animate().translationY(fab.getY());
            menuItemView.labelView.setAlpha(0f);
        }

        maskedView.animate()
                .scaleX(0)
                .scaleY(0)
                .setDuration(200)
                .alpha(0f)
                .setListener(animatorListener);
    }

    public boolean isOpened() {
        return isFabMenuOpened;
    }

    public void clear() {
        removeViews();
        menuItemViews.clear();
        menuItems.clear();
        // After clearing, items must be added and create called again before the menu can be used.
        maskedView = null;
    }

    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animator) {
            // If the menu was reopened before the close finished, its views stay attached.
            if (!isFabMenuOpened) {
                removeViews();
            }
        }

        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    private void removeViews() {
        // Null when create hasn't run or clear has already dropped the mask.
        if (maskedView != null)
            parent.removeViewInLayout(maskedView);
        for (FabMenuView menuItemView : menuItemViews) {
            parent.removeViewInLayout(menuItemView.menuView);
        }
    }


    class OnClickListenerDelegate implements View.OnClickListener {
        private final View.OnClickListener clickListener;

        OnClickListenerDelegate(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(final View v) {
            closeFabMenu();

            if (clickListener != null) {
                // The action runs 400 ms later, after the 200 ms close animation has had time to
                // finish.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickListener.onClick(v);
                    }
                }, 400);
            }
        }
    }

    public static class FabMenuView {
        int offsetPx;
        View menuView;
        TextView labelView;

        FabMenuView(int offsetPx, View menuView, TextView labelView) {
            this.offsetPx = offsetPx;
            this.menuView = menuView;
            this.labelView = labelView;
        }
    }

    public static class FabMenuItem {
        int imageResId;
        int labelResId;
        View.OnClickListener action;

        FabMenuItem(int imageResId, int labelResId, View.OnClickListener action) {
            this.imageResId = imageResId;
            this.labelResId = labelResId;
            this.action = action;
        }
    }
}
