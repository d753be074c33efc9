/*
 * Holds one int as a parcelable. writeToParcel opens a header, writes a field header and the int,
 * then closes it with the start position from beginHeader.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntParcelable> CREATOR = new IntParcelableCreator();

    public final int value;

    public IntParcelable(int i) {
        this.value = i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = FlowCombineFactory.beginHeader(parcel, 20293);
        FlowCombineFactory.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.value);
        FlowCombineFactory.endHeader(parcel, start);
    }
}
