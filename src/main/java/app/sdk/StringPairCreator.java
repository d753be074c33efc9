/*
 * Rebuilds a pg6 from a Parcel by reading headed fields up to the end position given by re9.r.
 * Field 2 goes into a and field 3 into b.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairCreator implements Parcelable.Creator {
    public final Object[] newArray(int i) {
        return new pg6[i];
    }

    public final Object createFromParcel(Parcel parcel) {
        int r = re9.r(parcel);
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < r) {
            int readInt = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id. Other ids are skipped,
            // and an absent field leaves a or b null.
            char c = (char) readInt;
            if (c != 2) {
                if (c != 3) {
                    re9.q(parcel, readInt);
                } else {
                    str2 = re9.f(parcel, readInt);
                }
            } else {
                str = re9.f(parcel, readInt);
            }
        }
        re9.k(parcel, r);
        pg6 pg6 = new pg6();
        pg6.a = str;
        pg6.b = str2;
        return pg6;
    }
}
