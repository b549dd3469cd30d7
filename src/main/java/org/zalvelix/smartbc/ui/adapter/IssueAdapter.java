/*
 * Binds a list of Issue objects to row_issue rows and picks the fields each row shows through an
 * IssueAdapterBehaviour, which createInstance chooses once from the IssueMode. Each bind runs a
 * fixed sequence of display steps. Each step reads one or more behaviour flags and writes into the
 * recycled ViewHolder, and most steps reset their view in an else branch so that values from an
 * earlier issue do not linger. The date view is shared by three steps: the creation date step
 * writes it, the close date step may overwrite it, and the issue number step appends to whatever
 * text is left, so their order matters. Tapping a row opens _IssueActivity for that issue.
 */
package org.zalvelix.smartbc.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.issue.Issue;
import org.zalvelix.common.model.issue.IssueMode;
import org.zalvelix.common.utils.DateUtils;
import org.zalvelix.smartbc.issue._IssueActivity;
import org.zalvelix.smartbc.ui.widget.SmartSpaceTextView;

import ru.sbcs.prodom.R;

/**
 * Адаптер для списка event
 */
public class IssueAdapter extends AbstractUploadOnScrollAdapter<Issue> {

    /**
     * Display flags for every row, fixed for the adapter's lifetime because they are chosen from
     * issueMode at construction.
     */
    private final IssueAdapterBehaviour behaviour;
    private final Activity activity;
    /**
     * Passed on to _IssueActivity when a row is tapped.
     */
    private final IssueMode issueMode;
    /**
     * Read during bind to choose between the full and the short location name.
     */
    private final IAccount account;

    /**
     * Private, so an instance comes only from createInstance, which keeps behaviour consistent
     * with issueMode.
     */
    private IssueAdapter(Activity activity, IssueMode issueMode, IssueAdapterBehaviour behaviour,
                         IAccount account) {
        this.activity = activity;
        this.issueMode = issueMode;
        this.behaviour = behaviour;
        this.account = account;
    }

    public static IssueAdapter createInstance(Activity activity, IssueMode issueMode, IAccount account) {
        // An account that is not authorized counts as a non-manager whatever isManager returns;
        // the flag only reaches InboxIssueBehaviour.
        boolean isManager = account.isAuthorized() && account.isManager();
        IssueAdapterBehaviour issueBehaviour = getIssueBehaviour(issueMode, isManager);
        return new IssueAdapter(activity, issueMode, issueBehaviour, account);
    }

    /**
     * Builds a new behaviour for each call. A mode without a case throws IllegalArgumentException,
     * so a new IssueMode constant needs a branch here; a null mode makes the enum switch throw
     * NullPointerException.
     */
    private static IssueAdapterBehaviour getIssueBehaviour(IssueMode issueMode, boolean isManager) {
        switch (issueMode) {
            case INBOX:
                return new InboxIssueBehaviour(isManager);
            case OFFICE:
                return new OfficeIssueBehaviour();
            case OFFICE_CLOSED:
                return new OfficeClosedIssueBehaviour();
            case IN_PROCESS:
                return new InProcessIssueBehaviour();
            case ON_REVIEW:
                return new OnReviewIssueBehaviour();
            case RESOLVED:
                return new ResolvedIssueBehaviour();
            case ACCIDENT:
                return new AccidentIssueBehaviour();
            default:
                throw new IllegalArgumentException("Not supported issueMode: '" + issueMode + "'");
        }
    }

