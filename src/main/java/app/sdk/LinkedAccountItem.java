/*
 * Immutable value holding one linked account's display data; the constructor rejects a null id,
 * name or balance text, and equals, hashCode and toString each cover all six fields in declaration
 * order, so two items with equal values act as the same key in hash-based collections.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

public final class LinkedAccountItem {
    public final AccountId accountId;
    public final CharSequence name;
    public final AccountDescriptor icon;
    public final CharSequence maskedAccountNumber;
    public final CharSequence balanceText;
    public final boolean isSelected;

    /**
     * The icon and the masked account number may be null; the other references are checked before
     * any field is assigned.
     */
    public LinkedAccountItem(AccountId id, String name, AccountDescriptor icon, String maskedAccountNumber, CharSequence balanceText, boolean isSelected) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(balanceText, "balanceText");
        this.accountId = id;
        this.name = name;
        this.icon = icon;
        this.maskedAccountNumber = maskedAccountNumber;
        this.balanceText = balanceText;
        this.isSelected = isSelected;
    }

    /**
     * Fields are compared in declaration order and the check stops at the first mismatch;
     * Intrinsics.areEqual treats two nulls as equal, so two items with null masked numbers can
     * still match.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinkedAccountItem)) {
            return false;
        }
        LinkedAccountItem other = (LinkedAccountItem) obj;
        if (!Intrinsics.areEqual(this.accountId, other.accountId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, other.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maskedAccountNumber, other.maskedAccountNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.balanceText, other.balanceText)) {
            return false;
        }
        if (this.isSelected != other.isSelected) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiply-by-31 chain: for id, name and icon hashes a, b, c the value is (a*31 + b)*31,
        // then (c + that)*31, and so on. The id contributes through its value field.
        int nameHash = (this.accountId.value.hashCode() * 31 + this.name.hashCode()) * 31;
        int iconHash = (this.icon.hashCode() + nameHash) * 31;
        // Objects.hashCode gives 0 for a null masked number.
        int maskedNumberHash = (iconHash + java.util.Objects.hashCode(this.maskedAccountNumber)) * 31;
        int balanceHash = (maskedNumberHash + this.balanceText.hashCode()) * 31;
        // The selection flag is the last term, adding 1 when selected and 0 otherwise.
        int selected = this.isSelected ? 1 : 0;
        if (selected != 0) {
            selected = 1;
        }
        return balanceHash + selected;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LinkedAccountItem(id=");
        sb.append(this.accountId);
        sb.append(", name=");
        sb.append((Object) this.name);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", maskedAccountNumber=");
        sb.append((Object) this.maskedAccountNumber);
        sb.append(", balanceText=");
        sb.append((Object) this.balanceText);
        sb.append(", isSelected=");
        return sb.append(this.isSelected).append(')').toString();
    }
}
