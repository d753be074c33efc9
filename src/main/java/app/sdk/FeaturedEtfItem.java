/*
 * Holds the display data for one allocation row (id, name, amount text, percentage, maximum
 * percentage, icon descriptor and asset code entry) as an immutable value. Equality works field by
 * field, the hash matches it, and toString gives a readable form. Only id and name are
 * null-checked; the other object fields may be null.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class FeaturedEtfItem {
    public final String itemId;
    public final CharSequence itemName;
    public final CharSequence amountText;
    public final float percentage;
    public final float maxPercentage;
    public final AccountDescriptor iconResOrUrl;
    public final EtfProvider.EtfProviderEntry featuredEtfAssetCode;

    public FeaturedEtfItem(String id, String name, CharSequence amountText, float percentage, float maxPercentage, AccountDescriptor iconResOrUrl, EtfProvider.EtfProviderEntry featuredEtfAssetCode) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.itemId = id;
        this.itemName = name;
        this.amountText = amountText;
        this.percentage = percentage;
        this.maxPercentage = maxPercentage;
        this.iconResOrUrl = iconResOrUrl;
        this.featuredEtfAssetCode = featuredEtfAssetCode;
    }

    /**
     * Two items are equal only when all seven fields match; the fields are checked in declaration
     * order and the check stops at the first difference.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeaturedEtfItem)) {
            return false;
        }
        FeaturedEtfItem other = (FeaturedEtfItem) obj;
        if (!Intrinsics.areEqual(this.itemId, other.itemId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.itemName, other.itemName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amountText, other.amountText)) {
            return false;
        }
        // Float.compare is used instead of ==, so NaN equals NaN while 0.0f and -0.0f count as
        // different.
        if (Float.compare(this.percentage, other.percentage) != 0) {
            return false;
        }
        if (Float.compare(this.maxPercentage, other.maxPercentage) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconResOrUrl, other.iconResOrUrl)) {
            return false;
        }
        // The asset code entry is compared by reference, not with equals.
        if (this.featuredEtfAssetCode == other.featuredEtfAssetCode) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Folds id, name, amount text, percentage and maximum percentage in that order with
        // multiplier 31; a null amount text adds 0.
        int result = HashCombiner.combine(this.maxPercentage, HashCombiner.combine(this.percentage, (HashCombiner.combine(this.itemName, this.itemId.hashCode() * 31, 31) + (this.amountText == null ? 0 : this.amountText.hashCode())) * 31, 31), 31);
        AccountDescriptor icon = this.iconResOrUrl;
        // A null icon adds 0 before the next multiply by 31.
        int withIcon = (result + (icon == null ? 0 : icon.hashCode())) * 31;
        int assetCodeHash = 0;
        EtfProvider.EtfProviderEntry assetCode = this.featuredEtfAssetCode;
        // A null asset code leaves 0 as its share of the hash.
        if (assetCode != null) {
            assetCodeHash = assetCode.hashCode();
        }
        return withIcon + assetCodeHash;
    }

    public String toString() {
        // The printed label is AuAutopilotAllocationItem, so a text search for this class name
        // will not find its output.
        return "AuAutopilotAllocationItem(id=" + this.itemId + ", name=" + this.itemName + ", amountText=" + this.amountText + ", percentage=" + this.percentage + ", maxPercentage=" + this.maxPercentage + ", iconResOrUrl=" + this.iconResOrUrl + ", featuredEtfAssetCode=" + this.featuredEtfAssetCode + ")";
    }
}
