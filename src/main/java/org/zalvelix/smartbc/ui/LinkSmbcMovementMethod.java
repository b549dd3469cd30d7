/*
 * Opens tapped links in WebViewActivity instead of the default link handling. On a finger-up event
 * it finds the URLSpan under the touch point and launches its URL. Every other touch action is
 * left to LinkMovementMethod.
 */
package org.zalvelix.smartbc.ui;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import org.zalvelix.smartbc.ui.activity.WebViewActivity;

/**
 * @description: Обрабатывает клики на тегах «a» в соответствующих TextView
 */
public class LinkSmbcMovementMethod extends LinkMovementMethod {

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event);
        }

        int x = (int) event.getX();
        int y = (int) event.getY();

        // Turns the touch point from view coordinates into layout coordinates: padding is
        // subtracted and scroll offset added, so getLineForVertical and getOffsetForHorizontal
        // resolve the character actually under the finger.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        final Layout layout = widget.getLayout();
        final int line = layout.getLineForVertical(y);
        final int off = layout.getOffsetForHorizontal(line, x);

        URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

        if (link.length != 0) {
            WebViewActivity.launch(widget.getContext(), link[0].getURL());
        }

        // The up event is consumed even when no link was hit, so it never reaches the superclass.
        return true;
    }
}
