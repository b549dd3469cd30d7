/*
 * Captures the activity's screen as a bitmap, turns it into a blurred overlay view, and offers
 * bitmap helpers for drop shadows and for drawing any Drawable. The path runs addBlurForeground to
 * createBlurImageView to createScreenBitmap to createViewBitmap; each step returns null when the
 * step before it produced nothing. The class keeps no state.
 */
package org.zalvelix.smartbc.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import org.zalvelix.smartbc.ui.widget.BlurImageView;

public class BlurUtils {

    private static ViewGroup getParentViewGroup(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    private static View getParentView(Activity activity) {
        // Before Lollipop the whole window root is captured; from Lollipop on, only the activity's
        // layout root inside the content frame is captured.
        return AndroidUtils.isPreLollipop() ?
                getParentViewGroup(activity).getRootView() :
                getParentViewGroup(activity).getChildAt(0);
    }

    public static Bitmap createScreenBitmap(Activity activity) { // TODO we don't really need the whole screenshot for blurring; consider fragment screenshot only
        View view = getParentView(activity);
        if (view == null) {
            return null;
        }
        return createViewBitmap(view);
    }

    public static Bitmap createViewBitmap(View view) {
        // The drawing cache is switched on just long enough to render the view into a bitmap.
        view.setDrawingCacheEnabled(true);
        Bitmap result = view.getDrawingCache();
        if (result != null) {
            // The cache bitmap is copied before caching is switched off, so the returned bitmap
            // does not depend on the cache released by the next line.
            result = Bitmap.createBitmap(result);
        }
        view.setDrawingCacheEnabled(false);
        return result;
    }

    public static BlurImageView createBlurImageView(Activity activity) {
        Bitmap bitmap = createScreenBitmap(activity);
        if (bitmap == null) {
            return null;
        }
        BlurImageView blurImageView = new BlurImageView(activity);
        // The blur is applied by the view itself from the captured screen bitmap.
        blurImageView.blurBitmap(bitmap);
        return blurImageView;
    }

    public static BlurImageView addBlurForeground(Activity parenActivity, boolean useScrim) {
        BlurImageView blurImageView = createBlurImageView(parenActivity);
        if (blurImageView == null) {
            return null;
        }
        blurImageView.useScrim(useScrim);
        // Elevation is 20 dp converted to pixels, e.g. 40 px at density 2, which raises the
        // overlay above views that have lower elevation.
        ViewCompat.setElevation(blurImageView, 20 * parenActivity.getResources().getDisplayMetrics().density);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The overlay fills the content frame and is added last, so it draws over the existing
        // layout; the caller gets it back to remove later.
        getParentViewGroup(parenActivity).addView(blurImageView, layoutParams);
        return blurImageView;
    }

    public static Bitmap addShadowToBitmap(final Bitmap src, Context context, float scale, int radius) {
        // The output is the source scaled by scale, leaving room for the shadow; a 100x80 source
        // with scale 1.2 gives a 120x96 bitmap.
        int dstWidth = (int) (src.getWidth() * scale);
        int dstHeight = (int) (src.getHeight() * scale);
        Bitmap dst = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        // Half the extra space goes on each side, so the source is centred: in the example above
        // the padding is 10 px across and 8 px down.
        int paddingX = (int) (((scale - 1) / 2) * src.getWidth());
        int paddingY = (int) (((scale - 1) / 2) * src.getHeight());
        new Canvas(dst).drawBitmap(src, paddingX, paddingY, new Paint());


        // A mutable copy of the padded image is the input to the blur passes.
        Bitmap result = dst.copy(Bitmap.Config.ARGB_8888, true);
        // Each pass blurs the previous result again, so radius counts passes rather than pixels;
        // with radius 0, or below API 17 where the block is skipped, the result stays unblurred.
        for (int i = 0; i < radius; i++) {
            Bitmap bmOut = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Each pass creates its own RenderScript context and allocations and destroys them
                // at the end of that pass.
                RenderScript rs = RenderScript.create(context);
                ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                Allocation tmpIn = Allocation.createFromBitmap(rs, result);
                Allocation tmpOut = Allocation.createFromBitmap(rs, bmOut);
                // 25 is the largest radius the blur intrinsic accepts, so every pass uses the
                // strongest blur.
                theIntrinsic.setRadius(25);
                theIntrinsic.setInput(tmpIn);
                theIntrinsic.forEach(tmpOut);
                tmpOut.copyTo(bmOut);
                tmpIn.destroy();
                tmpOut.destroy();
                theIntrinsic.destroy();
                rs.destroy();
                result = bmOut;
            }
        }
        Bitmap image = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        // The blurred copy is drawn first and the sharp padded image over it, so the blur shows
        // only around the original shape as a shadow.
        new Canvas(image).drawBitmap(result, 0, 0, new Paint());
        new Canvas(image).drawBitmap(dst, 0, 0, new Paint());

        return image;
    }

    public static Bitmap createDrawableBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // Bitmap drawables return their own bitmap, not a copy, so changing it changes the
            // drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Explicit bounds win; empty bounds fall back to intrinsic size, which can be -1 for
        // drawables such as plain colours.
        int width = drawable.getBounds().isEmpty() ? drawable.getIntrinsicWidth() : drawable.getBounds().width();
        int height = drawable.getBounds().isEmpty() ? drawable.getIntrinsicHeight() : drawable.getBounds().height();
        // Non-positive sizes are raised to 1 px, because a bitmap cannot be created with zero or
        // negative dimensions.
        if (width <= 0) {
            width = 1;
        }
        if (height <= 0) {
            height = 1;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable's bounds are reset to the bitmap size, a change that stays on the drawable
        // after this call.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
