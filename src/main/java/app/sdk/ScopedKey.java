/*
 * A Parcelable pair of a number and a label. Two keys are equal when their numbers match and rl7.a
 * accepts their labels. The hash uses only number, which is consistent with equals because equal
 * keys share a number.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class ScopedKey extends n3 {

    public static final Parcelable.Creator<ScopedKey> CREATOR = new nhc();
    public final int number;
    public final String label;

    public ScopedKey(int number, String label) {
        this.number = number;
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ScopedKey)) {
            return false;
        }
        ScopedKey other = (ScopedKey) obj;
        return other.number == this.number && rl7.a(other.label, this.label);
    }

    @Override
    public final int hashCode() {
        return this.number;
    }

    @Override
    public final String toString() {
        // For example, number 3 with label abc prints as 3:abc.
        return this.number + ":" + this.label;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Field 1 is written as a 4-byte int and field 2 as the label. The value returned by Z is
        // handed to a0 once both fields are written.
        int start = FlowCombineFactory.Z(out, 20293);
        FlowCombineFactory.b0(out, 1, 4);
        out.writeInt(this.number);
        FlowCombineFactory.U(out, 2, this.label);
        FlowCombineFactory.a0(out, start);
    }
}
