/*
 * Immutable value for one deposit sweep source. It keeps the id, type identifier, display name,
 * two dates and an image URL, and derives boolean flags from the type identifier once, at
 * construction. Equality and hashing use the six stored inputs, while ordering uses the id alone.
 */
package app.sdk;

import java.time.LocalDate;
import kotlin.jvm.internal.Intrinsics;

public final class DepositSweepType implements Comparable<DepositSweepType> {
    public final LocalDate createdDateTime;
    public final String depositSweepId;
    public final String displayName;
    public final String imageUrl;
    public final boolean isConnectedAccount;
    public final boolean isDebitCard;
    public final boolean isDirectDebitScheduled;
    public final boolean isFundingSource;
    public final boolean isIncome;
    public final LocalDate modifiedDateTime;
    public final String typeIdentifier;

    /**
     * id, type and displayName must be non-null. The two dates and imageUrl may be null, and
     * hashCode and toString accept that.
     */
    public DepositSweepType(String depositSweepId, String type, String displayName, LocalDate createdDateTime, LocalDate modifiedDateTime, String imageUrl) {
        Intrinsics.checkNotNullParameter(depositSweepId, "");
        Intrinsics.checkNotNullParameter(type, "identifier");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        this.depositSweepId = depositSweepId;
        this.typeIdentifier = type;
        this.displayName = displayName;
        this.createdDateTime = createdDateTime;
        this.modifiedDateTime = modifiedDateTime;
        this.imageUrl = imageUrl;
        // Flags come from exact, case-sensitive matches. A type of "debit_card" sets
        // isFundingSource and isDebitCard and leaves the rest false. "direct_debit_scheduled" sets
        // only isDirectDebitScheduled and is not a funding source. An unrecognised type leaves
        // every flag false.
        this.isFundingSource = Intrinsics.areEqual(type, "income") || Intrinsics.areEqual(type, "debit_card") || Intrinsics.areEqual(type, "connected_account");
        this.isDebitCard = Intrinsics.areEqual(type, "debit_card");
        this.isConnectedAccount = Intrinsics.areEqual(type, "connected_account");
        this.isIncome = Intrinsics.areEqual(type, "income");
        this.isDirectDebitScheduled = Intrinsics.areEqual(type, "direct_debit_scheduled");
    }

    @Override // java.lang.Comparable
    public final int compareTo(DepositSweepType depositSweepType) {
        DepositSweepType other = depositSweepType;
        Intrinsics.checkNotNullParameter(other, "other");
        return this.depositSweepId.compareTo(other.depositSweepId);
    }

    /**
     * The derived flags are not compared because they follow from typeIdentifier, which is.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DepositSweepType)) {
            return false;
        }
        DepositSweepType depositSweepType = (DepositSweepType) obj;
        String other = depositSweepType.depositSweepId;
        if (!Intrinsics.areEqual(this.depositSweepId, other)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.typeIdentifier, depositSweepType.typeIdentifier)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, depositSweepType.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdDateTime, depositSweepType.createdDateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modifiedDateTime, depositSweepType.modifiedDateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, depositSweepType.imageUrl)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in the same order that equals checks them, and the later steps multiply by
     * 31. A null date or imageUrl contributes 0, so two nulls hash alike.
     */
    public final int hashCode() {
        int imageUrl;
        int displayName = HashCombiner.combine(this.typeIdentifier, this.depositSweepId.hashCode() * 31, 31);

        int i = HashCombiner.combine(this.displayName, displayName,31);
        LocalDate localDate = this.createdDateTime;
        int hashCode = localDate == null ? 0 : localDate.hashCode();
        int i2 = (i + hashCode) * 31;

        LocalDate localDate2 = this.modifiedDateTime;
        int hashCode2 = localDate2 == null ? 0 : localDate2.hashCode();
        int i3 = (i2 + hashCode2) * 31;

        String str = this.imageUrl;
        if (str == null) {
            imageUrl = 0;
        } else {
            imageUrl = str.hashCode();
        }
        return i3 + imageUrl;
    }

    public final String toString() {
        // The label says id and identifier, not the field names depositSweepId and typeIdentifier.
        StringBuilder sb = new StringBuilder("DepositSweepType(id=");
        sb.append(this.depositSweepId);
        sb.append(", identifier=");
        sb.append(this.typeIdentifier);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", createdDateTime=");
        sb.append(this.createdDateTime);
        sb.append(", modifiedDateTime=");
        sb.append(this.modifiedDateTime);
        sb.append(", imageUrl=");
        // imageUrl goes last; the helper appends it together with the closing parenthesis.
        return StringBuilders.appendAndClose(sb, this.imageUrl, ')');
    }
}
