/*
 * Holds one issue record and moves it between Android components as a Parcel. The Parcel
 * constructor and writeToParcel handle the same fields in the same order, so they must change
 * together. Most members are plain setters and getters. The query helpers read status, executors
 * and the attribute list. The inventory-audit and order accessors reach into that attribute list
 * through a key from the issue type. The nested enums turn server strings into constants, falling
 * back to a default value when the string is unknown.
 */
package org.zalvelix.common.model.issue;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.AbstractModel;
import org.zalvelix.common.model.account.Account;
import org.zalvelix.common.model.inventory.InventoryAudit;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.common.model.sales.OrderInfo;

/**
 * Model of an issue. It is Parcelable so it can travel through Android components. Its equals and
 * hashCode cover the same fields, so they must be edited together.
 */
public class Issue extends AbstractModel implements Parcelable {

    /**
     * These three ids start at -1 until a setter or the parcel assigns them.
     */
    private long displayId = -1;
    private long authorId = -1;
    private long slaId = -1;
    /**
     * Starts as UNKNOWN rather than null. The status checks further down compare it with ==.
     */
    private Status status = Status.UNKNOWN;

    /**
     * Raw executor ids, kept alongside the executors list of Account objects. Nothing here keeps
     * the two in sync.
     */
    private long[] executorIds;
    private long[] prevExecutorIds;

    private boolean seen;
    private boolean overdue;

    private boolean accident;
    private boolean accidentEffectCreated;

    private Location location;
    private IssueType issueType;

    private int currentStep;

    private Date creationDate;
    private Date closeDate;
    private Date closeUpDate;

    private String comment;
    private String commentToExecutor;
    private String mcComment;
    private String mobile;

    private Account author;
    private List<Account> executors;
    private List<Account> prevExecutors;

    /**
     * Carried through the parcel, but not part of equals or hashCode.
     */
    private List<IssueTransaction> transactions;

    private long managementCompanyId;
    private IssueReview review;
    /**
     * Held as ArrayList rather than List because it is parceled with writeSerializable. Every
     * attribute value must therefore be Serializable at runtime for parceling to work.
     */
    private ArrayList<Attribute> attributes;
    private ArrayList<Attribute> reviewAttributes;

    private boolean printable;

    public Issue() {
    }

