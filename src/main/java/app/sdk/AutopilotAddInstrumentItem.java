/*
 * Immutable value for one selectable instrument row, holding an id, a display name, an icon string
 * and a checked flag. Equality compares the fields one by one, the hash code agrees with that
 * equality, and toString gives a readable form. The constructor rejects a null id, name or icon,
 * so hashCode can call id.hashCode() without a null check.
 */
package app.sdk;


import kotlin.jvm.internal.Intrinsics;

public final class AutopilotAddInstrumentItem {
    public final String id;
    public final CharSequence name;
    public final String icon;
    public final boolean isChecked;

    /**
     * The name arrives as a String but is stored as a CharSequence. Two items match on name only
     * when the stored objects are equal by their own equals.
     */
    public AutopilotAddInstrumentItem(String str, String str2, String str3, boolean z) {
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(str2, "name");
        Intrinsics.checkNotNullParameter(str3, "icon");
        this.id = str;
        this.name = str2;
        this.icon = str3;
        this.isChecked = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutopilotAddInstrumentItem)) {
            return false;
        }
        AutopilotAddInstrumentItem autopilotAddInstrumentItem = (AutopilotAddInstrumentItem) obj;
        return Intrinsics.areEqual(this.id, autopilotAddInstrumentItem.id) && Intrinsics.areEqual(this.name, autopilotAddInstrumentItem.name) && Intrinsics.areEqual(this.icon, autopilotAddInstrumentItem.icon) && this.isChecked == autopilotAddInstrumentItem.isChecked;
    }

    @Override
    public final int hashCode() {
        // Starts from id's hash times 31, folds in name and then icon through
        // HashCombiner.combine, and adds 1 when checked. Items that are equal under equals
        // therefore produce the same hash.
        return HashCombiner.combine(this.icon, HashCombiner.combine(this.name, this.id.hashCode() * 31, 31), 1) + (this.isChecked ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AuAutopilotAddInstrumentItem(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append((Object) this.name);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", isChecked=");
        return sb.append(this.isChecked).append(')').toString();
    }
}
