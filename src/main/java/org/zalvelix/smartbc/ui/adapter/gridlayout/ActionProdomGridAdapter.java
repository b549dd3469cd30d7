/*
 * Builds grid cells for up to six Activity items, with the icon size chosen by item count and a
 * shadow added to each icon. bind fills the label, sizes and positions the icon, and wires two
 * listeners. Tapping the cell plays the icon's ripple and then clicks the icon, and the icon's
 * click passes the Activity at the bound position to the handler. Icons load through imageLoader
 * with a placeholder and an inner Glide transformation. That transformation scales the bitmap and
 * adds a shadow using iconScale, the same factor that enlarges the icon view.
 */
package org.zalvelix.smartbc.ui.adapter.gridlayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.List;

import org.zalvelix.common.interfaces.CallbackHandler;
import org.zalvelix.common.model.Activity;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.BlurUtils;
import org.zalvelix.smartbc.util.image.ImageLoader;

import ru.sbcs.prodom.R;

public class ActionProdomGridAdapter implements GridAdapter {

    ImageLoader imageLoader;

    private List<Activity> dataset;

    private CallbackHandler<Activity> onItemClickListener;

    /**
     * This factor enlarges the icon view and is also passed to the shadow step. For example, a 40
     * px small icon dimension gives a 56 px square view.
     */
    private float iconScale = 1.4f;

    public ActionProdomGridAdapter(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.row_action_prodom_grid, null);
    }

    @Override
    public void bind(final View view, final int position) {
        final Activity action = dataset.get(position);

        final TextView labelTextView = (TextView) view.findViewById(R.id.label_text_view);
        final ImageView imageView = (ImageView) view.findViewById(R.id.image_view);

        labelTextView.setText(action.getName());

        adjustImageViewSize(imageView);
        adjustImageViewParams((ConstraintLayout.LayoutParams) imageView.getLayoutParams(), position);

        // A tap on the cell is routed through forceRippleAnimation, so the click reaches the
        // handler only through the icon's own listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forceRippleAnimation(imageView);
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is captured when the cell is bound, but dataset is read when
                    // the click happens.
                    onItemClickListener.callback(dataset.get(position));
                }
            }
        });

        // A new transformation is created on every bind. Its equals and hashCode make all
        // instances match, so Glide's cache keys for the same URL do not vary between binds.
        imageLoader.loadBitmap(view.getContext(), action.getIconUrl(), imageView,
                new ActionsGridBitmapTransformation(view.getContext()), R.drawable.ic_action_placeholder);
    }

    // Shows the ripple on the icon before delivering the click to it
    private void forceRippleAnimation(final View view) {
        final Drawable background = view.getBackground();

        // On Lollipop and later, when the background is a RippleDrawable, the icon is held pressed
        // for 200 ms so the ripple can show, and the click comes after that delay. Otherwise the
        // click fires at once.
        if (!AndroidUtils.isPreLollipop() && background instanceof RippleDrawable) {
            final RippleDrawable rippleDrawable = (RippleDrawable) background;
            rippleDrawable.setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // An empty state array clears the pressed state before the click is delivered.
                    rippleDrawable.setState(new int[]{});
                    view.performClick();
                }
            }, 200);
        } else {
            view.performClick();
        }
    }

    private void adjustImageViewSize(View view) {

        final int iconSize;
        // One item uses the large dimension, two use the medium one, and any other count uses the
        // small one.
        switch (getItemCount()) {
            case 1:
                iconSize = (int) view.getContext().getResources().getDimension(R.dimen.prodom_actions_icon_large);
                break;
            case 2:
                iconSize = (int) view.getContext().getResources().getDimension(R.dimen.prodom_actions_icon_medium);
                break;
            default:
                iconSize = (int) view.getContext().getResources().getDimension(R.dimen.prodom_actions_icon_small);
                break;
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Width and height are both set to the dimension times iconScale, truncated to an int.
        layoutParams.width = layoutParams.height = (int) (iconSize * iconScale);
    }

    private void adjustImageViewParams(ConstraintLayout.LayoutParams layoutParams, int position) {
        // With 1 to 3 items every icon is centred at 0.5. With 4, positions 0 and 1 get 0.5 and
        // the rest get 0.2. With 5 or 6, positions 0 to 2 get 0.5 and the rest get 0.2.
        switch (getItemCount()) {
            case 1:
            case 2:
            case 3:
                layoutParams.verticalBias = 0.5f;
                break;
            case 4:
                if (position < 2)
                    layoutParams.verticalBias = 0.5f;
                else
                    layoutParams.verticalBias = 0.2f;
                break;
            default:
                if (position < 3)
                    layoutParams.verticalBias = 0.5f;
                else
                    layoutParams.verticalBias = 0.2f;
                break;
        }
    }

    @Override
    public int getItemCount() {
        return dataset == null ? 0 : Math.min(6, dataset.size());
    }

    @Override
    public void setDataset(List<Activity> dataset) {
        this.dataset = dataset;
    }

    @Override
    public void setOnItemClickListener(CallbackHandler<Activity> handler) {
        this.onItemClickListener = handler;
    }

    /**
     * This is an inner, non-static class so that transform can read the adapter's iconScale.
     */
    public class ActionsGridBitmapTransformation extends BitmapTransformation {
        private final String ID = "com.bumptech.glide.transformations.FillSpace";
        private byte[] ID_BYTES;
        private Context mContext;
        private int steps = 1;

        ActionsGridBitmapTransformation(Context context) {
            mContext = context;
            try {
                // These bytes are the transformation's contribution to the disk cache key. If the
                // encoding is refused, the error is logged and an empty array is used instead.
                ID_BYTES = ID.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                Log.ec(e);
                ID_BYTES = new byte[0];
            }
        }

        @Override
        public Bitmap transform(BitmapPool pool, Bitmap bitmap, int width, int height) {
            // The bitmap is scaled to the requested size before the shadow is added. If any
            // exception occurs, it is logged and the original unscaled bitmap is returned.
            try {
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                return BlurUtils.addShadowToBitmap(scaledBitmap, mContext, iconScale, steps);
            } catch (Exception e) {
                Log.ec("Exception while creation action icon shadows", e);
            }
            return bitmap;
        }

        @Override
        public boolean equals(Object o) {
            // Every instance is equal to every other, whatever its context, which matches hashCode
            // being derived from the fixed ID.
            return o instanceof ActionsGridBitmapTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update(ID_BYTES);
        }
    }
}
