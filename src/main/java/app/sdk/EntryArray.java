/*
 * Parcelable wrapper around an EntryItem array, with equality, hashing and text all based on the
 * array's contents. In the parcel form, the length comes first and then each element through
 * writeParcelable. The Parcel constructor reads back the same layout in the same order, so the
 * writer and that constructor must change together.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

public final class EntryArray implements Parcelable {
    public static final Parcelable.Creator<EntryArray> CREATOR = new EntryArrayCreator();
    public final EntryItem[] entries;

    public EntryArray(EntryItem... entries) {
        // The varargs array is kept by reference, so later changes by the caller show through this
        // object.
        this.entries = entries;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This needs the exact same class, not instanceof, and then compares the arrays element by
        // element with equals.
        if (obj != null && EntryArray.class == obj.getClass()) {
            return Arrays.equals(this.entries, ((EntryArray) obj).entries);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.entries);
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(Arrays.toString(this.entries));
        // Arrays.toString always yields at least "[]" (or "null"), so the concat branch is the one
        // taken; two items print as entries=[a, b].
        return valueOf.length() != 0 ? "entries=".concat(valueOf) : new String("entries=");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        EntryItem[] entries = this.entries;
        // The count must come before the elements, because the Parcel constructor sizes its array
        // from this first int.
        parcel.writeInt(entries.length);
        for (EntryItem entry : entries) {
            parcel.writeParcelable(entry, 0);
        }
    }

    public EntryArray(Parcel parcel) {
        // The first int sizes the array, then the loop fills each slot in order with EntryItem's
        // class loader; slots written as null read back as null.
        this.entries = new EntryItem[parcel.readInt()];
        int i = 0;
        while (true) {
            EntryItem[] entries = this.entries;
            if (i < entries.length) {
                entries[i] = (EntryItem) parcel.readParcelable(EntryItem.class.getClassLoader());
                i++;
            } else {
                return;
            }
        }
    }

    public EntryArray(ArrayList list) {
        // toArray with a zero-length typed array allocates a new EntryItem array sized to the
        // list; a non-EntryItem element throws ArrayStoreException.
        this.entries = (EntryItem[]) list.toArray(new EntryItem[0]);
    }
}
