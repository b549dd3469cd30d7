/*
 * Draws the standard drawer toggle icon and, when enabled, a small filled dot near its top-right
 * corner. Sizes are converted from dp once in the constructor, and enableBadge toggles the dot and
 * asks for a redraw.
 */
package org.zalvelix.smartbc.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import ru.sbcs.prodom.R;

public class BadgedDrawerArrowDrawable extends DrawerArrowDrawable {
    private boolean enableBadge;
    private Paint paint = new Paint();
    private float badgeRadius, hamburgerWidth;
    private float paddingTop, paddingLeft;

    public BadgedDrawerArrowDrawable(Context context, int color) {
        super(context);

        setColor(color);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.attention));
        paint.setAntiAlias(true);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The dot's centre x is 24 - 4 + 2 = 22 dp and its centre y is 4 dp, so it stays within
        // the 24 dp icon width.
        badgeRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm);
        hamburgerWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, dm);
        paddingTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm);
        paddingLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm);
    }

    @Override
    public void draw(Canvas canvas) {
        // The arrow is drawn first so the dot paints over it.
        super.draw(canvas);

        if (enableBadge) {
            canvas.drawCircle(hamburgerWidth - badgeRadius + paddingLeft, badgeRadius + paddingTop, badgeRadius, paint);
        }
    }

    public void enableBadge(boolean enable) {
        enableBadge = enable;
        // Needed so a host redraws the icon when the flag changes.
        invalidateSelf();
    }

}
