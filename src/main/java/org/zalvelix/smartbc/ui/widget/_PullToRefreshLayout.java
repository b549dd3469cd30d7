package org.zalvelix.smartbc.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import ru.sbcs.prodom.R;

/**
 * SwipeRefreshLayout in the app's colours, as PullToRefreshLayout, without its list handling.
 */
public class _PullToRefreshLayout extends SwipeRefreshLayout {

    public _PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.accent, R.color.primary_dark, R.color.primary);
    }
}
