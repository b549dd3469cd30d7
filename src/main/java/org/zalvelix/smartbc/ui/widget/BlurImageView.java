/*
 * Image view that shows a blurred, darkened copy of a bitmap handed to blurBitmap. Setting the
 * bitmap requests a layout, and each onLayout rebuilds the displayed image: on pre-Lollipop
 * devices the top status-bar-height rows are cropped off first. On API 17 or newer the image is
 * blurred with RenderScript and optionally covered by a scrim. Older APIs get only a denser scrim.
 * The result is drawn over a copy of the source and set as the image.
 */
package org.zalvelix.smartbc.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import org.zalvelix.smartbc.util.AndroidUtils;

import ru.sbcs.prodom.R;

public class BlurImageView extends AppCompatImageView {
    private Bitmap bitmapMain;
    private int verticalShift;
    private boolean useScrimMask = true;

    public BlurImageView(Context context) {
        this(context, null, 0);
    }

    public BlurImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Non-zero only before Lollipop, where it equals the status bar height.
        verticalShift = getVerticalShift();
    }

    private int getVerticalShift() {
        if (AndroidUtils.isPreLollipop())
            return getStatusBarHeight();

        return 0;
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Uses the platform dimension if the system defines one; otherwise falls back to the app's
        // own resource.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        } else {
            result = getResources().getDimensionPixelSize(R.dimen.status_bar_height);
        }

        return result;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Every layout pass recomputes the blur, so the work repeats even when the bitmap hasn't
        // changed.
        updateBlur();
    }

    private void updateBlur() {
        // Nothing to do until blurBitmap has supplied a source.
        if (bitmapMain == null) {
            return;
        }

        Bitmap bitmapForBlur;

        // Pre-Lollipop drops the top verticalShift rows; later versions copy the whole bitmap,
        // since the shift there is 0.
        if (AndroidUtils.isPreLollipop())
            bitmapForBlur = Bitmap.createBitmap(bitmapMain, 0, verticalShift,
                    bitmapMain.getWidth(), bitmapMain.getHeight() - verticalShift);
        else
            bitmapForBlur = bitmapMain.copy(Bitmap.Config.ARGB_8888, true);

        // A separate mutable output bitmap is needed because the blur writes its result into
        // another allocation.
        Bitmap outBitmap = bitmapForBlur.copy(Bitmap.Config.ARGB_8888, true);

        if (Build.VERSION.SDK_INT >= 17) {
            RenderScript rs = RenderScript.create(getContext());

            final ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            final Allocation tmpIn = Allocation.createFromBitmap(rs, bitmapForBlur);
            final Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);

            // Radius 15 with a 4-channel byte element suits the ARGB_8888 copies made above.
            theIntrinsic.setRadius(15.f);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(outBitmap);

            // RenderScript objects are released right away, since a new context is created on
            // every call.
            tmpIn.destroy();
            tmpOut.destroy();
            theIntrinsic.destroy();
            rs.destroy();

            if (useScrimMask) {
                makeScrimMask(outBitmap, 0xC0000000);
            }
        } else {
            // Without a blur, a more opaque scrim is always applied, ignoring useScrim.
            makeScrimMask(outBitmap, 0xEA000000);
        }

        Bitmap result;
        // Both branches yield a mutable bitmap of the same size as outBitmap, which is drawn over
        // it at 0,0.
        if (AndroidUtils.isPreLollipop())
            result = bitmapForBlur.copy(Bitmap.Config.ARGB_8888, true);
        else
            result = Bitmap.createBitmap(bitmapMain, 0, verticalShift,
                    bitmapMain.getWidth(), bitmapMain.getHeight() - verticalShift);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(outBitmap, 0, 0, new Paint());

        setImageBitmap(result);
    }

    private void makeScrimMask(Bitmap result, int color) {
        Canvas canvas = new Canvas(result);

        canvas.drawColor(color);
    }

    public void blurBitmap(Bitmap bmp) {
        bitmapMain = bmp;
        // The blur happens in onLayout, so a layout is requested instead of blurring here.
        requestLayout();
    }

    public void useScrim(boolean active) {
        // Read only during the next blur, so a change shows after the next layout.
        useScrimMask = active;
    }
}
