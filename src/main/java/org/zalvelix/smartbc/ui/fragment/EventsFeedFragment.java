/*
 * Shows a paged feed of account events in a RecyclerView and opens a screen for a tapped event
 * based on its type string. Pages are requested through the injected interactor. Results come back
 * through LocalHandler, which calls onRequestCompleted or onRequestError on the fragment. The last
 * event of each page is kept in lastEvent and passed as the starting point of the next request.
 * Swiping a row left asks for confirmation and then deletes the event, with the outcome delivered
 * to a DeleteEventCallback. Injection runs in onAttach, and handler is created in
 * onActivityCreated before the first reset needs it.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.zalvelix.common.interfaces.CallbackHandler;
import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.ActivityParams;
import org.zalvelix.common.model.Event;
import org.zalvelix.common.model.issue.Issue;
import org.zalvelix.common.model.issue.IssueMode;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.issue._IssueActivity;
import org.zalvelix.smartbc.ui.UiFragmentHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.ui.activity.AnnouncementActivity;
import org.zalvelix.smartbc.ui.activity.BillActivity;
import org.zalvelix.smartbc.ui.activity.OnlineStoreActivity;
import org.zalvelix.smartbc.ui.activity.SubmitMeterActivity;
import org.zalvelix.smartbc.ui.adapter.EventsFeedAdapter;
import org.zalvelix.smartbc.ui.adapter.EventsFeedViewHolder;
import org.zalvelix.smartbc.ui.dialogs.RemoveEventBottomSheetFragment;
import org.zalvelix.smartbc.ui.fragment.component.EventsFeedComponent;
import org.zalvelix.smartbc.ui.fragment.interactor.EventsFeedInteractor;
import org.zalvelix.smartbc.ui.fragment.module.EventsFeedModule;
import org.zalvelix.smartbc.ui.widget.EndlessRecycleViewScrollListener;
import org.zalvelix.smartbc.ui.widget.PullToRefreshLayout;
import org.zalvelix.smartbc.ui.widget.SmartSpaceToolbar;
import org.zalvelix.smartbc.usecase.Cancellable;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbc.util.NetworkUtils;

import ru.sbcs.prodom.R;

public class EventsFeedFragment extends AbstractFragment {

    /**
     * Filled by prepareComponent().inject(this) in onAttach; the fields are package-private so
     * EventsFeedFragment_MembersInjector can assign them.
     */
    @Inject EventsFeedInteractor eventsFeedInteractor;
    @Inject IAccount account;
    @Inject EventsFeedAdapter adapter;

    private RecyclerView recycleView;
    private LinearLayoutManager layoutManager;

    private View progressBar;
    private ViewGroup screenHintLayout;
    private PullToRefreshLayout pullToRefreshLayout;
    private SmartSpaceToolbar toolbar;

    /**
     * Last event of the newest loaded page; null makes the next requestData fetch from the top of
     * the feed. reset clears it and onRequestCompleted(List) advances it.
     */
    private Event lastEvent;
    private LocalHandler handler;
    private EndlessRecycleViewScrollListener scrollListener;
    /**
     * Handle of the latest page request, which reset cancels before starting a new first-page
     * request.
     */
    private Cancellable getEventListUseCase;
    private DeleteEventCallback deleteEventCallback;
    private final List<DeleteEventCallback> pendingDeleteCallbacks = new ArrayList<>();

    /**
     * Request codes handed to the started screens and matched in onActivityResult; they must
     * differ from each other and from 300, which onActivityResult checks first and returns on.
     */
    private final int SUBMIT_METERS_REQUEST_CODE = 1001;
    private final int PAY_BILL_REQUEST_CODE = 1002;
    private final int PAID_BILL_REQUEST_CODE = 1003;
    private final int ANNOUNCEMENT_REQUEST_CODE = 1004;
    private final int ONLINE_STORE_REQUEST_CODE = 1005;

    /**
     * Created in initUI, so it is null before then; the swipe handlers check for that.
     */
    private ItemTouchHelper itemTouchHelper = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment framework adds the returned view to
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_events_feed, container, false);

        recycleView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        progressBar = rootView.findViewById(R.id.progress_bar);
        screenHintLayout = (ViewGroup) rootView.findViewById(org.zalvelix.smartbc.R.id.screen_hint_layout);
        TextView hintLabel = (TextView) rootView.findViewById(org.zalvelix.smartbc.R.id.screen_hint_label);
        ImageView hintImage = (ImageView) rootView.findViewById(org.zalvelix.smartbc.R.id.screen_hint_image);
        pullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.pull_to_refresh);
        toolbar = (SmartSpaceToolbar) rootView.findViewById(R.id.toolbar);

        // The empty-feed text and image are set once here; updateScreenHint only toggles the
        // container's visibility.
        hintLabel.setText(R.string.hint_empty_feed_list);
        hintImage.setImageResource(R.drawable.ic_empty_list_events);

        return rootView;
    }

    @Override
    protected void initUI() {
        super.initUI();

        initToobar();

        // Stays hidden until a response lets updateScreenHint decide whether the feed is empty.
        screenHintLayout.setVisibility(View.GONE);
        // The same 20 is passed to EndlessRecycleViewScrollListener in reset; callbackHandler is
        // the handler whose callback opens the screen for an event.
        adapter.init(20, callbackHandler);
        recycleView.setAdapter(adapter);

        // reset reads this field when it builds the endless scroll listener.
        layoutManager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(layoutManager);

        // Pull-to-refresh drops all loaded pages and fetches the first page again.
        pullToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reset();
            }
        });

        itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(recycleView);

    }

    /**
     * Casts the host to AppCompatActivity. The subtitle is set only for an authorized account.
     */
    protected void initToobar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

         if (account.isAuthorized()) {
             toolbar.setSubtitle(account.getFullName(false));
         }
    }

    /**
     * Looks up the swiped event by the id kept in the row's view tag to choose the confirmation
     * text: sent issues get the issue text, and any other type gets a text built from the row
     * title. If no loaded event matches, the issue text stays. Remove shows the row spinner and
     * starts the delete; cancel slides the row back.
     */
    private void onItemSwiped(final EventsFeedViewHolder viewHolder) {
        final String itemId = (String) viewHolder.itemView.getTag();
        String dialogText = getString(R.string.dialog_remove_issue);
        for (Event event : adapter.getDataSet()) {
            if (event.getId().equals(itemId)) {
                switch(event.getType()) {
                    case "sent_issue":
                        dialogText = getString(R.string.dialog_remove_issue);
                        break;
                    default:
                        dialogText = getString(R.string.dialog_remove_event, viewHolder.getItemViewTitle());
                        break;
                }
                // Stops at the first event with this id.
                break;
            }

        }
        final RemoveEventBottomSheetFragment dialog =
                RemoveEventBottomSheetFragment.newInstance(dialogText);
        dialog.setButtonsClickListener(new RemoveEventBottomSheetFragment.OnButtonClickListener() {
            @Override
            public void onRemoveClick() {
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                removeEvent(viewHolder, itemId);
                dialog.dismiss();
            }
            @Override
            public void onCancelClick() {
                // The swipe left the row translated, so it is animated back to 0.
                viewHolder.itemView.animate().translationX(0f).start();
                if (itemTouchHelper != null) {
                    // Detaching and reattaching the helper drops its swipe state for the row, so
                    // the row can be swiped again.
                    itemTouchHelper.attachToRecyclerView(null);
                    itemTouchHelper.attachToRecyclerView(recycleView);
                }
                dialog.dismiss();
            }
        });
        // Assumes the context is an AppCompatActivity in order to reach its fragment manager.
        dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), null);

    }
    /**
     * Runs after a successful delete. The position is looked up by id when the result arrives
     * rather than taken from the holder; a negative position means the event is no longer in the
     * adapter, for example after reset cleared it, and then nothing is removed.
     */
    private void onItemRemoved(EventsFeedViewHolder viewHolder, String itemId) {
        viewHolder.progressBar.setVisibility(View.GONE);

        int position = adapter.getItemPosition(itemId);
        if (position >= 0) {
            adapter.removeItem(position);
        }
        viewHolder.itemView.animate().translationX(0f).start();
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper.attachToRecyclerView(recycleView);
        }
    }
    /**
     * Runs after a failed delete: the row stays in the adapter, and only its spinner, translation
     * and swipe state are restored.
     */
    private void onItemRemoveFail(EventsFeedViewHolder viewHolder) {
        viewHolder.progressBar.setVisibility(View.GONE);
        viewHolder.itemView.animate().translationX(0f).start();
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper.attachToRecyclerView(recycleView);
        }

    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the injected fields are already set when
        // base-class attach code runs.
        prepareComponent().inject(this);
        super.onAttach(context);
    }

    EventsFeedComponent prepareComponent() {
        // Each call builds a new subcomponent from the user component, with a module bound to the
        // current activity.
        return App.getUserComponent().plus(new EventsFeedModule(getActivity()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // handler has to exist before reset, because the request callbacks post every result
        // through it.
        handler = new LocalHandler(this);

        reset();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With request code 300, only result 301 carrying an issue id refreshes the matching
        // event. The branch returns without calling the base class.
        if (requestCode == 300) {
            if (resultCode == 301 && data != null) {
                // -1 is the default when the extra is absent, so it means no issue to refresh.
                long issueId = data.getLongExtra("org.zalvelix.EXTRA_ISSUE_ID", -1);
                if (issueId != -1){
                    resetByIssueId(issueId);
                }
            }
            return;
        }

        // On RESULT_OK, most cases refetch just the affected event by id; only a finished payment
        // reloads the whole feed.
        switch (requestCode) {
            case SUBMIT_METERS_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getBooleanExtra("smartbc.ui.activity.EXTRA_SUBMIT_DONE", false)) {
                        resetByEventId(data.getStringExtra("org.zalvelix.EXTRA_EVENT_ID"));
                    } else {
                        resetByEventId(data.getStringExtra("org.zalvelix.EXTRA_EVENT_ID"));
                    }
                }
                return;
            case PAY_BILL_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getBooleanExtra("smartbc.ui.activity.EXTRA_PAYMENT_DONE", false)) {
                        reset();
                    } else {
                        resetByEventId(data.getStringExtra("org.zalvelix.EXTRA_EVENT_ID"));
                    }
                }
                return;
            case PAID_BILL_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    String eventId = data.getStringExtra("org.zalvelix.EXTRA_EVENT_ID");
                    boolean isEventSeen = data.getBooleanExtra("org.zalvelix.EVENT_SEEN", false);
                    // Refetched only when the screen reports the event as seen; otherwise the row
                    // is left as it is.
                    if (isEventSeen) resetByEventId(eventId);
                }
                break;
            case ANNOUNCEMENT_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    String eventId = data.getStringExtra("org.zalvelix.EXTRA_EVENT_ID");
                    boolean isEventSeen = data.getBooleanExtra("org.zalvelix.EVENT_SEEN", false);
                    if (isEventSeen) resetByEventId(eventId);
                }
                break;
            case ONLINE_STORE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    String eventId = data.getStringExtra("org.zalvelix.EXTRA_EVENT_ID");
                    boolean isEventSeen = data.getBooleanExtra("org.zalvelix.EVENT_SEEN", false);
                    if (isEventSeen) resetByEventId(eventId);
                }
                break;
        }

        // Reached for the paid bill, announcement and online store codes and for unmatched codes;
        // the 300, submit and pay cases return before this.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the screen for a tapped event, picked by its type string. Each screen except the issue
     * screen gets a request code that onActivityResult matches. Unknown types show the upgrade
     * dialog.
     */
    public CallbackHandler<Event> callbackHandler = new CallbackHandler<Event>() {
        @Override
        public void callback(Event event) {

            switch (event.getType()) {
                case "sent_issue":
                    Issue issue = event.getIssue();
                    // A sent issue with no issue attached does nothing.
                    if (issue != null)
                        _IssueActivity.startForResult(getActivity(),
                                issue.getId(),
                                event.getSeen(),
                                String.valueOf(event.getId()),
                                IssueMode.OUTBOX);
                    break;
                case "activity":
                    dispatchActivity(event);
                    break;
                case "paid_bill":
                    BillActivity.startForResult(getActivity(), event, event.getBill(), PAID_BILL_REQUEST_CODE);
                    break;
                case "paid_external_bill":
                    BillActivity.startForResult(getActivity(), event, event.getExternalBill(), PAID_BILL_REQUEST_CODE);
                    break;
                case "order":
                    // An order event without an order does nothing.
                    if (event.getOrder() != null) {
                        OnlineStoreActivity.startForResult(getActivity(), String.valueOf(event.getOrder().getId()), String.valueOf(event.getId()), ONLINE_STORE_REQUEST_CODE);
                    }
                    break;
                case "announcement":
                    AnnouncementActivity.startForResult(getActivity(), String.valueOf(event.getId()), ANNOUNCEMENT_REQUEST_CODE);
                    break;
                default:
                    showUpgradeDialog();
            }
        }

        // Does nothing when the event has no activity or the activity has no params, not even the
        // upgrade dialog. Both bill activity types open the same pay screen with
        // PAY_BILL_REQUEST_CODE.
        private void dispatchActivity (Event event) {
            if (event.getActivity() != null && event.getActivity().getParams() != null) {
                ActivityParams params = event.getActivity().getParams();
                switch (event.getActivity().getType()) {
                    case "submit_meter_readings":
                        SubmitMeterActivity.startForResult(getActivity(), event, SUBMIT_METERS_REQUEST_CODE);
                        break;
                    case "pay_bill":
                    case "pay_external_bill":
                        BillActivity.startForPayResult(getActivity(), event, params.getBillId(), params.getExternalServiceProviderInfo(), PAY_BILL_REQUEST_CODE);
                        break;
                    default:
                        showUpgradeDialog();
                }
            }
        }
    };

    /**
     * Ignores null or empty ids. It tells the adapter the event was seen before the fetch, then
     * requests a fresh copy. handler delivers the result to onRequestCompleted(Event) or
     * onRequestError.
     */
    private void requestEventById(String eventId) {
        if (Strings.isNullOrEmpty(eventId)) {
            return;
        }

        adapter.notifyItemSeen(eventId);
        eventsFeedInteractor.postGetEvent(eventId, new ExceptionCallback<Event>() {
            @Override
            public void onException(Exception ex) {
                handler.sendError(ex);
            }

            @Override
            public void onSuccess(Event event) {
                handler.sendSuccess(event);
            }
        });
    }

    /**
     * Requests the page after eventFrom, or the first page when eventFrom is null. The returned
     * Cancellable overwrites the previous one so that reset can cancel it.
     */
    private void requestData(final Event eventFrom) {
        getEventListUseCase = eventsFeedInteractor.postGetEventList(
                eventFrom, new ExceptionCallback<List<Event>>() {
            @Override
            public void onException(Exception ex) {
                handler.sendError(ex);
            }

            @Override
            public void onSuccess(List<Event> events) {
                handler.sendSuccess(events);
            }
        });
    }

    /**
     * Holds the row holder and event id of one delete. Both outcomes first remove it from
     * pendingDeleteCallbacks. A true response removes the row, while false or an error restores
     * it. An error also goes to the fragment's onRequestError, whose retry button reloads from
     * lastEvent rather than repeating the delete.
     */
    private class DeleteEventCallback implements WeakSmbcHandlerCallback<Boolean> {
        EventsFeedViewHolder viewHolder;
        String itemId;
        void setEventItemParams(EventsFeedViewHolder vh, String eventId) {
            viewHolder = vh;
            itemId = eventId;
        }
        @Override
        public void onRequestCompleted(Boolean response) {
            pendingDeleteCallbacks.remove(this);
            if (response) {
                onItemRemoved(viewHolder, itemId);
            } else {
                onItemRemoveFail(viewHolder);
            }
        }

        @Override
        public void onRequestError(Exception error) {
            pendingDeleteCallbacks.remove(this);
            onItemRemoveFail(viewHolder);
            EventsFeedFragment.this.onRequestError(error);
        }
    }
    private void removeEvent(final EventsFeedViewHolder viewHolder, final String itemId) {
        // Each removal replaces this field; every pending callback is also kept in
        // pendingDeleteCallbacks until its result arrives.
        deleteEventCallback = new DeleteEventCallback();
        deleteEventCallback.setEventItemParams(viewHolder, itemId);
        pendingDeleteCallbacks.add(deleteEventCallback);
        // The interactor reports back through the WeakSmbcHandler wrapping this callback.
        eventsFeedInteractor.postDeleteEvent(itemId, new WeakSmbcHandler<>(deleteEventCallback));
    }

    /**
     * useCase is null until the first requestData call.
     */
    private void cancelUseCase(Cancellable useCase) {
        if (useCase != null) {
            useCase.cancel();
        }
    }

    private void resetByEventId(final String eventId) {
        requestEventById(eventId);
    }

    /**
     * Refreshes only the first loaded event whose issue id matches. If that issue's event is not
     * among the loaded pages, nothing is requested.
     */
    private void resetByIssueId(long issueId) {
        for (Event event : adapter.getDataSet()) {
            if (event.getIssue() != null && event.getIssue().getId() == issueId) {
                resetByEventId(event.getId());
                break;
            }
        }
    }

    /**
     * The in-flight page is cancelled and lastEvent cleared before the adapter is emptied, so the
     * new request starts from the top. A fresh endless listener is needed because
     * onRequestCompleted removes the old one once an empty page arrives.
     */
    private void reset() {
        cancelUseCase(getEventListUseCase);

        lastEvent = null;

        adapter.clear();
        recycleView.clearOnScrollListeners();

        scrollListener = new EndlessRecycleViewScrollListener(layoutManager, 20) {
            @Override
            public void onLoadMore(int page) {
                // Reads lastEvent when the scroll triggers, so each load continues after the
                // newest page received.
                final Event last = lastEvent;
                requestData(last);
            }
        };
        recycleView.addOnScrollListener(scrollListener);

        final Event last = lastEvent;
        requestData(last);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
        pullToRefreshLayout.setRefreshing(false);
    }

    /**
     * Skipped when the fragment is not added, since responses can arrive after it is detached. The
     * hint shows only when the adapter has no items.
     */
    protected void updateScreenHint() {
        if (isAdded()) {
            int visibility = hasData() ? View.GONE : View.VISIBLE;
            screenHintLayout.setVisibility(visibility);
        }
    }

    private boolean hasData() {
        return adapter != null && adapter.getItemCount() > 0;
    }

    /**
     * Hands the refetched event to the adapter for its row; unlike the list overload, it leaves
     * the progress and the hint unchanged.
     */
    private void onRequestCompleted(Event event) {
        adapter.notifyItemChanged(event);
    }
    /**
     * A non-empty page moves lastEvent to its last item, and an empty page removes the endless
     * listener so scrolling requests no more pages. Example: pages of 20, 7 and 0 items set
     * lastEvent to the 20th and then the 27th event, and the third page detaches the listener.
     */
    private void onRequestCompleted(List<Event> items) {
        if (!items.isEmpty()) {
            lastEvent = items.get(items.size() - 1);
        } else {
            recycleView.removeOnScrollListener(scrollListener);
        }

        adapter.appendDataSet(items);

        hideProgress();
        updateScreenHint();
    }

    /**
     * Shared by page, single-event and delete failures. The retry button reads lastEvent when
     * clicked and reloads the page after it, or the first page if it is null.
     */
    private void onRequestError(Exception error) {
        hideProgress();
        updateScreenHint();

        int msgId = NetworkUtils.isNetworkError(error) ?
                R.string.error_no_internet_short : R.string.failed_to_load_data;

        showSnackbar(getString(msgId), getString(R.string.events_feed_retry),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestData(lastEvent);
                    }
                }, 0);
    }

    /**
     * Routes results by type: an Event goes to the single-event overload, and anything else is
     * cast to List<Event> for the page overload.
     */
    static private class LocalHandler extends UiFragmentHandler<EventsFeedFragment> {
        private LocalHandler(EventsFeedFragment current) {
            super(current);
        }
        @Override
        protected void handleError(Exception ex) {
            host().onRequestError(ex);
        }
        @Override
        protected void handleSuccess(Object response) {
            if (response instanceof Event) {
                host().onRequestCompleted((Event)response);
            } else {
                host().onRequestCompleted((List<Event>)response);
            }
        }
    }

    /**
     * Shown for event and activity types the callback handler does not recognize.
     */
    private void showUpgradeDialog() {
        DialogUtils.showUpgradeDialog(getActivity(), R.string.event_does_not_supported_dlg);
    }

    /* swipe to left recycler view*/
    ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

        // Returning false disables drag reordering.
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        // Only moves the row by dX without calling the default drawing; holders of other types are
        // not moved.
        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (viewHolder instanceof EventsFeedViewHolder) {
                ((EventsFeedViewHolder)viewHolder).itemView.setTranslationX(dX);
            }
        }

        // Only left swipes are enabled and drag flags are 0, so every swipe ends here as a left
        // swipe.
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            onItemSwiped((EventsFeedViewHolder)viewHolder);
        }
    };
}
