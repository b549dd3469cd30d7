/*
 * A paged RecyclerView adapter for an Event feed. Events are appended page by page, and an extra
 * progress row is added after them while another page looks likely. Before any rows are created,
 * init must be called: it stores the page size and wraps the caller's Event callback in a
 * position-based click listener that the view holders receive. The other methods find events by id
 * to replace, mark seen, or remove them, and notify only the affected row.
 */
package org.zalvelix.smartbc.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import org.zalvelix.common.interfaces.CallbackHandler;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.Event;
import org.zalvelix.smartbc.util.image.ImageLoader;

import ru.sbcs.prodom.R;

public class EventsFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The progress row gets its own view type so onCreateViewHolder inflates a separate layout for
     * it.
     */
    private static final int TYPE_FEED_ITEM = 1;
    private static final int TYPE_PROGRESS_BAR = 0;

    private final IAccount account;
    private final ImageLoader imageLoader;

    private final List<Event> dataset = new ArrayList<>();

    private final DateFormat announcementDateFormat;
    private final DateFormat shortDateFormat;

    private CallbackHandler<Integer> itemClickListener;

    private boolean showProgress;
    /**
     * Set by init. appendDataSet takes the batch size modulo this value, so a non-empty append
     * before init divides by zero.
     */
    private int pageItemsCount;

    EventsFeedAdapter(IAccount account, ImageLoader imageLoader,
        DateFormat announcementDateFormat, DateFormat shortDateFormat) {
        this.account = account;
        this.imageLoader = imageLoader;
        this.announcementDateFormat = announcementDateFormat;
        this.shortDateFormat = shortDateFormat;
    }

    /**
     * The listener is captured when holders are created, so holders made before init receive a
     * null listener.
     */
    public void init(final int pageItemsCount, final CallbackHandler<Event> callbackHandler) {
        this.pageItemsCount = pageItemsCount;
        this.itemClickListener = new CallbackHandler<Integer>() {
            @Override public void callback(Integer position) {
                // Positions at or past the end of the list, such as the progress row at index
                // dataset.size(), are ignored.
                if (position < EventsFeedAdapter.this.dataset.size()) {
                    callbackHandler.callback(EventsFeedAdapter.this.dataset.get(position));
                }
            }
        };
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder cell;
        View root;

        if (viewType == TYPE_PROGRESS_BAR) {
            root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_events_feed_progress, parent, false);
            cell = new ProgressViewHolder(root);
        } else {
            root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_events_feed, parent, false);
            cell = new EventsFeedViewHolder(root, shortDateFormat, announcementDateFormat, imageLoader,
                account, itemClickListener);
        }
        return cell;
    }

    @Override
    public int getItemViewType(int position) {
        // The progress row sits at index dataset.size(), one past the last event.
        if (showProgress && position == dataset.size()) {
            return TYPE_PROGRESS_BAR;
        }
        return TYPE_FEED_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        if (viewType == TYPE_FEED_ITEM) {
            final EventsFeedViewHolder cellEventsFeed = (EventsFeedViewHolder) holder;
            // The second argument marks the top row of the feed. The progress row needs no
            // binding.
            cellEventsFeed.bind(dataset.get(position), position == 0);
        }
    }

    @Override
    public int getItemCount() {
        if (showProgress) {
            return dataset.size()+1;
        }
        return dataset.size();
    }

    public void appendDataSet(List<Event> tmp) {
        dataset.addAll(tmp);
        // Only the size of this batch is checked. For example, with a page size of 20, a batch of
        // 20 or 40 shows the progress row, while 13 or an empty batch hides it.
        showProgress = !tmp.isEmpty() && tmp.size()%pageItemsCount == 0;
        notifyDataSetChanged();
    }


    public void clear() {
        dataset.clear();
        showProgress = false;
        notifyDataSetChanged();
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The progress flag is left as it is, so the progress row stays or stays absent.
     */
    public void removeItem(int position) {
        dataset.remove(position);

        notifyItemRemoved(position);
    }

    /**
     * Returns the live internal list, and changes made to it send no notifications.
     */
    public List<Event> getDataSet() {
        return dataset;
    }

    public int getItemPosition(String eventId) {
        for (int i = 0; i < dataset.size(); i++) {
            if (dataset.get(i).getId().equals(eventId)) {
                return i;
            }
        }
        // -1 means no event has that id.
        return -1;
    }

    /**
     * Only the first event with a matching id is replaced. If none matches, nothing happens.
     */
    public void notifyItemChanged(Event event) {
        for (int i = 0; i < dataset.size(); i++) {
            if (dataset.get(i).getId().equals(event.getId())) {
                dataset.set(i, event);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * The event is changed in place, and only its row is redrawn.
     */
    public void notifyItemSeen(String itemId) {
        for (int i = 0; i < dataset.size(); i++) {
            if (dataset.get(i).getId().equals(itemId)) {
                dataset.get(i).setSeen(true);
                notifyItemChanged(i);
                return;
            }
        }
    }
}
