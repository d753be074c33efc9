/*
 * Immutable value holder for one autopilot summary row: an id, a display name, amount text, an
 * optional icon URL and an optional featured ETF entry. The constructor rejects a null id, name or
 * amountText. equals, hashCode and toString all cover the same five fields, so two items with the
 * same content compare equal and hash alike.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

public final class AutopilotSummaryItem {
    public final CharSequence amountText;
    public final EtfProvider.EtfProviderEntry featuredEtfAssetCode;
    public final String iconUrl;
    public final String id;
    public final CharSequence name;

    /**
     * id, name and amountText must be non-null, and a null one makes the Kotlin check throw.
     * iconUrl and featuredEtfAssetCode may be null. name arrives as a String but is stored as a
     * CharSequence.
     */
    public AutopilotSummaryItem(String id, String name, CharSequence amountText, String iconUrl, EtfProvider.EtfProviderEntry featuredEtfAssetCode) {
        Intrinsics.checkNotNullParameter(id, "");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(amountText, "amountText");
        this.id = id;
        this.name = name;
        this.amountText = amountText;
        this.iconUrl = iconUrl;
        this.featuredEtfAssetCode = featuredEtfAssetCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutopilotSummaryItem)) {
            return false;
        }
        AutopilotSummaryItem other = (AutopilotSummaryItem) obj;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amountText, other.amountText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconUrl, other.iconUrl)) {
            return false;
        }
        // The ETF entry is compared by reference identity, not with equals, so two distinct entry
        // objects make the items unequal even if their contents match.
        if (this.featuredEtfAssetCode != other.featuredEtfAssetCode) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded with multiplier 31 in the same order equals checks them, and a null
        // field contributes 0; e.g. with a null iconUrl and a null ETF entry, result4 is result3 *
        // 31 and that is returned unchanged.
        int result = this.id.hashCode() * 31;
        int result2 = (result + this.name.hashCode()) * 31;
        int result3 = (result2 + this.amountText.hashCode()) * 31;
        String iconUrl = this.iconUrl;
        int result4 = (result3 + (iconUrl == null ? 0 : iconUrl.hashCode())) * 31;
        EtfProvider.EtfProviderEntry featuredEtfAssetCode = this.featuredEtfAssetCode;
        return result4 + (featuredEtfAssetCode != null ? featuredEtfAssetCode.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder name = new StringBuilder("AuAutopilotSummaryItem(id=");
        name.append(this.id);
        name.append(", name=");
        name.append((Object) this.name);
        name.append(", amountText=");
        name.append((Object) this.amountText);
        name.append(", iconUrl=");
        name.append(this.iconUrl);
        name.append(", featuredEtfAssetCode=");
        name.append(this.featuredEtfAssetCode);
        name.append(')');
        return name.toString();
    }
}
