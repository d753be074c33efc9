/*
 * Rebuilds a StringList from a tagged-field parcel: field 2 sets the boolean, field 3 the string
 * list, and every other field id is skipped.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ListParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int r = ParcelReader3.validateHeader(parcel);
        boolean z = false;
        ArrayList<String> arrayList = null;
        while (parcel.dataPosition() < r) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 2) {
                z = ParcelReader3.readBoolean(parcel, readInt);
            } else if (c != 3) {
                ParcelReader3.skipUnknownField(parcel, readInt);
            } else {
                arrayList = ParcelReader3.createStringList(parcel, readInt);
            }
        }
        ParcelReader3.ensureAtEnd(parcel, r);
        // If field 3 never appeared, the list passed on is null, not empty.
        return new StringList(arrayList, z);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new StringList[i];
    }
}
