/*
 * A yes/no answer attached to another field, built from that field's attribute and keeping a
 * reference to the reviewed field.
 */
package org.zalvelix.smartbc.field;

import com.google.common.base.Objects;

public class ReviewField extends BooleanField {
    private final Field fieldToReview;

    public ReviewField(Field fieldToReview) {
        super(fieldToReview.getAttribute());
        this.fieldToReview = fieldToReview;
    }

    public Field getFieldToReview() {
        return fieldToReview;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ReviewField that = (ReviewField) o;

        // Two review fields are equal only when their reviewed fields are equal as well as their
        // own boolean state.
        return Objects.equal(fieldToReview, that.fieldToReview);

    }

    @Override
    public int hashCode() {
        return Objects.hashCode(super.hashCode(), fieldToReview);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ReviewField{");
        sb.append("fieldToReview=").append(fieldToReview);
        sb.append("} ").append(super.toString());
        return sb.toString();
    }
}
