/*
 * Rebuilds a ParcelableBundleHolder from a tagged-field parcel. Field 1 is a Bundle, 2 an Entry
 * array, 3 an int count and 4 a Metadata parcelable, each read with its own creator. Fields are
 * read in whatever order they appear, other ids are skipped, and absent fields stay null or 0 on
 * the holder.
 */
package app.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResponseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int r = ParcelReader3.validateHeader(parcel);
        Bundle bundle = null;
        Metadata metadata = null;
        Entry[] entryArr = null;
        int i = 0;
        while (parcel.dataPosition() < r) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    bundle = ParcelReader3.createBundle(parcel, readInt);
                    break;
                case 2:
                    // Elements are built with Entry.CREATOR, so each must have been written as an
                    // Entry.
                    entryArr = ParcelReader3.createTypedArray(parcel, readInt, Entry.CREATOR);
                    break;
                case 3:
                    i = ParcelReader3.readInt(parcel, readInt);
                    break;
                case 4:
                    metadata = ParcelReader3.createParcelable(parcel, readInt, Metadata.CREATOR);
                    break;
                default:
                    ParcelReader3.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelReader3.ensureAtEnd(parcel, r);
        // The holder is built with 0, and then each field is assigned from what was read.
        ParcelableBundleHolder holder = new ParcelableBundleHolder(0);
        holder.bundle = bundle;
        holder.entries = entryArr;
        holder.count = i;
        holder.metadata = metadata;
        return holder;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ParcelableBundleHolder[i];
    }
}
