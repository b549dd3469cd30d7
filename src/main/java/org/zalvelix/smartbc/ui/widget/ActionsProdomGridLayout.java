/*
 * Variant of the action grid that fills rows before columns and uses its own adapter. Its
 * adjustRowsAndColumns yields one or two rows, and with five items it centres the last two
 * children under a row of three.
 */
package org.zalvelix.smartbc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import org.zalvelix.smartbc.App;

public class ActionsProdomGridLayout extends ActionsGridLayout {

    public ActionsProdomGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Resets the defaults after the superclass constructor.
        columnCount = 1;
        rowsCount = 3;
    }

    @Override
    protected void initAdapter() {
        adapter = App.getUserComponent().getActionProdomGridAdapter();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Five items give 3 columns by 2 rows: items 0-2 fill the top row, items 3 and 4 are
        // shifted half a cell.
        if (adapter.getItemCount() == 5) {
            for (int i = 0; i < 3; i++) {
                layoutElement(i);
            }
            for (int i = 3; i < 5; i++) {
                layoutElementWithOffset(i);
            }
        } else {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                layoutElement(i);
            }
        }
    }

    @Override
    protected void layoutElement(int i) {
        int elementWidth = getChildAt(i).getMeasuredWidth();
        int elementHeight = getChildAt(i).getMeasuredHeight();
        getChildAt(i).layout(i % columnCount * elementWidth, ((int) i / columnCount) * elementHeight,
                (i % columnCount * elementWidth) + elementWidth, ((int) i / columnCount) * elementHeight + elementHeight);
    }

    @Override
    protected void layoutElementWithOffset(int i) {
        int elementWidth = getChildAt(i).getMeasuredWidth();
        int elementHeight = getChildAt(i).getMeasuredHeight();

        // Item 3 is at column 0 and item 4 at column 1, each moved right by half a width; with 100
        // px cells they span x 50-150 and 150-250 in row 1, centred under the three above.
        getChildAt(i).layout(i % columnCount * elementWidth + elementWidth / 2, ((int) i / columnCount) * elementHeight,
                (i % columnCount * elementWidth) + elementWidth + elementWidth / 2, ((int) i / columnCount) * elementHeight + elementHeight);
    }

    @Override
    protected void adjustRowsAndColumns() {
        // More than three items use two rows; otherwise one.
        rowsCount = (adapter.getItemCount() > 3) ? 2 : 1;

        // Zero items keep one column so the width division in onMeasure never divides by zero.
        if (adapter.getItemCount() == 0) {
            columnCount = 1;
        } else if (adapter.getItemCount() <= 3) {
            columnCount = adapter.getItemCount();
        } else {
            // Four or six items split evenly into 2 or 3 columns; five or more than six use 3
            // columns.
            switch (adapter.getItemCount()) {
                case 4:
                case 6:
                    columnCount = adapter.getItemCount() / 2;
                    break;
                default:
                    columnCount = 3;
            }
        }
    }
}
