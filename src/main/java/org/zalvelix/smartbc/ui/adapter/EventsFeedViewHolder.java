/*
 * Binds one event of the events feed into a recycled row view, clearing and refilling the shared
 * title, description, status and rating views on each call. The constructor finds the child views
 * and wires a click on the inner item view to the callback, passing the current adapter position.
 * bind sets the importance marker, date, icon and dividers common to all events, then switches on
 * the event's type string to one per-type method, which may overwrite the date and chooses the
 * status icon, tint and rating. Whether an issue shows its number and overdue tint depends on the
 * account's roles and management company.
 */
package org.zalvelix.smartbc.ui.adapter;

import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

import org.zalvelix.common.c300.ExternalBillEventPayload;
import org.zalvelix.common.interfaces.CallbackHandler;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.Activity;
import org.zalvelix.common.model.Announcement;
import org.zalvelix.common.model.Event;
import org.zalvelix.common.model.issue.Issue;
import org.zalvelix.common.model.issue.IssueType;
import org.zalvelix.common.model.response.BillResponse;
import org.zalvelix.common.model.store.StoreOrder;
import org.zalvelix.common.utils.DateUtils;
import org.zalvelix.smartbc.R;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.image.ImageLoader;

public class EventsFeedViewHolder extends RecyclerView.ViewHolder {

    /**
     * Shadows ViewHolder.itemView with the inner view found by R.id.itemView; the click listener,
     * the tag and the itemView.getContext() lookups in this class all use this inner view, not the
     * root passed to the constructor.
     */
    public View itemView;
    /**
     * Public, and reset to GONE on every bind.
     */
    public ProgressBar progressBar;

    private TextView dateTextView, titleTextView, descriptionTextView, ratingTextView;
    private ImageView importanceView, iconImageView, statusImageView, ratingImageView;
    private View ratingView;
    private View divider, divider_short;

    private DateFormat shortDateFormat;
    /**
     * Formats announcement start and end dates; whether the two formatted strings are equal
     * decides if one date or a period is shown.
     */
    private final DateFormat announcementDateFormat;
    private ImageLoader imageLoader;
    private IAccount account;
    /**
     * Receives the adapter position of the clicked row.
     */
    private CallbackHandler<Integer> itemClickListener;


    /**
     * True only for an authorized responsible or executive account whose management company id is
     * positive and equal to the issue's. Example: account company 7 and issue company 7 give true;
     * account company 0 gives false even for an issue with company 0, so an unset id never
     * matches.
     */
    private boolean availableToDisplayOverdueProperty(Issue issue) {
        return account.isAuthorized() &&
                (account.isResponsible() || account.isExecutive()) &&
                (account.getManagementCompanyId() > 0) &&
                account.getManagementCompanyId() == issue.getManagementCompanyId();
    }

