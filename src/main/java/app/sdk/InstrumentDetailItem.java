/*
 * Immutable value for one detail row: a label, a value, an optional tint color and an optional
 * URL, with equality, hashing and a text form based on all four. The constructor's bit mask lets
 * callers replace the tint and URL arguments with null.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class InstrumentDetailItem {
    public final CharSequence label;
    public final CharSequence value;
    public final Integer tintColor;
    public final String url;

    /**
     * label and value must not be null, and checkNotNullParameter throws naming the parameter; for
     * example, mask 12 drops both tint and URL, while mask 4 drops only the tint.
     */
    public InstrumentDetailItem(String label, CharSequence value, Integer tintColor, String url, int defaultsMask) {
        // Mask bits 4 and 8 select the default (null) for the tint color and the URL.
        tintColor = (defaultsMask & 4) != 0 ? null : tintColor;
        url = (defaultsMask & 8) != 0 ? null : url;
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(value, "value");
        this.label = label;
        this.value = value;
        this.tintColor = tintColor;
        this.url = url;
    }

    @Override  // java.lang.Object
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof InstrumentDetailItem)) {
            return false;
        }
        InstrumentDetailItem item = (InstrumentDetailItem)other;
        // All four fields must match; the label is compared first and a mismatch there returns
        // false at once.
        return Intrinsics.areEqual(this.label, item.label) ? Intrinsics.areEqual(this.value, item.value) && Intrinsics.areEqual(this.tintColor, item.tintColor) && Intrinsics.areEqual(this.url, item.url) : false;
    }

    @Override  // java.lang.Object
    public int hashCode() {
        // The label and value are folded in by HashCombiner, then the tint and URL are added with
        // multiplier 31, each counting 0 when null, so items that are equal also hash alike.
        int hash = HashCombiner.combine(this.value, this.label.hashCode() * 0x1F, 0x1F);
        Integer tint = this.tintColor;
        return this.url == null ? (hash + (tint == null ? 0 : tint.hashCode())) * 0x1F : (hash + (tint == null ? 0 : tint.hashCode())) * 0x1F + this.url.hashCode();
    }

    @Override  // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder("InstrumentDetailItem(label=");
        builder.append((Object) this.label);
        builder.append(", value=");
        builder.append((Object) this.value);
        builder.append(", tintColor=");
        builder.append(this.tintColor);
        builder.append(", url=");
        return StringBuilders.appendAndClose(builder, this.url, ')');
    }
}
