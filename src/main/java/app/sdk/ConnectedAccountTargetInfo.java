/*
 * Immutable display model for a connected account: name, optional styled subtitle, icon descriptor
 * and whether a change button is shown. equals, hashCode and toString each cover all four fields
 * in declaration order.
 */
package app.sdk;

import android.text.SpannableStringBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectedAccountTargetInfo {
    public final CharSequence name;
    public final CharSequence subtitle;
    public final AccountDescriptor icon;
    public final boolean isChangeButtonVisible;

    /**
     * Only name is null-checked; subtitle and icon are stored as passed, the builder by reference.
     */
    public ConnectedAccountTargetInfo(String name2, SpannableStringBuilder subtitle2, AccountDescriptor icon2, boolean isChangeButtonVisible2) {
        Intrinsics.checkNotNullParameter(name2, "name");
        this.name = name2;
        this.subtitle = subtitle2;
        this.icon = icon2;
        this.isChangeButtonVisible = isChangeButtonVisible2;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConnectedAccountTargetInfo)) {
            return false;
        }
        ConnectedAccountTargetInfo connectedAccountTargetInfo = (ConnectedAccountTargetInfo) other;
        // Fields are compared in order and the first mismatch returns false; areEqual treats two
        // nulls as equal.
        if (!Intrinsics.areEqual(this.name, connectedAccountTargetInfo.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, connectedAccountTargetInfo.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, connectedAccountTargetInfo.icon)) {
            return false;
        }
        return this.isChangeButtonVisible == connectedAccountTargetInfo.isChangeButtonVisible;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The hash folds the fields with multiplier 31: name's hash times 31 goes with subtitle to
        // HashCombiner.combine, the icon hash is added, that sum is multiplied by 31, and the flag
        // adds 1 when true and 0 when false.
        int hash = (this.icon.hashCode() + HashCombiner.combine(this.subtitle, (this.name.hashCode() * 31) + 0, 31)) * 31;
        boolean z = this.isChangeButtonVisible;
        return hash + (z ? 1 : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ConnectedAccountTargetInfo(name=");
        sb.append((Object) this.name);
        sb.append(", subtitle=");
        sb.append((Object) this.subtitle);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", isChangeButtonVisible=");
        return StringBuilders.appendAndClose(sb, this.isChangeButtonVisible, ')');
    }
}
