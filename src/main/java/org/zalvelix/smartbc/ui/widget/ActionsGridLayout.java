/*
 * Shows a list of actions as a small grid of child views whose shape depends on how many actions
 * there are. setActions passes the list to an adapter from the app's user component, and the
 * overridden invalidate rebuilds every child through it and then picks the column and row counts.
 * onMeasure splits the view's size into equal cells, and onLayout places each child by its index,
 * centring the last child when there are five. Subclasses swap the adapter and the grid rules
 * through the protected hooks.
 */
package org.zalvelix.smartbc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import org.zalvelix.common.interfaces.CallbackHandler;
import org.zalvelix.common.model.Activity;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.ui.adapter.gridlayout.GridAdapter;

public class ActionsGridLayout extends RelativeLayout {

    protected int columnCount = 1;
    protected int rowsCount = 3;
    protected GridAdapter adapter;


    public ActionsGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Runs from the constructor, so a subclass override executes before the subclass
        // constructor body.
        initAdapter();
    }

    protected void initAdapter() {
        adapter = App.getUserComponent().getActionGridAdapter();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Each cell gets an exact equal share; 400x600 px with 2 columns and 3 rows gives 200x200
        // cells.
        int childWidth = width / columnCount;
        int childHeight = height / rowsCount;

        int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);

        // Measures one child per adapter item, relying on invalidate having added exactly that
        // many children.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Five items make a 2x3 grid: items 0-3 fill two rows and item 4 sits alone in the third.
        if (adapter.getItemCount() == 5) {
            for (int i = 0; i < 4; i++) {
                layoutElement(i);
            }
            layoutElementWithOffset(4);
        } else {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                layoutElement(i);
            }
        }
    }


    protected void layoutElement(int i) {
        int elementWidth = getChildAt(i).getMeasuredWidth();
        int elementHeight = getChildAt(i).getMeasuredHeight();

        // Column is i % columnCount and row is i / columnCount; with 2 columns and 200 px cells,
        // item 3 spans x 200-400, y 200-400.
        getChildAt(i).layout(i % columnCount * elementWidth, (i / columnCount) * elementHeight, (i % columnCount) * elementWidth + elementWidth, (i / columnCount) * elementHeight + elementHeight);
    }


    protected void layoutElementWithOffset(int i) {
        int elementWidth = getChildAt(i).getMeasuredWidth();
        int elementHeight = getChildAt(i).getMeasuredHeight();

        // Shifted right by half a cell in the third row; with 200 px cells it spans x 100-300, y
        // 400-600.
        getChildAt(i).layout(elementWidth / 2, 2 * elementHeight, elementWidth / 2 + elementWidth, 3 * elementHeight);
    }


    public void setActions(List<Activity> actions) {
        this.adapter.setDataset(actions);
        invalidate();
    }


    @Override
    public void invalidate() {
        // Any invalidate call, not only setActions, discards and re-inflates all children.
        removeAllViews();

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        for (int i = 0; i < adapter.getItemCount(); i++) {
            View action = adapter.createView(layoutInflater);
            adapter.bind(action, i);
            addView(action);
        }

        // Must follow the rebuild so the grid shape matches the new count before the next measure.
        adjustRowsAndColumns();

        super.invalidate();
    }



    protected void adjustRowsAndColumns() {
        // More than three items use two columns. Two or four items give 2 rows, zero or one gives
        // 1, and three, five or more give 3.
        columnCount = (adapter.getItemCount() > 3) ? 2 : 1;

        switch (adapter.getItemCount()) {
            case 2:
            case 4:
                rowsCount = 2;
                break;
            default:
                if (adapter.getItemCount() < 2) {
                    rowsCount = 1;
                } else {
                    rowsCount = 3;
                }
        }
    }

    public void setItemOnClickListener(CallbackHandler<Activity> actionsClickCallback) {
        adapter.setOnItemClickListener(actionsClickCallback);
    }

    public int getItemCount() {
        return adapter.getItemCount();
    }
}
