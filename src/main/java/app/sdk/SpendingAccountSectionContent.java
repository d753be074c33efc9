/*
 * Immutable state for the spending-account section: balance, spot-limit and secondary texts, plus
 * flags for the add-funds button, the activate button and hiding the whole section. Equality,
 * hashing and the text form cover all six fields, so two states built from the same values compare
 * equal.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

public final class SpendingAccountSectionContent {
    public final CharSequence cashBalanceText;
    public final CharSequence spotLimitText;
    public final CharSequence secondaryText;
    public final boolean showAddFundsButton;
    public final boolean showActivateButton;
    public final boolean hideSection;

    /**
     * Only cashBalanceText must be non-null; the spot-limit and secondary texts may be null, and
     * equals and hashCode treat null as a value of its own.
     */
    public SpendingAccountSectionContent(CharSequence cashBalanceText, CharSequence spotLimitText, CharSequence secondaryText, boolean showAddFundsButton, boolean showActivateButton, boolean hideSection) {
        Intrinsics.checkNotNullParameter(cashBalanceText, "cashBalanceText");
        this.cashBalanceText = cashBalanceText;
        this.spotLimitText = spotLimitText;
        this.secondaryText = secondaryText;
        this.showAddFundsButton = showAddFundsButton;
        this.showActivateButton = showActivateButton;
        this.hideSection = hideSection;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof SpendingAccountSectionContent)) {
            return false;
        }
        // Texts are compared with the equals of their own class, so a String and a SpannableString
        // with the same characters are not equal; the cash balance is checked first and a mismatch
        // there returns false at once.
        return Intrinsics.areEqual(this.cashBalanceText, ((SpendingAccountSectionContent)other).cashBalanceText) ? Intrinsics.areEqual(this.spotLimitText, ((SpendingAccountSectionContent)other).spotLimitText) && Intrinsics.areEqual(this.secondaryText, ((SpendingAccountSectionContent)other).secondaryText) && this.showAddFundsButton == ((SpendingAccountSectionContent)other).showAddFundsButton && this.showActivateButton == ((SpendingAccountSectionContent)other).showActivateButton && this.hideSection == ((SpendingAccountSectionContent)other).hideSection : false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with multiplier 31, with null texts counting as 0 and flags as 1
        // or 0; for example, a balance hash of 1 with every other field null or false gives 31^5 =
        // 28629151.
        return ((((this.cashBalanceText.hashCode() * 0x1F + (this.spotLimitText == null ? 0 : this.spotLimitText.hashCode())) * 0x1F + (this.secondaryText == null ? 0 : this.secondaryText.hashCode())) * 0x1F + (this.showAddFundsButton ? 1 : 0)) * 0x1F + (this.showActivateButton ? 1 : 0)) * 0x1F + (this.hideSection ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SpendingAccountSectionContent(cashBalanceText=");
        builder.append((Object) this.cashBalanceText);
        builder.append(", spotLimitText=");
        builder.append((Object) this.spotLimitText);
        builder.append(", secondaryText=");
        builder.append((Object) this.secondaryText);
        builder.append(", showAddFundsButton=");
        builder.append(this.showAddFundsButton);
        builder.append(", showActivateButton=");
        builder.append(this.showActivateButton);
        builder.append(", hideSection=");
        return BooleanToStringFinisher.appendClosing(builder, this.hideSection, ')');
    }
}