    @Override
    public IssueAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new IssueAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_issue, parent, false));
    }

    /**
     * Reached from the public override below after the holder cast.
     */
    private void onBindViewHolder(ViewHolder viewHolder, int position) {
        // True only for the final row; with 20 issues that is position 19.
        boolean upload = position == getItemCount() - 1;
        Context context = viewHolder.rowView.getContext();
        Issue issue = list.get(position);

        // The progress bar appears on the last row only while the inherited isUploading() also
        // holds, and is GONE otherwise, so it takes no space.
        viewHolder.progressParentView.setVisibility(upload && isUploading() ? View.VISIBLE : View.GONE);

        // A new listener is set on each bind so it captures this row's issue rather than one from
        // a recycled holder.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _IssueActivity.startForResult(IssueAdapter.this.activity, issue.getId(), issue.isSeen(), issueMode);
            }
        });

        // The creation date is written first, the close date may replace it, and the issue number
        // is then appended, so reordering these three calls changes the date text.
        displayCreationDateIfNeeded(context, viewHolder, issue);
        displayCloseDateIfNeeded(context, viewHolder, issue);
        displayIssueNumberIfNeeded(context, viewHolder, issue);

        displayCommonData(viewHolder, context, issue);

        displayStatus(context, viewHolder, issue);
        displayRatingIfNeeded(context, viewHolder, issue);
        displayUnSeenIfNeeded(context, viewHolder, issue);
        displayAccidentPropertyIfNeeded(context, viewHolder, issue);
    }

    /**
     * Both texts are emptied first so that a recycled row shows nothing when neither condition
     * below applies.
     */
    private void displayCommonData(ViewHolder viewHolder, Context context, Issue issue) {
        viewHolder.locationView.setText("");
        viewHolder.issueTypeView.setText("");

        if (behaviour.availableToDisplayLocationName() && issue.isLocationDefined()) {
            // Pickers and delivery men get the location's full name; every other account gets the
            // short name.
            final String locationName = account.isPicker() || account.isDeliveryMan()
                    ? issue.getLocation().getFullName()
                    : issue.getLocation().getName();
            viewHolder.locationView.setText(locationName);
        }

        if (behaviour.availableToDisplayIssueType() && issue.isIssueTypeDefined())
            viewHolder.issueTypeView.setText(issue.getIssueType().getName());

        // The comment goes into the issue type view only when no issue type is defined, so this
        // write and the one above never both happen.
        if (behaviour.availableToDisplayComment() && !issue.isIssueTypeDefined())
            viewHolder.issueTypeView.setText(issue.getComment());
    }

    /**
     * Writes on both branches, so the date view always starts each bind with either the formatted
     * creation date or an empty string.
     */
    private void displayCreationDateIfNeeded(Context context, ViewHolder viewHolder, Issue issue) {
        if (behaviour.availableToDisplayCreationDate() && issue.isCreationDateDefined())
            viewHolder.creationDateView.setText(
                    DateUtils.smartFormat(context, issue.getCreationDate().getTime()));
        else
            viewHolder.creationDateView.setText("");
    }

    /**
     * When the flag is on, this replaces the creation date text with the close date, or empties it
     * if the issue is not closed or has no close date. When the flag is off, the text from the
     * previous step stays.
     */
    private void displayCloseDateIfNeeded(Context context, ViewHolder viewHolder, Issue issue) {
        if (behaviour.availableToDisplayClosedDate())
            if (issue.isClosed() && issue.isCloseDateDefined())
                viewHolder.creationDateView.setText(
                        DateUtils.smartFormat(context, issue.getCloseDate().getTime()));
            else
                viewHolder.creationDateView.setText("");
    }

    /**
     * Both rating views are shown together with the rating number, or hidden together; INVISIBLE
     * keeps their space in the layout.
     */
    private void displayRatingIfNeeded(Context context, ViewHolder viewHolder, Issue issue) {
        if (behaviour.availableToDisplayRating() && issue.hasRating()) {
            viewHolder.ratingIconView.setVisibility(View.VISIBLE);
            viewHolder.ratingCountView.setVisibility(View.VISIBLE);
            // The integer rating is shown as plain digits, so a rating of 5 shows "5".
            viewHolder.ratingCountView.setText(Integer.toString(issue.getReview().getRating()));
        } else {
            viewHolder.ratingCountView.setVisibility(View.INVISIBLE);
            viewHolder.ratingIconView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Chooses the status icon and its tint. Each branch sets both the image and the colour filter
     * because the holder may still carry a tint from another issue.
     */
    private void displayStatus(Context context, ViewHolder viewHolder, Issue issue) {
        if (behaviour.availableToDisplayStatus()) {
            viewHolder.statusIconView.setVisibility(View.VISIBLE);

            // A closed issue gets the done icon, or the red progress icon if it is overdue. Here
            // the overdue mark does not depend on availableToDisplayOverdueProperty, unlike the
            // open case below.
            if (issue.getStatus() == Issue.Status.CLOSED)
                if (!issue.isOverdue()) {
                    viewHolder.statusIconView.setImageResource(R.drawable.ic_event_done_14dp);
                    viewHolder.statusIconView.setColorFilter(Color.TRANSPARENT);
                } else {
                    viewHolder.statusIconView.setImageResource(R.drawable.ic_event_progress_14dp);
                    viewHolder.statusIconView.setColorFilter(ContextCompat.getColor(context, R.color.accent_red));
                }
            else if (issue.isInProgress()) {
                viewHolder.statusIconView.setImageResource(R.drawable.ic_issue_in_progress_14dp_vector);
                viewHolder.statusIconView.setColorFilter(Color.TRANSPARENT);
            } else {
                // An open issue is tinted red only if it is overdue and the behaviour allows the
                // overdue mark; otherwise it gets the plain progress icon.
                if (issue.isOverdue() && behaviour.availableToDisplayOverdueProperty()) {
                    viewHolder.statusIconView.setImageResource(R.drawable.ic_event_progress_14dp);
                    viewHolder.statusIconView.setColorFilter(ContextCompat.getColor(context, R.color.accent_red));
                } else {
                    viewHolder.statusIconView.setImageResource(R.drawable.ic_event_progress_14dp);
                    viewHolder.statusIconView.setColorFilter(Color.TRANSPARENT);
                }
            }
        } else {
            // INVISIBLE rather than GONE keeps the row layout the same across modes.
            viewHolder.statusIconView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The color state list is loaded from an R.drawable id, which the ResourceType lint check
     * would flag because getColorStateList expects a color resource.
     */
    @SuppressLint("ResourceType")
    private void displayAccidentPropertyIfNeeded(Context context, ViewHolder viewHolder, Issue issue) {
        // Accident issues get red text for the unseen marker and the issue type. The else branch
        // restores the normal state list so a recycled row does not stay red.
        if (behaviour.availableToDisplayAccidentProperty() && issue.isAccident()) {
            viewHolder.unseenTextView.setTextColor(ContextCompat.getColor(context, R.color.accent_red));
            viewHolder.issueTypeView.setTextColor(ContextCompat.getColor(context, R.color.accent_red));
        } else {
            viewHolder.unseenTextView.setTextColor(ContextCompat.getColorStateList(context, R.drawable.event_list_item_text_color));
            viewHolder.issueTypeView.setTextColor(ContextCompat.getColorStateList(context, R.drawable.event_list_item_text_color));
        }
    }

    /**
     * Must run after both date steps. With an empty date view the text becomes "№ 42"; with
     * existing text T it becomes "T, № 42".
     */
    private void displayIssueNumberIfNeeded(Context context, ViewHolder viewHolder, Issue issue) {
        if (behaviour.availableToDisplayIssueNumber()) {
            if (viewHolder.creationDateView.getText().toString().isEmpty())
                viewHolder.creationDateView.setText("№ " + issue.getDisplayId());
            else
                viewHolder.creationDateView.setText(viewHolder.creationDateView.getText() + ", № " + issue.getDisplayId());
        }
    }

    /**
     * The unseen marker shows only for unseen issues, and only when the behaviour allows it.
     */
    private void displayUnSeenIfNeeded(Context context, ViewHolder viewHolder, Issue issue) {
        if (behaviour.availableToDisplayUnSeen()) {
            viewHolder.unseenTextView.setVisibility(issue.isSeen() ? View.INVISIBLE : View.VISIBLE);
        } else {
            viewHolder.unseenTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * RecyclerView entry point. The cast holds because onCreateViewHolder always creates this
     * adapter's ViewHolder.
     */
    @Override
    public void onBindViewHolder(AbstractAdapter.ViewHolder holder, int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }

    /**
     * Стандартный класс ViewHolder
     */
    protected static class ViewHolder extends AbstractAdapter.ViewHolder {

        View headerView;
        SmartSpaceTextView locationView;
        SmartSpaceTextView issueTypeView;
        View dividerView;
        SmartSpaceTextView creationDateView;
        SmartSpaceTextView ratingCountView;
        ImageView ratingIconView;
        ImageView statusIconView;
        TextView unseenTextView;
        View progressParentView;
        /**
         * The R.id.item child inside the row; the click listener is attached to this view.
         */
        public View itemView;

        public ViewHolder(View view) {
            super(view);
            itemView = view.findViewById(org.zalvelix.smartbc.R.id.item);
            headerView = view.findViewById(org.zalvelix.smartbc.R.id.list_padding_top);
            dividerView = view.findViewById(org.zalvelix.smartbc.R.id.divider);
            // This id comes from ru.sbcs.prodom.R, while the other lookups use
            // org.zalvelix.smartbc.R.
            progressParentView = view.findViewById(R.id.progress_bar);
            issueTypeView = (SmartSpaceTextView) view.findViewById(org.zalvelix.smartbc.R.id.issue_type_text_view);
            locationView = (SmartSpaceTextView) view.findViewById(org.zalvelix.smartbc.R.id.issue_location_text_view);
            creationDateView = (SmartSpaceTextView) view.findViewById(org.zalvelix.smartbc.R.id.date_creation_text_view);
            ratingCountView = (SmartSpaceTextView) view.findViewById(org.zalvelix.smartbc.R.id.label_rating_text_view);
            ratingIconView = (ImageView) view.findViewById(org.zalvelix.smartbc.R.id.ic_rating_image_view);
            statusIconView = (ImageView) view.findViewById(org.zalvelix.smartbc.R.id.ic_status_image_view);
            unseenTextView = (TextView) view.findViewById(org.zalvelix.smartbc.R.id.importance_text_view);
        }
    }
}
