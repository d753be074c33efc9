/*
 * Parcelable value of two booleans with value equality. writeToParcel frames the two flags inside
 * an object header as fields 1 and 2, each written as an int of 1 or 0.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class FlagPair extends SafeParcelableBase {
    public static final Parcelable.Creator<FlagPair> CREATOR = new FlagPairCreator();
    public boolean firstFlag;
    public boolean secondFlag;

    public FlagPair() {
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor and both flags
     * start false.
     */
    public FlagPair(int ignored) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FlagPair) {
            FlagPair flagPair = (FlagPair) obj;
            // Boxing both sides compares the flag values, so two pairs are equal exactly when both
            // flags match.
            if (Intrinsics.areEqual(Boolean.valueOf(this.firstFlag), Boolean.valueOf(flagPair.firstFlag)) && Intrinsics.areEqual(Boolean.valueOf(this.secondFlag), Boolean.valueOf(flagPair.secondFlag))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.firstFlag), Boolean.valueOf(this.secondFlag)});
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns a position that finishObjectHeader needs later, so the header
        // must be finished after every field is written.
        int headerPosition = FlowCombineFactory.beginObjectHeader(parcel, 20293);
        // Each writeHeader declares field id 1 or 2 with size 4 to match the single writeInt that
        // follows.
        FlowCombineFactory.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.firstFlag ? 1 : 0);
        FlowCombineFactory.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.secondFlag ? 1 : 0);
        FlowCombineFactory.finishObjectHeader(parcel, headerPosition);
    }
}
