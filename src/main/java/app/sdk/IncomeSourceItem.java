/*
 * Immutable entry for one income source choice: its display text, the source, and whether it is
 * selected, with field-by-field equals, hashCode and toString.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

public final class IncomeSourceItem {
    public final String displayText;
    public final IncomeSource incomeSource;
    public final boolean selected;

    public IncomeSourceItem(String displayText, IncomeSource incomeSource, boolean selected) {
        this.displayText = displayText;
        this.incomeSource = incomeSource;
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IncomeSourceItem)) return false;
        IncomeSourceItem that = (IncomeSourceItem) o;
        // incomeSource is compared by identity, while displayText is compared with null-tolerant
        // equals.
        return Intrinsics.areEqual(this.displayText, that.displayText)
                && this.incomeSource == that.incomeSource
                && this.selected == that.selected;
    }

    @Override
    public int hashCode() {
        int result = 0;
        
        // Unlike equals, hashCode expects displayText and incomeSource to be non-null, since it
        // calls hashCode on both. The constructor does not check them.
        result = result * 31 + this.displayText.hashCode();
        result = result * 31 + this.incomeSource.hashCode();
        result = result * 31 + (this.selected ? 1 : 0);
        
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("IncomeSourceItem(displayText=");
        builder.append(displayText);
        builder.append(", incomeSource=");
        builder.append(incomeSource);
        // The label printed for selected is isSelected.
        builder.append(", isSelected=");
        builder.append(selected);
        builder.append(')');
        return builder.toString();
    }
}
