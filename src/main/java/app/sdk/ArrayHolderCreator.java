/*
 * Rebuilds an ArrayHolder from a parcel by walking its field headers up to the recorded end. It
 * keeps the TokenCard array stored under field id 1 and skips every other field.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class ArrayHolderCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ArrayHolder[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.beginHeader(parcel);
        TokenCard[] tokenCards = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header carry the field id. If id 1 is absent, tokenCards
            // stays null; if id 1 repeats, the last array read wins.
            if ((65535 & header) != 1) {
                ParcelReader.skipUnknown(parcel, header);
            } else {
                tokenCards = ParcelReader.readTypedArray(parcel, header, TokenCard.CREATOR);
            }
        }
        ParcelReader.finishHeader(parcel, end);
        return new ArrayHolder(tokenCards);
    }
}
