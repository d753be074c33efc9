/*
 * Immutable value for one repayment row: a required id plus optional date, description and fee
 * texts. Equality, hashing and the debug string all cover the same four fields.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

public final class RepaymentListItem {

    public final String id;
    public final CharSequence date;
    public final CharSequence description;
    public final CharSequence feeDescription;

    /**
     * Only id is null-checked. The other three may be null, and Intrinsics.areEqual treats two
     * nulls as equal, so such items still compare correctly.
     */
    public RepaymentListItem(String id, String date, String description, String feeDescription) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.date = date;
        this.description = description;
        this.feeDescription = feeDescription;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RepaymentListItem)) {
            return false;
        }
        RepaymentListItem repaymentListItem = (RepaymentListItem) obj;
        // Fields are compared in order id, date, description, fee, and the first mismatch returns
        // false.
        if (!Intrinsics.areEqual(this.id, repaymentListItem.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, repaymentListItem.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, repaymentListItem.description)) {
            return false;
        }
        return Intrinsics.areEqual(this.feeDescription, repaymentListItem.feeDescription);
    }

    public final int hashCode() {
        CharSequence feeDescription = this.feeDescription;
        // The id hash times 31 is folded with date, then description, and the fee hash is added
        // last, or 0 when the fee is null.
        return (feeDescription == null ? 0 : feeDescription.hashCode()) + HashCombiner.combine(this.description, HashCombiner.combine(this.date, this.id.hashCode() * 31, 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("MinoliaPayRepaymentListItem(id=");
        sb.append(this.id);
        sb.append(", date=");
        sb.append(this.date);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", feeDescription=");
        return StringBuilders.appendAndClose(sb, this.feeDescription, ')');
    }
}
