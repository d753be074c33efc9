/*
 * Fixed array of item groups that can be passed through a Parcel, with element-wise equality and a
 * lazily cached hash. writeToParcel stores the count and then each group, and the Parcel
 * constructor reads them back in that order.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ItemList2 implements Parcelable {
    /**
     * Shared empty instance, with size zero.
     */
    public static final ItemList2 EMPTY = new ItemList2(new ItemGroup[0]);
    /**
     * Zero means the hash is not yet computed, so an array whose real hash is zero is hashed again
     * on every call.
     */
    public int hashCache;
    public final ItemGroup[] items;
    public final int size;
    public static final Creator<ItemList2> CREATOR = new ItemList2Creator();

    public ItemList2(ItemGroup... groups) {
        // The array passed in is kept as is, so later writes to it change this list and leave any
        // cached hash out of date.
        this.items = groups;
        this.size = groups.length;
    }

    public final ItemGroup getItem(int i) {
        return this.items[i];
    }

    /**
     * Matches by reference rather than equals, and returns -1 when the group is absent.
     */
    public final int indexOf(ItemGroup group) {
        for (int i = 0; i < this.size; i++) {
            if (this.items[i] == group) {
                return i;
            }
        }
        return -1;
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
        if (obj != null && ItemList2.class == obj.getClass()) {
            ItemList2 itemList2 = (ItemList2) obj;
            // Compares the groups in order, using their own equals methods.
            return this.size == itemList2.size && Arrays.equals(this.items, itemList2.items);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (this.hashCache == 0) {
            this.hashCache = Arrays.hashCode(this.items);
        }
        return this.hashCache;
    }

    public ItemList2(Parcel parcel) {
        this.size = parcel.readInt();
        // The array is sized from the count read first, so reading must follow writeToParcel's
        // order exactly.
        this.items = new ItemGroup[this.size];
        for (int i = 0; i < this.size; i++) {
            this.items[i] = (ItemGroup) parcel.readParcelable(ItemGroup.class.getClassLoader());
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int i2 = this.size;
        parcel.writeInt(i2);
        for (int i3 = 0; i3 < i2; i3++) {
            parcel.writeParcelable(this.items[i3], 0);
        }
    }
}
