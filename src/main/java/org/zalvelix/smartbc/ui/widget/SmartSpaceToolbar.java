package org.zalvelix.smartbc.ui.widget;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import org.zalvelix.smartbc.R;

/**
 * Toolbar whose title and subtitle may be allowed to wrap onto several lines.
 */
public class SmartSpaceToolbar extends Toolbar {

    /**
     * Kept as "wraps" so that the false they hold while Toolbar's constructor sets the title means
     * single line, Toolbar's own default.
     */
    private boolean titleWraps;
    private boolean subtitleWraps;

    public SmartSpaceToolbar(Context context) {
        super(context);
    }

    public SmartSpaceToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Colour resource for the icons drawn over this toolbar, such as the drawer arrow.
     */
    public int getIconColorRes() {
        return R.color.primary_alt;
    }

    public void setSingleLine(boolean singleLine) {
        titleWraps = !singleLine;
        applySingleLine();
    }

    public void setSubtitleSingleLine(boolean subtitleSingleLine) {
        subtitleWraps = !subtitleSingleLine;
        applySingleLine();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        applySingleLine();
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        super.setSubtitle(subtitle);
        applySingleLine();
    }

    /**
     * Toolbar keeps its title views private and adds them only once they have text, so they are
     * found among the children by that text.
     */
    private void applySingleLine() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                CharSequence text = ((TextView) child).getText();
                if (TextUtils.equals(text, getTitle())) {
                    ((TextView) child).setSingleLine(!titleWraps);
                } else if (TextUtils.equals(text, getSubtitle())) {
                    ((TextView) child).setSingleLine(!subtitleWraps);
                }
            }
        }
    }
}
