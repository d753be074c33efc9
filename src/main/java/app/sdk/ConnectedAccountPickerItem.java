/*
 * Immutable value holding one connected account's display data for a picker: identifier, title,
 * subtitle, balance text and an optional icon URL. Equality and hashing cover all five fields, so
 * two items for the same account with different text are not equal.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectedAccountPickerItem {
    public final AccountId accountId;
    public final CharSequence balanceText;
    public final String iconUrl;
    public final CharSequence subtitle;
    public final CharSequence title;

    /**
     * Every parameter except the icon URL is null-checked; a null icon URL is accepted, and
     * equals, hashCode and toString all handle it.
     */
    public ConnectedAccountPickerItem(AccountId accountId, String title, String subtitle, CharSequence balanceText, String str) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(balanceText, "balanceText");
        this.accountId = accountId;
        this.title = title;
        this.subtitle = subtitle;
        this.balanceText = balanceText;
        this.iconUrl = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectedAccountPickerItem)) {
            return false;
        }
        ConnectedAccountPickerItem connectedAccountPickerItem = (ConnectedAccountPickerItem) obj;
        if (!Intrinsics.areEqual(this.accountId, connectedAccountPickerItem.accountId) || !Intrinsics.areEqual(this.title, connectedAccountPickerItem.title) || !Intrinsics.areEqual(this.subtitle, connectedAccountPickerItem.subtitle) || !Intrinsics.areEqual(this.balanceText, connectedAccountPickerItem.balanceText) || !Intrinsics.areEqual(this.iconUrl, connectedAccountPickerItem.iconUrl)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds with multiplier 31 from the account id's inner value outward: title, then
        // subtitle, then balance text. The icon hash is then added, or 0 when the icon is absent.
        // These are the same fields that equals compares.
        int a2 = HashCombiner.combine(this.balanceText, HashCombiner.combine(this.subtitle, HashCombiner.combine(this.title, this.accountId.value.hashCode() * 31, 31), 31), 31);
        String str = this.iconUrl;
        return a2 + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ConnectedAccountPickerItem(accountId=");
        sb.append(this.accountId);
        sb.append(", title=");
        // The cast to Object selects the append(Object) overload, which appends the CharSequence's
        // string value.
        sb.append((Object) this.title);
        sb.append(", subtitle=");
        sb.append((Object) this.subtitle);
        sb.append(", balanceText=");
        sb.append((Object) this.balanceText);
        sb.append(", iconUrl=");
        return StringBuilders.appendAndClose(sb, this.iconUrl, ')');
    }
}