    /**
     * Rebuilds an issue from a parcel in exactly the order writeToParcel wrote it. Any field
     * added, removed or moved in one method must change at the same spot in the other, or every
     * later read gets the wrong bytes. The id is the inherited field from AbstractModel.
     */
    protected Issue(Parcel in) {
        id = in.readLong();
        displayId = in.readLong();
        authorId = in.readLong();
        slaId = in.readLong();
        executorIds = in.createLongArray();
        prevExecutorIds = in.createLongArray();
        // Booleans travel as single bytes, and any nonzero byte reads back as true.
        seen = in.readByte() != 0;
        overdue = in.readByte() != 0;
        accident = in.readByte() != 0;
        accidentEffectCreated = in.readByte() != 0;
        location = in.readParcelable(Location.class.getClassLoader());
        issueType = in.readParcelable(IssueType.class.getClassLoader());
        comment = in.readString();
        commentToExecutor = in.readString();
        mcComment = in.readString();
        mobile = in.readString();
        author = in.readParcelable(Account.class.getClassLoader());
        executors = in.createTypedArrayList(Account.CREATOR);
        prevExecutors = in.createTypedArrayList(Account.CREATOR);
        transactions = in.createTypedArrayList(IssueTransaction.CREATOR);
        managementCompanyId = in.readLong();
        // These unchecked casts rely on writeToParcel having written exactly these types at these
        // positions.
        attributes = (ArrayList<Attribute>) in.readSerializable();
        closeDate = (Date) in.readSerializable();
        closeUpDate = (Date) in.readSerializable();
        creationDate = (Date) in.readSerializable();
        reviewAttributes = (ArrayList<Attribute>) in.readSerializable();
        status = (Status) in.readSerializable();
        review = (IssueReview) in.readSerializable();
        printable = in.readByte() != 0;
        currentStep = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(displayId);
        dest.writeLong(authorId);
        dest.writeLong(slaId);
        dest.writeLongArray(executorIds);
        dest.writeLongArray(prevExecutorIds);
        dest.writeByte((byte) (seen ? 1 : 0));
        dest.writeByte((byte) (overdue ? 1 : 0));
        dest.writeByte((byte) (accident ? 1 : 0));
        dest.writeByte((byte) (accidentEffectCreated ? 1 : 0));
        dest.writeParcelable(location, flags);
        dest.writeParcelable(issueType, flags);
        dest.writeString(comment);
        dest.writeString(commentToExecutor);
        dest.writeString(mcComment);
        dest.writeString(mobile);
        dest.writeParcelable(author, flags);
        dest.writeTypedList(executors);
        dest.writeTypedList(prevExecutors);
        dest.writeTypedList(transactions);
        dest.writeLong(managementCompanyId);
        dest.writeSerializable(attributes);
        dest.writeSerializable(closeDate);
        dest.writeSerializable(closeUpDate);
        dest.writeSerializable(creationDate);
        dest.writeSerializable(reviewAttributes);
        dest.writeSerializable(status);
        dest.writeSerializable(review);
        dest.writeByte((byte) (printable ? 1 : 0));
        dest.writeInt(currentStep);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this factory to rebuild issues and issue arrays from parcels. It just delegates
     * to the protected constructor.
     */
    public static final Creator<Issue> CREATOR = new Creator<Issue>() {
        @Override
        public Issue createFromParcel(Parcel in) {
            return new Issue(in);
        }

        @Override
        public Issue[] newArray(int size) {
            return new Issue[size];
        }
    };

    /**
     * Maps the flag onto two statuses: true gives IN_PROGRESS and false gives MODERATION. The
     * status held before the call is not restored.
     */
    public void setInProgress(boolean inProgress) {
        this.status = (inProgress ? Status.IN_PROGRESS : Status.MODERATION);
    }

    public void setDisplayId(long displayId) {
        this.displayId = displayId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public void setExecutorIds(long[] executorIds) {
        this.executorIds = executorIds;
    }

    public void setPrevExecutorIds(long[] prevExecutorIds) {
        this.prevExecutorIds = prevExecutorIds;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public void setOverdue(boolean overdue) {
        this.overdue = overdue;
    }

    public void setAccident(boolean accident) {
        this.accident = accident;
    }

    public void setAccidentEffectCreated(boolean accidentEffectCreated) {
        this.accidentEffectCreated = accidentEffectCreated;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setIssueType(IssueType issueType) {
        this.issueType = issueType;
    }

    public void setSlaId(long slaId) {
        this.slaId = slaId;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setCloseDate(Date closeDate) {
        this.closeDate = closeDate;
    }

    public void setCloseUpDate(Date closeUpDate) {
        this.closeUpDate = closeUpDate;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentToExecutor(String commentToExecutor) {
        this.commentToExecutor = commentToExecutor;
    }

    public void setMcComment(String mcComment) {
        this.mcComment = mcComment;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setAuthor(Account author) {
        this.author = author;
    }

    public void setExecutors(List<Account> executors) {
        this.executors = executors;
    }

    public void setPrevExecutors(List<Account> prevExecutors) {
        this.prevExecutors = prevExecutors;
    }

    public void setTransactions(List<IssueTransaction> transactions) {
        this.transactions = transactions;
    }

    public void setAttributes(ArrayList<Attribute> attributes) {
        this.attributes = attributes;
    }

    public void setReviewAttributes(ArrayList<Attribute> reviewAttributes) {
        this.reviewAttributes = reviewAttributes;
    }

    public void setManagementCompanyId(long managementCompanyId) {
        this.managementCompanyId = managementCompanyId;
    }

    public void setReview(IssueReview review) {
        this.review = review;
    }

    public void setPrintable(boolean printable) {
        this.printable = printable;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public List<Account> getExecutors() {
        return executors;
    }

    /**
     * True as soon as any executor reports isPicker. A null or empty executor list gives false
     * without looping.
     */
    public boolean isPickingTask() {
        if (hasExecutors()) {
            for (IAccount account : getExecutors()) {
                if (account.isPicker()) {
                    return true;
                }
            }
        }
        return false;
    }

    public long getDisplayId() {
        return displayId;
    }

    public long[] getExecutorIds() {
        return executorIds;
    }

    public long[] getPrevExecutorIds() {
        return prevExecutorIds;
    }

    public boolean isSeen() {
        return seen;
    }

    public boolean isOverdue() {
        return overdue;
    }

    public boolean isAccident() {
        return accident;
    }

    public boolean isAccidentEffectCreated() {
        return accidentEffectCreated;
    }

    public Location getLocation() {
        return location;
    }

    public IssueType getIssueType() {
        return issueType;
    }

    public long getSlaId() {
        return slaId;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getCloseDate() {
        return closeDate;
    }

    public Date getCloseUpDate() {
        return closeUpDate;
    }

    public String getComment() {
        return comment;
    }

    public Status getStatus() {
        return status;
    }

    public Account getAuthor() {
        return author;
    }

    /**
     * The supervisor is taken to be the first previous executor. This returns null when that list
     * is null or empty.
     */
    public Account getSuperVisor() {
        return hasSuperVisor() ? prevExecutors.get(0) : null;
    }

    public List<IssueTransaction> getTransactions() {
        return transactions;
    }

    public ArrayList<Attribute> getAttributes() {
        return attributes;
    }

    public ArrayList<Attribute> getReviewAttributes() {
        return reviewAttributes;
    }

    public long getManagementCompanyId() {
        return managementCompanyId;
    }

    public IssueReview getReview() {
        return review;
    }

    public boolean isPrintable() {
        return printable;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    /**
     * The four status checks compare the enum with ==, which works because status is never null
     * unless setStatus or the parcel puts null there.
     */
    public boolean isOnModeration() {
        return Status.MODERATION == status;
    }

    public boolean isOnCheck() {
        return Status.ON_CHECK == status;
    }

    public boolean isInProgress() {
        return Status.IN_PROGRESS == status;
    }

    public boolean isClosed() {
        return Status.CLOSED == status;
    }

    public boolean isIssueTypeDefined() {
        return issueType != null;
    }

    /**
     * A location whose id is 0 or less counts as undefined even when the object is present.
     */
    public boolean isLocationDefined() {
        return location != null && location.getId() > 0;
    }

    public boolean isCreationDateDefined() {
        return creationDate != null;
    }

    public boolean isCloseDateDefined() {
        return closeDate != null;
    }

    public boolean isCloseUpDateDefined() {
        return closeUpDate != null;
    }

    public boolean hasAuthor() {
        return author != null;
    }

    /**
     * A review with rating 0 counts as having no rating.
     */
    public boolean hasRating() {
        return review != null && review.rating > 0;
    }

    public boolean hasExecutors() {
        return executors != null && !executors.isEmpty();
    }

    public boolean hasPrevExecutors() {
        return prevExecutors != null && !prevExecutors.isEmpty();
    }

    public boolean hasTransactions() {
        return transactions != null && !transactions.isEmpty();
    }

    /**
     * Has the same meaning as hasPrevExecutors, to match getSuperVisor reading the first previous
     * executor.
     */
    public boolean hasSuperVisor() {
        return hasPrevExecutors();
    }

    public boolean hasValueForAttributeWithName(String internalName) {
        return hasValueForAttributeWithName(getAttributes(), internalName);
    }

    /**
     * False for a null or empty list, for no match, and for a match whose value is null. For
     * example, a list holding only ("Priority", null) gives false for "priority".
     */
    public static boolean hasValueForAttributeWithName(List<Attribute> attributes, String internalName) {
        if (attributes != null && !attributes.isEmpty()) {
            Attribute attribute = getAttributeWithName(attributes, internalName);
            return attribute != null && attribute.getValue() != null;
        } else {
            return false;
        }
    }

    /**
     * Returns the first attribute whose internal name matches while ignoring case, so "ORDER"
     * finds "order". It returns null when nothing matches. The list must not be null; callers such
     * as hasValueForAttributeWithName check that first.
     */
    public static Attribute getAttributeWithName(List<Attribute> attributes, String internalName) {
        for (Attribute attr : attributes) {
            if (attr.getInternalName().equalsIgnoreCase(internalName)) {
                return attr;
            }
        }
        return null;
    }

    /**
     * Scans the type's attribute definitions for the given action. It returns true at the first
     * one that is required for that action but cannot be rendered. An empty list gives false.
     */
    public static boolean hasUnknownRequiredAttribute(List<IssueTypeAttribute> issueTypeAttributes, IssueTypeAttribute.Action.ActionType actionType) {
        for (IssueTypeAttribute attr : issueTypeAttributes) {
            if (attr.isRequiredFor(actionType)) {
                if (!attr.canBeRendered()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The attribute key comes from the issue type, so issueType must be set before this is called.
     * It returns null when the type has no key, when there are no attributes, when no attribute
     * matches, or when the value is not an InventoryAudit.
     */
    public InventoryAudit getInventoryAudit() {
        String name = issueType.getInventoryAuditAttrKey();
        if (name != null && attributes != null) {
            Attribute attribute = getAttributeWithName(attributes, name);
            if (attribute != null && attribute.getValue() != null && attribute.getValue() instanceof InventoryAudit) {
                return (InventoryAudit) attribute.getValue();
            }
        }
        return null;
    }

    /**
     * Only updates an attribute that already exists under the type's key and never adds a new one.
     * With no key, or no matching attribute, the call does nothing. issueType must be non-null.
     */
    public void setInventoryAudit(InventoryAudit audit) {
        String name = issueType.getInventoryAuditAttrKey();
        if (name != null) {
            Attribute attribute = getAttributeWithName(attributes, name);
            if (attribute != null) {
                attribute.setValue(audit);
            }
        }
    }

    /**
     * Uses the same lookup as getInventoryAudit, with the type's order key. A value of any other
     * class gives null instead of a cast failure.
     */
    public OrderInfo getOrderInfo() {
        String name = issueType.getOrderAttrKey();
        if (name != null && attributes != null) {
            Attribute attribute = getAttributeWithName(attributes, name);
            if (attribute != null && attribute.getValue() != null && attribute.getValue() instanceof OrderInfo) {
                return (OrderInfo) attribute.getValue();
            }
        }
        return null;
    }

    /**
     * Replaces the value of an existing order attribute in place. Because Attribute objects are
     * shared by reference, the change is visible to anyone holding the attribute list.
     */
    public void setOrderInfo(OrderInfo orderInfo) {
        String name = issueType.getOrderAttrKey();
        if (name != null) {
            Attribute attribute = getAttributeWithName(attributes, name);
            if (attribute != null) {
                attribute.setValue(orderInfo);
            }
        }
    }

    /**
     * Returns null, not an empty string, when there are no executors. Callers must handle null.
     */
    public String executorsToString() {
        if (!hasExecutors()) {
            return null;
        }
        return Account.toString(executors);
    }

    public String prevExecutorsToString() {
        if (!hasPrevExecutors()) {
            return null;
        }
        return Account.toString(prevExecutors);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Issue)) return false;

        Issue issue = (Issue) o;

        return id == issue.id
                && authorId == issue.authorId
                && slaId == issue.slaId
                && (review == null ? issue.review == null : issue.review != null && review.rating == issue.review.rating)
                && seen == issue.seen
                && overdue == issue.overdue
                && accident == issue.accident
                && accidentEffectCreated == issue.accidentEffectCreated
                && !(location != null ? !location.equals(issue.location) : issue.location != null)
                && !(issueType != null ? !issueType.equals(issue.issueType) : issue.issueType != null)
                && !(executorIds != null ? !Arrays.equals(executorIds, issue.executorIds) : issue.executorIds != null)
                && !(prevExecutorIds != null ? !Arrays.equals(prevExecutorIds, issue.prevExecutorIds) : issue.prevExecutorIds != null)
                && !(executors != null ? !executors.equals(issue.executors) : issue.executors != null)
                && !(prevExecutors != null ? !prevExecutors.equals(issue.prevExecutors) : issue.prevExecutors != null)
                && !(author != null ? !author.equals(issue.author) : issue.author != null)
                && !(creationDate != null ? !creationDate.equals(issue.creationDate) : issue.creationDate != null)
                && !(closeDate != null ? !closeDate.equals(issue.closeDate) : issue.closeDate != null)
                && !(closeUpDate != null ? !closeUpDate.equals(issue.closeUpDate) : issue.closeUpDate != null)
                && !(comment != null ? !comment.equals(issue.comment) : issue.comment != null)
                && !(commentToExecutor != null ? !commentToExecutor.equals(issue.commentToExecutor) : issue.commentToExecutor != null)
                && !(mcComment != null ? !mcComment.equals(issue.mcComment) : issue.mcComment != null)
                && !(mobile != null ? !mobile.equals(issue.mobile) : issue.mobile != null)
                && !(status != null ? !status.equals(issue.status) : issue.status != null)
                && (review == null || !(review.ratingStatus != null ? !review.ratingStatus.equals(issue.review.ratingStatus) : issue.review.ratingStatus != null))
                && (review == null || review.ratingRequired == issue.review.ratingRequired)
                && managementCompanyId == issue.managementCompanyId
                && printable == issue.printable
                && currentStep == issue.currentStep;
    }

    @Override
    public int hashCode() {
        int result = (int) (16 + (512 + id));
        result = (int) (result + (result * 32 + authorId));
        result = (int) (result + (result * 32 + slaId));
        result = result + (result * 32 + (review == null ? 0 : review.rating));
        result = result + (result * 32 + (seen ? 1 : 0));
        result = result + (result * 32 + (overdue ? 1 : 0));
        result = result + (result * 32 + (accident ? 1 : 0));
        result = result + (result * 32 + (accidentEffectCreated ? 1 : 0));
        result = result + (result * 32 + ((location == null) ? 0 : location.hashCode()));
        result = result + (result * 32 + ((issueType == null) ? 0 : issueType.hashCode()));
        result = result + (result * 32 + ((executorIds == null) ? 0 : Arrays.hashCode(executorIds)));
        result = result + (result * 32 + ((prevExecutorIds == null) ? 0 : Arrays.hashCode(prevExecutorIds)));
        result = result + (result * 32 + ((executors == null) ? 0 : executors.hashCode()));
        result = result + (result * 32 + ((prevExecutors == null) ? 0 : prevExecutors.hashCode()));
        result = result + (result * 32 + ((author == null) ? 0 : author.hashCode()));
        result = result + (result * 32 + ((creationDate == null) ? 0 : creationDate.hashCode()));
        result = result + (result * 32 + ((closeDate == null) ? 0 : closeDate.hashCode()));
        result = result + (result * 32 + ((closeUpDate == null) ? 0 : closeUpDate.hashCode()));
        result = result + (result * 32 + ((comment == null) ? 0 : comment.hashCode()));
        result = result + (result * 32 + ((commentToExecutor == null) ? 0 : commentToExecutor.hashCode()));
        result = result + (result * 32 + ((mcComment == null) ? 0 : mcComment.hashCode()));
        result = result + (result * 32 + ((mobile == null) ? 0 : mobile.hashCode()));
        result = result + (result * 32 + ((status == null) ? 0 : status.hashCode()));
        result = result + (result * 32 + ((review != null && review.ratingRequired) ? 1 : 0));
        result = result + (result * 32 + ((review == null || review.ratingStatus == null) ? 0 : review.ratingStatus.hashCode()));
        result = (int) (result + (result * 32 + managementCompanyId));
        result = result + (result * 32 + (printable ? 1 : 0));
        result = result + (result * 32 + currentStep);
        return result;
    }

    /**
     * Names of issue actions. getValueOf maps anything it does not recognise to UNKNOWN.
     */
    public enum Action {
        VALIDATION_ERROR,
        SUBSTITUTION_START,
        PROCEED,
        RETURN,
        CREATE,
        UPDATE_SLA,
        RATE,
        ESCALATE,
        START_PROGRESS,
        NEW_ISSUE,
        STOP_PROGRESS,
        CLOSE,
        REVIEW,
        CONFIRMED,
        CLOSE_SMS,
        SUBSTITUTION_END,
        PASS,
        ASSIGN,
        UNKNOWN;

        /**
         * The name is upper-cased with Locale.ROOT so matching does not depend on the device
         * locale. For example, "close_sms" gives CLOSE_SMS. A null name (NullPointerException) or
         * an unknown name (IllegalArgumentException) is caught and gives UNKNOWN.
         */
        public static Action getValueOf(String name) {
            try {
                return Action.valueOf(Action.class, name.toUpperCase(Locale.ROOT));
            } catch (Exception ignored) {
                return Action.UNKNOWN;
            }
        }
    }

    public enum RatingStatus {
        UNKNOWN,
        NOT_RATED,
        RATED,
        REFUSED;

        /**
         * Parses without regard to case, so "rated" gives RATED. A null or unknown name falls back
         * to UNKNOWN.
         */
        public static RatingStatus getValueOf(String name) {
            try {
                return RatingStatus.valueOf(RatingStatus.class, name.toUpperCase(Locale.ROOT));
            } catch (Exception ignored) {
                return RatingStatus.UNKNOWN;
            }
        }
    }

    public enum GeolocationStatus {
        INSIDE,
        OUTSIDE,
        NOT_AVAILABLE;

        /**
         * Unlike the other parsers, the fallback here is NOT_AVAILABLE, because this enum has no
         * UNKNOWN constant. For example, "inside" gives INSIDE and "nowhere" gives NOT_AVAILABLE.
         */
        public static GeolocationStatus getValueOf(String name) {
            try {
                return GeolocationStatus.valueOf(GeolocationStatus.class, name.toUpperCase(Locale.ROOT));
            } catch (Exception ignored) {
                return GeolocationStatus.NOT_AVAILABLE;
            }
        }
    }

    public enum Status {
        UNKNOWN,
        MODERATION,
        ON_CHECK,
        IN_PROGRESS,
        REJECTED,
        CLOSED;

        /**
         * Parses without regard to case, so "in_progress" gives IN_PROGRESS. A null or unknown
         * name gives UNKNOWN, which none of the isOnModeration, isOnCheck, isInProgress or
         * isClosed checks accept.
         */
        public static Status getValueOf(String name) {
            try {
                return Status.valueOf(Status.class, name.toUpperCase(Locale.ROOT));
            } catch (Exception ignored) {
                return Status.UNKNOWN;
            }
        }
    }

    /**
     * A named attribute value on an issue. It is Serializable because whole attribute lists go
     * into the parcel with writeSerializable. The name and type are fixed at construction, while
     * the value can be replaced later.
     */
    public static class Attribute implements Serializable {

        private final String internalName;
        private final IssueTypeAttribute.Type type;
        /**
         * An untyped value. Callers test its class with instanceof, as the audit and order getters
         * do.
         */
        private Object value;

        public Attribute(String internalName, Object value, IssueTypeAttribute.Type type) {
            this.internalName = internalName;
            this.value = value;
            this.type = type;
        }

        /**
         * For values whose type is not known, the type is set to UNKNOWN instead of null.
         */
        public Attribute(String internalName, Object value) {
            this.internalName = internalName;
            this.value = value;
            this.type = IssueTypeAttribute.Type.UNKNOWN;
        }

        public String getInternalName() {
            return internalName;
        }

        public Object getValue() {
            return value;
        }

        public IssueTypeAttribute.Type getType() {
            return type;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }

    /**
     * Rating data for an issue. Issue reads these private fields directly, which Java allows for a
     * nested class. It is Serializable because it is parceled with writeSerializable.
     */
    public static class IssueReview implements Serializable {

        private int rating;
        private boolean ratingRequired;
        /**
         * This default is replaced by whatever the constructor receives, including null. equals
         * and hashCode treat a null status separately.
         */
        private RatingStatus ratingStatus = RatingStatus.UNKNOWN;

        public IssueReview(int rating, boolean ratingRequired, RatingStatus ratingStatus) {
            this.rating = rating;
            this.ratingRequired = ratingRequired;
            this.ratingStatus = ratingStatus;
        }

        public int getRating() {
            return rating;
        }

        public boolean isRatingRequired() {
            return ratingRequired;
        }

        public RatingStatus getRatingStatus() {
            return ratingStatus;
        }
    }
}
