/*
 * An immutable row of a category picker holding an id, a display name, an optional icon URL and a
 * selected flag. equals, hashCode and toString all use all four fields, so two items with equal
 * values compare equal and hash alike.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionCategoryPickerItem {
    public final String categoryId;
    public final String iconUrl;
    public final boolean isSelected;
    public final String name;

    public TransactionCategoryPickerItem(String categoryId, String name, String iconUrl, boolean isSelected) {
        // Only the id and the name are checked for null; iconUrl may be null, and equals and
        // hashCode allow for that.
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(name, "name");
        this.categoryId = categoryId;
        this.name = name;
        this.iconUrl = iconUrl;
        this.isSelected = isSelected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransactionCategoryPickerItem)) {
            return false;
        }
        TransactionCategoryPickerItem transactionCategoryPickerItem = (TransactionCategoryPickerItem) other;
        return Intrinsics.areEqual(this.categoryId, transactionCategoryPickerItem.categoryId) && Intrinsics.areEqual(this.name, transactionCategoryPickerItem.name) && Intrinsics.areEqual(this.iconUrl, transactionCategoryPickerItem.iconUrl) && this.isSelected == transactionCategoryPickerItem.isSelected;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with the id's hash times 31 and mixes in the name. A null icon then adds
        // 0, and the flag adds 1 when selected and 0 otherwise.
        int iCombine = HashUtils.combine(this.name, this.categoryId.hashCode() * 31, 31);
        String str = this.iconUrl;
        return ((iCombine + (str == null ? 0 : str.hashCode())) * 31) + (this.isSelected ? 1 : 0);
    }

    @Override
    public final String toString() {
        return StringUtils2.appendBooleanAndClose(new StringBuilder("TransactionCategoryPickerItem(categoryId=").append(this.categoryId).append(", name=")
                .append(this.name).append(", iconUrl=").append(this.iconUrl).append(", isSelected="), this.isSelected, ')');
    }
}
