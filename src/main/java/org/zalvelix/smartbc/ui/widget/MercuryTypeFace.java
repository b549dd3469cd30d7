/*
 * Loads the app's font family from assets, choosing a file by a style number read from a styled
 * attribute or given directly. Each loaded typeface is cached in a static map keyed by that
 * number, so every file is read from assets only once per process. A span class applies the
 * regular face to text measurement and drawing.
 */
package org.zalvelix.smartbc.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;
import android.util.SparseArray;

import org.zalvelix.smartbc.R;

public class MercuryTypeFace {
    /**
     * Shared by all callers for the process lifetime; keys are style numbers and values are loaded
     * typefaces.
     */
    private static final SparseArray<Typeface> mTypefaces = new SparseArray<>();

    static Typeface createFromAttributes(Context context, AttributeSet attributeSet) {
        return createTypeface(context, context.obtainStyledAttributes(attributeSet, R.styleable.SmartSpaceTextView));
    }

    static Typeface createFromAttributes(Context context, int i) {
        return createTypeface(context, context.obtainStyledAttributes(i, R.styleable.SmartSpaceTextView));
    }

    private static Typeface createTypeface(Context context, TypedArray typedArray) {
        // Reads the first attribute of the styleable; when it is absent, 22 is used, which maps to
        // the regular file.
        int index = typedArray.getInt(0, 22);
        // Recycled before the lookup because only the integer is needed afterwards.
        typedArray.recycle();
        return getTypeface(context, index);
    }

    private static Typeface getTypeface(Context context, int fontStyle) {
        Typeface typeface = mTypefaces.get(fontStyle);
        if (typeface != null) {
            return typeface;
        }
        typeface = Typeface.createFromAsset(context.getAssets(), getFont(fontStyle));
        mTypefaces.put(fontStyle, typeface);

        return typeface;
    }

    public static Typeface createMedium(Context context) {
        // 19 has no case of its own in getFont, so it resolves through the default to the medium
        // file.
        return getTypeface(context, 19);
    }

    public static Typeface createRegular(Context context) {
        return getTypeface(context, 22);
    }

    private static String getFont(int fontStyle) {
        switch (fontStyle) {
            case 18:
                return "fonts/merkury_bold.otf";
            case 20:
                return "fonts/merkury_medium_italic.otf";
            case 21:
                return "fonts/merkury_mono.otf";
            case 22:
                return "fonts/merkury_regular.otf";
            default:
                // Any number not listed, including 19, loads the medium file.
                return "fonts/merkury_medium.otf";
        }
    }

    public static class MercuryRegularTypefaceSpan extends MetricAffectingSpan {
        private Typeface mTypeface;

        public MercuryRegularTypefaceSpan(Context context) {
            // Looked up once per span and reused for every measure and draw call.
            mTypeface = createRegular(context);
        }

        @Override
        public void updateMeasureState(TextPaint textPaint) {
            // Setting the face in both callbacks keeps measured widths consistent with the drawn
            // glyphs.
            textPaint.setTypeface(mTypeface);
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setTypeface(mTypeface);
        }
    }
}
