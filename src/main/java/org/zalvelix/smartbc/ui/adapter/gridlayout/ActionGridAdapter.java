/*
 * Supplies grid cells for up to six Activity items. The caller sets a dataset and an optional
 * click handler, inflates each cell with createView, then calls bind for each position. bind fills
 * the label and icon, tints the icon background for store-type items and moves the icon vertically
 * based on the item count. It also stores the position as the view's tag, and one shared listener
 * reads that tag back to choose the Activity it passes to the handler.
 */
package org.zalvelix.smartbc.ui.adapter.gridlayout;

import android.graphics.PorterDuff;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.zalvelix.common.interfaces.CallbackHandler;
import org.zalvelix.common.model.Activity;
import org.zalvelix.smartbc.util.image.ImageLoader;

import ru.sbcs.prodom.R;

public class ActionGridAdapter implements GridAdapter {

    private List<Activity> dataset;

    private CallbackHandler<Activity> onItemClickListener;

    /**
     * One listener is shared by all cells. It only works on views that bind has tagged with an
     * Integer position, and it reads the dataset at click time, so a dataset swapped after binding
     * is indexed by the old tag.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.callback(
                        dataset.get((Integer) v.getTag())
                );
            }
        }
    };

    ImageLoader imageLoader;

    public ActionGridAdapter(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // A null root means the row layout's own root layout params are not resolved against a
        // parent at inflation time.
        return inflater.inflate(R.layout.row_action_grid, null);
    }

    @Override
    public void bind(View view, int position) {
        final Activity action = dataset.get(position);

        final TextView labelTextView = (TextView) view.findViewById(R.id.label_text_view);
        final ImageView imageView = (ImageView) view.findViewById(R.id.image_view);

        labelTextView.setText(action.getName());

        // SRC_ATOP keeps the background drawable's shape and paints the store colour over its
        // visible pixels.
        if ("open_store".equals(action.getType())) {
            imageView.getBackground().setColorFilter(
                    ContextCompat.getColor(view.getContext(), R.color.actions_store_icon_background),
                    PorterDuff.Mode.SRC_ATOP);
        }

        // The cast requires the image view's parent to be a ConstraintLayout.
        adjustImageViewBias((ConstraintLayout.LayoutParams) imageView.getLayoutParams(), position);

        imageLoader.display(action.getIconUrl(), imageView);

        // This tag is the index that clickListener uses to look the Activity up in dataset.
        view.setTag(position);
        view.setOnClickListener(clickListener);
    }

    private void adjustImageViewBias(ConstraintLayout.LayoutParams layoutParams, int position) {
        // With 1 item the layout default stays. With 2 items the first gets 0.5 and the second
        // 0.2. With 4 items positions 0 and 1 get 0.5 and positions 2 and 3 get 0.2. Counts of 3,
        // 5 and 6 give every cell 0.3.
        switch (getItemCount()) {
            case 1:
                break;
            case 2:
                if (position == 0)
                    layoutParams.verticalBias = 0.5f;
                else
                    layoutParams.verticalBias = 0.2f;
                break;
            case 4:
                if (position < 2)
                    layoutParams.verticalBias = 0.5f;
                else
                    layoutParams.verticalBias = 0.2f;
                break;
            default:
                layoutParams.verticalBias = 0.3f;
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count is capped at six, so a dataset of ten items yields 6, and a null dataset
        // yields 0.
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
}
