/*
 * Immutable value describing one income-group choice: id, display name, formatted amount text,
 * selection flag and an optional url. equals, hashCode and toString all cover the same five
 * fields, so items with equal fields compare equal and hash alike, as list diffing or set
 * membership would need.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

public final class IncomeGroupSelectionItem {
    public final CharSequence amountText;
    public final String incomeGroupId;
    public final boolean isSelected;
    public final CharSequence name;
    public final String url;

    public IncomeGroupSelectionItem(String incomeGroupId, String name, CharSequence amountText, boolean isSelected, String url) {
        // id, name and amountText must be non-null. url is the only field that may be null.
        Intrinsics.checkNotNullParameter(incomeGroupId, "incomeGroupId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(amountText, "amountText");
        this.incomeGroupId = incomeGroupId;
        this.name = name;
        this.amountText = amountText;
        this.isSelected = isSelected;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IncomeGroupSelectionItem)) {
            return false;
        }
        IncomeGroupSelectionItem incomeGroupSelectionItem = (IncomeGroupSelectionItem) obj;
        // areEqual is null-safe, so two items with null urls count as equal, while a null and a
        // non-null url differ.
        if (!Intrinsics.areEqual(this.incomeGroupId, incomeGroupSelectionItem.incomeGroupId) || !Intrinsics.areEqual(this.name, incomeGroupSelectionItem.name) || !Intrinsics.areEqual(this.amountText, incomeGroupSelectionItem.amountText) || this.isSelected != incomeGroupSelectionItem.isSelected || !Intrinsics.areEqual(this.url, incomeGroupSelectionItem.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 chain in declaration order. The id comes first, then name
        // and amountText are folded in through HashCombiner.combine with multiplier 31.
        int hashCode = this.incomeGroupId.hashCode() * 31;
        int iCombine = HashCombiner.combine(this.amountText, HashCombiner.combine(this.name, hashCode, 31), 31);
        // The flag adds 1 or 0 before the multiply by 31, so toggling isSelected alone shifts the
        // hash by exactly 31, modulo int overflow.
        int selectedHash = this.isSelected ? 1 : 0;
        int result = (selectedHash + iCombine) * 31;
        String url = this.url;
        // A null url contributes 0, which matches the null-safe equals.
        return result + (url == null ? 0 : url.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("IncomeGroupSelectionItem(incomeGroupId=");
        sb.append(this.incomeGroupId);
        sb.append(", name=");
        sb.append((Object) this.name);
        sb.append(", amountText=");
        sb.append((Object) this.amountText);
        sb.append(", isSelected=");
        sb.append(this.isSelected);
        sb.append(", url=");
        // The url and a closing parenthesis are passed to StringBuilders.appendAndClose to finish
        // the text.
        return StringBuilders.appendAndClose(sb, this.url, ')');
    }
}
