/*
 * Lays out adapter-created views in a grid of equal cells, using as many columns as fit the given
 * width. setAdapter and every invalidate call discard all children, then create and bind one view
 * per adapter item. This keeps the child count equal to the adapter count that measuring and
 * layout loop over. onLayout places each child using the column count from the last measure.
 */
package org.zalvelix.smartbc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import org.zalvelix.smartbc.ui.adapter.PhotoGridAdapter;

public class PhotoGridLayout extends RelativeLayout {

    private PhotoGridAdapter adapter;
    private int columnCount;

    public PhotoGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no adapter or no items the view takes no space, which also guards the getChildAt(0)
        // call below.
        if(adapter == null || adapter.getItemCount() == 0) {
            setMeasuredDimension(0, 0);
            return;
        }

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        measureChildren();
        int childWidth = getChildAt(0).getMeasuredWidth();
        // Columns are the number of whole first-child widths that fit, at least 1, and the width
        // is trimmed to exactly those columns. Row height uses the child width, so cells are
        // treated as squares. For example, width 1000 and child width 300 give 3 columns and width
        // 900. Seven items give 2 full rows plus one more, so the height is 900.
        columnCount = Math.max(1, widthSize / Math.max(1, childWidth));
        int width = columnCount * childWidth;
        int rowCount = adapter.getItemCount() / columnCount;
        //one more row for the remaining items
        if(columnCount * rowCount < adapter.getItemCount()) {
            rowCount ++;
        }
        setMeasuredDimension(width, rowCount * childWidth);
    }

    private void measureChildren() {
        // Children are measured with no size limit, so each reports its natural size.
        int screenWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            getChildAt(i).measure(screenWidthSpec, screenWidthSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            layoutElement(i);
        }
    }

    private void layoutElement(int pos) {
        int itemWidth = getChildAt(pos).getMeasuredWidth();
        int itemHeight = getChildAt(pos).getMeasuredHeight();
        // Items fill rows left to right. With 3 columns, item 4 goes to column 1 of row 1.
        int left = (pos % columnCount) * itemWidth;
        int top = (pos / columnCount) * itemHeight;
        getChildAt(pos).layout(left, top, left + itemWidth, top + itemHeight);
    }

    public void setAdapter(PhotoGridAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    @Override
    public void invalidate() {
        // Because the rebuild happens here, every invalidate call recreates and rebinds all
        // children before the normal redraw request.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for(int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            View view = adapter.createView(inflater);
            adapter.bind(view, i);
            addView(view);
        }

        super.invalidate();
    }
}
