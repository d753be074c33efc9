/*
 * Immutable list item for a draft repayment with an id and three optional text fields, compared
 * and hashed by all four values. The id must be non-null; date, description and feeDescription may
 * be null.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

public final class DraftRepaymentListItem {
    public final String id;
    public final CharSequence date;
    public final CharSequence description;

    public final CharSequence feeDescription;

    public DraftRepaymentListItem(String id, String date, String description, String feeDescription) {
        // Only id is checked; a null id throws here, while null texts are stored as given.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.date = date;
        this.description = description;
        this.feeDescription = feeDescription;
    }

    /**
     * Fields are compared in order id, date, description, feeDescription with null-aware equality;
     * the first mismatch returns false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof DraftRepaymentListItem)) {
            return false;
        } else {
            DraftRepaymentListItem that = (DraftRepaymentListItem) obj;
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.date, that.date)) {
                return false;
            } else if (!Intrinsics.areEqual(this.description, that.description)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.feeDescription, that.feeDescription);
            }
        }
    }

    @Override
    public final int hashCode() {
        // id is non-null by construction, so its hash is always safe to take; it is multiplied by
        // 31 before the other fields are folded in.
        int result = this.id.hashCode() * 31;
        int dateHash = HashCombiner.combine(date, result, 31);
        int descriptionHash = HashCombiner.combine(description, dateHash, 31);
        // A null feeDescription adds 0, so items differing only by a null versus an empty-hash fee
        // still follow equals consistently.
        return descriptionHash + (this.feeDescription == null ? 0 : this.feeDescription.hashCode());
    }

    @Override
    public final String toString() {
        return "PnplDraftRepaymentListItem(id=" + this.id + ", date=" + this.date + ", description=" + this.description + ", feeDescription=" + this.feeDescription + ')';
    }
}
