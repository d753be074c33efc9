/*
 * Rebuilds an ajd from a parcel as a sequence of tagged fields. It reads fields until the parcel
 * position reaches the bound returned by re9.r. Each header picks one of four fields: a String, a
 * long, an xgd parcelable and a Bundle. Fields that are not read keep their defaults, null or 0,
 * when they go to the ajd constructor.
 */
package app.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ExtrasParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int r = re9.r(parcel);
        Bundle bundle = null;
        xgd responseInfoParcel = null;
        String str = null;
        long j = 0;
        while (parcel.dataPosition() < r) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header select the field, so a header of 0x00080002
            // becomes 2 and is read as the long.
            char c = (char) readInt;
            if (c == 1) {
                str = re9.f(parcel, readInt);
            } else if (c != 2) {
                if (c == 3) {
                    responseInfoParcel = re9.e(parcel, readInt, xgd.CREATOR);
                } else if (c != 4) {
                    // Any field id other than 1 to 4 is handed to re9.q, so the loop still moves
                    // on to the next header.
                    re9.q(parcel, readInt);
                } else {
                    bundle = re9.a(parcel, readInt);
                }
            } else {
                j = re9.o(parcel, readInt);
            }
        }
        re9.k(parcel, r);
        return new ajd(str, j, responseInfoParcel, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ajd[i];
    }
}