    EventsFeedViewHolder(View itemView, DateFormat shortDateFormat, DateFormat announcementDateFormat,
                         ImageLoader imageLoader, IAccount account, CallbackHandler<Integer> itemClickListener) {
        super(itemView);
        // Looks up the inner view rather than using the root, so the click listener below attaches
        // to that child.
        this.itemView = itemView.findViewById(R.id.itemView);
        this.progressBar = (ProgressBar) itemView.findViewById(R.id.remove_progress);
        this.shortDateFormat = shortDateFormat;
        this.announcementDateFormat = announcementDateFormat;
        this.imageLoader = imageLoader;
        this.itemClickListener = itemClickListener;
        this.account = account;

        dateTextView = (TextView) itemView.findViewById(R.id.date_text_view);
        titleTextView = (TextView) itemView.findViewById(ru.sbcs.prodom.R.id.title_text_view);
        descriptionTextView = (TextView) itemView.findViewById(ru.sbcs.prodom.R.id.description_text_view);
        ratingTextView = (TextView) itemView.findViewById(R.id.rating_text_view);
        importanceView = (ImageView) itemView.findViewById(R.id.importance_view);
        iconImageView = (ImageView) itemView.findViewById(R.id.icon_image_view);
        statusImageView = (ImageView) itemView.findViewById(R.id.status_image_view);
        ratingImageView = (ImageView) itemView.findViewById(R.id.rating_image_view);
        ratingView = itemView.findViewById(R.id.rating_layout);
        divider = itemView.findViewById(R.id.divider);
        divider_short = itemView.findViewById(R.id.divider_short);
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time, so a recycled holder reports the item it
                // currently shows.
                itemClickListener.callback(getAdapterPosition());
            }
        });
    }


    /**
     * Returns the currently bound title, or an empty string when the view or its text is null.
     */
    public String getItemViewTitle(){
        if(titleTextView != null && titleTextView.getText() != null){
            return titleTextView.getText().toString();
        }
        return "";
    }

    void bind(Event event, boolean isSingleView) {
        // Important wins over unseen: an important event always gets the attention tint, while an
        // unseen one gets the primary tint only when its seen flag may be displayed.
        if (event.getImportant()) {
            importanceView.setVisibility(View.VISIBLE);
            importanceView.getBackground().setColorFilter(ContextCompat.getColor(importanceView.getContext(), ru.sbcs.prodom.R.color.attention), PorterDuff.Mode.SRC_ATOP);
        } else {
            if (!event.getSeen() && event.canDisplaySeenFlag()) {
                importanceView.setVisibility(View.VISIBLE);
                importanceView.getBackground().setColorFilter(ContextCompat.getColor(importanceView.getContext(), ru.sbcs.prodom.R.color.primary), PorterDuff.Mode.SRC_ATOP);
            } else {
                // INVISIBLE rather than GONE keeps the marker's space in the layout.
                importanceView.setVisibility(View.INVISIBLE);
            }
        }

        // If the creation date cannot be parsed, the date text is not touched; sent_issue events
        // later overwrite it with the issue's own date.
        Date creationDate = DateUtils.parseApiFormat(event.getCreationDate());
        if (creationDate != null) {
            dateTextView.setText(DateUtils.smartFormat(itemView.getContext(), creationDate.getTime()));
        }
        // Loads the preview URL when AndroidUtils.isProdom() is true and the full icon URL
        // otherwise, with the review placeholder drawable as the fallback argument.
        imageLoader.display(AndroidUtils.isProdom() ? event.getIconPreviewUrl() : event.getIconUrl(), iconImageView, null, ru.sbcs.prodom.R.drawable.ic_action_placeholder_review);

        // A single-event view shows neither divider; a list row shows both.
        divider.setVisibility(isSingleView ? View.GONE : View.VISIBLE);
        divider_short.setVisibility(isSingleView ? View.GONE : View.VISIBLE);

        // Stores the event id on the inner view.
        itemView.setTag(event.getId());

        // Reset on every bind because a recycled holder may still be showing the progress bar.
        progressBar.setVisibility(View.GONE);

        // The type string picks the branch. A known type with a null payload skips the branch, so
        // title, description, status and rating stay cleared as set here.
        titleTextView.setText(null);
        descriptionTextView.setText(null);
        statusImageView.setVisibility(View.GONE);
        ratingView.setVisibility(View.GONE);
        switch (event.getType()) {
            case "announcement":
                if(event.getAnnouncement() != null){
                    bindAnnouncementType(event.getAnnouncement());
                }
                break;
            case "order":
                if (event.getOrder() != null) {
                    bindOrderType(event.getOrder());
                }
                break;
            case "activity":
                if (event.getActivity() != null) {
                    bindActivityType(event.getActivity(), event);
                }
                break;
            case "paid_bill":
                if (event.getBill() != null) {
                    bindBillType(event.getBill());
                }
                break;
            case "paid_external_bill":
                if (event.getExternalBill() != null) {
                    bindExternalBillType(event.getExternalBill());
                }
                break;
            case "sent_issue":
                if (event.getIssue() != null) {
                    bindIssueType(event.getIssue());
                }
                break;

            // An unrecognized type string also clears the icon image set above, since
            // bindUnknownType sets the drawable to null.
            default:
                bindUnknownType();
        }
    }

    /**
     * Splits the paid amount into whole and fractional parts by dividing by 100, e.g. 12345 gives
     * 123 and 45. The rating layout appears only for a positive rating.
     */
    private void bindOrderType(StoreOrder order) {
        titleTextView.setText(itemView.getContext().getString(ru.sbcs.prodom.R.string.store_event_title, order.getDisplayId()));
        descriptionTextView.setText(itemView.getContext().getString(ru.sbcs.prodom.R.string.store_event_description, order.getPaidAmount() / 100, order.getPaidAmount() % 100));
        statusImageView.setVisibility(View.VISIBLE);
        setStatusIconForOrderEvent(order);
        if (order.getRating() > 0) {
            ratingView.setVisibility(View.VISIBLE);
            ratingTextView.setText(Integer.toString(order.getRating()));
        } else {
            ratingView.setVisibility(View.GONE);
        }
    }

    /**
     * The title is fixed. The description names the utility bill's period, parsed from the bill
     * details and formatted as month and year. Rating is never shown for bills.
     */
    private void bindBillType(BillResponse bill) {
        titleTextView.setText(ru.sbcs.prodom.R.string.payment_title_bill_paid);
        Date periodDate = DateUtils.parseBillPeriodFormat(bill.getDetails().getUtilityBill().getPeriod());
        String periodString = DateUtils.PERIOD_MONTH_YEAR_FORMAT.format(periodDate);
        descriptionTextView.setText(descriptionTextView.getContext().getString(ru.sbcs.prodom.R.string.payment_period_title, periodString));
        statusImageView.setVisibility(View.VISIBLE);
        setStatusIconForBillEvent(bill);
        ratingView.setVisibility(View.GONE);
    }

    /**
     * Unlike paid bills, this payload carries a period date directly, and the status is always the
     * done icon with the ok tint.
     */
    private void bindExternalBillType(ExternalBillEventPayload externalBill) {
        titleTextView.setText(ru.sbcs.prodom.R.string.payment_title_bill_paid);
        String periodString = DateUtils.PERIOD_MONTH_YEAR_FORMAT.format(externalBill.getPeriod());
        descriptionTextView.setText(descriptionTextView.getContext().getString(ru.sbcs.prodom.R.string.payment_period_title, periodString));
        statusImageView.setVisibility(View.VISIBLE);
        statusImageView.setImageResource(ru.sbcs.prodom.R.drawable.ic_event_done_14dp);
        statusImageView.setColorFilter(ContextCompat.getColor(itemView.getContext(), ru.sbcs.prodom.R.color.payment_status_ok));
        ratingView.setVisibility(View.GONE);
    }

    /**
     * paid and paid_externally give the done icon in the ok tint, processing gives the same icon
     * in the in-process tint, and any other status gives the error icon in the failed tint.
     */
    private void setStatusIconForBillEvent(BillResponse bill) {
        switch (bill.getStatus()) {
            case "paid":
            case "paid_externally":
                statusImageView.setImageResource(ru.sbcs.prodom.R.drawable.ic_event_done_14dp);
                statusImageView.setColorFilter(ContextCompat.getColor(itemView.getContext(), ru.sbcs.prodom.R.color.payment_status_ok));
                break;
            case "processing":
                statusImageView.setImageResource(ru.sbcs.prodom.R.drawable.ic_event_done_14dp);
                statusImageView.setColorFilter(ContextCompat.getColor(itemView.getContext(), ru.sbcs.prodom.R.color.payment_status_in_process));
                break;
            default:
                statusImageView.setImageResource(ru.sbcs.prodom.R.drawable.ic_event_error_14dp);
                statusImageView.setColorFilter(ContextCompat.getColor(itemView.getContext(), ru.sbcs.prodom.R.color.payment_status_failed));
        }
    }

    /**
     * delivered gives the done icon in the ok tint, processing gives the progress icon with colour
     * 0, and anything else gives the error icon in the failed tint. Colour 0 is a fully
     * transparent SRC_ATOP filter: the drawable keeps its own colours, and any tint left from an
     * earlier bind is replaced.
     */
    private void setStatusIconForOrderEvent(StoreOrder order) {
        switch (order.getStatus()) {
            case "delivered":
                statusImageView.setImageResource(ru.sbcs.prodom.R.drawable.ic_event_done_14dp);
                statusImageView.setColorFilter(ContextCompat.getColor(itemView.getContext(), ru.sbcs.prodom.R.color.payment_status_ok));
                break;
            case "processing":
                statusImageView.setImageResource(ru.sbcs.prodom.R.drawable.ic_event_progress_14dp);
                statusImageView.setColorFilter(0);
                break;
            default:
                statusImageView.setImageResource(ru.sbcs.prodom.R.drawable.ic_event_error_14dp);
                statusImageView.setColorFilter(ContextCompat.getColor(itemView.getContext(), ru.sbcs.prodom.R.color.payment_status_failed));
        }
    }

    private void bindIssueType(Issue issue) {
        // Replaces the date set in bind with the issue's own creation date.
        dateTextView.setText(DateUtils.smartFormat(itemView.getContext(), issue.getCreationDate().getTime()));
        // Managers, responsible and executive users see the display id appended, e.g. display id
        // 42 adds ", № 42". This check is wider than the overdue one, which leaves out plain
        // managers.
        if (account.isAuthorized() && (account.isManager() || account.isResponsible() || account.isExecutive())) {
            dateTextView.setText(dateTextView.getText() + ", № " + issue.getDisplayId());
        }

        IssueType issueType = issue.getIssueType();
        titleTextView.setText(issueType.getName());
        descriptionTextView.setText(issue.getLocation().getName());
        statusImageView.setVisibility(View.VISIBLE);
        setStatusIconForIssueEvent(issue);
        // The rating layout appears only for a rated review.
        if (issue.getReview().getRatingStatus() == Issue.RatingStatus.RATED) {
            ratingView.setVisibility(View.VISIBLE);
            ratingTextView.setText(Integer.toString(issue.getReview().getRating()));
        } else {
            ratingView.setVisibility(View.GONE);
        }
    }

    /**
     * Closed issues get the done icon in the closed tint. Open ones get the progress icon, tinted
     * as overdue only when the issue is overdue and availableToDisplayOverdueProperty allows it,
     * otherwise given the transparent colour 0.
     */
    private void setStatusIconForIssueEvent(Issue issue) {
        if (issue.getStatus() == Issue.Status.CLOSED) {
            statusImageView.setImageResource(ru.sbcs.prodom.R.drawable.ic_event_done_14dp);
            statusImageView.setColorFilter(ContextCompat.getColor(itemView.getContext(), ru.sbcs.prodom.R.color.icon_mask_issue_closed));
        } else {
            if (issue.isOverdue() && availableToDisplayOverdueProperty(issue)) {
                statusImageView.setImageResource(ru.sbcs.prodom.R.drawable.ic_event_progress_14dp);
                statusImageView.setColorFilter(ContextCompat.getColor(itemView.getContext(), ru.sbcs.prodom.R.color.issue_status_color_overdue));
            } else {
                statusImageView.setImageResource(ru.sbcs.prodom.R.drawable.ic_event_progress_14dp);
                statusImageView.setColorFilter(0);
            }
        }
    }

    /**
     * Payment activities describe the deadline using the event's expire date, not a field of the
     * activity; if that date does not parse, the description is cleared and the switch exits.
     * Other activity types show the location name from the activity's params.
     */
    private void bindActivityType(Activity activity, Event event) {
        titleTextView.setText(activity.getName());
        switch (activity.getType()) {
            case "pay_bill":
            case "pay_external_bill":
                Date expireDate = DateUtils.parseApiFormat(event.getExpireDate());
                if (expireDate == null) {
                    descriptionTextView.setText(null);
                    break;
                }
                String tillDate = DateUtils.DAY_MONTH_YEAR_FORMAT.format(expireDate);
                String tillText = descriptionTextView.getContext().getString(ru.sbcs.prodom.R.string.payment_till, tillDate);
                descriptionTextView.setText(tillText);
                break;
            default:
                descriptionTextView.setText(activity.getParams().getLocationName());
        }
        statusImageView.setVisibility(View.GONE);
        ratingView.setVisibility(View.GONE);
    }

    /**
     * With no start date the description is empty, and with only a start it is that date. With
     * both, it is one date when the two formatted strings match (e.g. two times on the same day
     * with a date-only format), and otherwise the period string built from both.
     */
    private void bindAnnouncementType(Announcement announcement) {
        titleTextView.setText(announcement.getTitle());
        statusImageView.setVisibility(View.GONE);
        ratingView.setVisibility(View.GONE);
        if (announcement.getStartDate() != null) {
            String startDateText = announcementDateFormat.format(DateUtils.toLocaleDate(announcement.getStartDate()));
            if (announcement.getEndDate() != null) {
                String endDateText = announcementDateFormat.format(DateUtils.toLocaleDate(announcement.getEndDate()));
                if (startDateText.equals(endDateText)) {
                    descriptionTextView.setText(startDateText);
                } else {
                    String periodText = descriptionTextView.getContext().getString(ru.sbcs.prodom.R.string.announcement_period, startDateText, endDateText);
                    descriptionTextView.setText(periodText);
                }
            } else {
                descriptionTextView.setText(startDateText);
            }
        } else {
            descriptionTextView.setText(null);
        }
    }

    /**
     * Shows the not-supported title and also drops the icon set by imageLoader.display in bind.
     */
    private void bindUnknownType() {
        titleTextView.setText(ru.sbcs.prodom.R.string.event_does_not_supported);
        descriptionTextView.setText(null);
        iconImageView.setImageDrawable(null);
        statusImageView.setVisibility(View.GONE);
        ratingView.setVisibility(View.GONE);
    }

}
