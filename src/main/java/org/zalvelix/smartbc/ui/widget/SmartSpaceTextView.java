package org.zalvelix.smartbc.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView in the Merkury font picked by the SmartSpaceTextView attribute (regular without one).
 */
public class SmartSpaceTextView extends AppCompatTextView {

    public SmartSpaceTextView(Context context) {
        this(context, null);
    }

    public SmartSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(MercuryTypeFace.createFromAttributes(context, attrs));
    }
}
