/*
 * Parcelable pair of an item array and an int kind. Equality and hashing compare the array by
 * content together with kind. writeToParcel writes both inside an object header using field ids 1
 * and 2.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableItemList extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableItemList> CREATOR = new ParcelableItemListCreator();
    public ParcelableItem[] items;
    public int kind;

    public ParcelableItemList() {
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ParcelableItemList) {
            ParcelableItemList parcelableItemList = (ParcelableItemList) obj;
            // Arrays.equals compares the elements with equals, and two null arrays count as equal.
            return Arrays.equals(this.items, parcelableItemList.items) && ObjectsCompat.equal(this.kind, parcelableItemList.kind);
        }
        return false;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(Arrays.hashCode(this.items)), Integer.valueOf(this.kind)});
    }

    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = FlowCombineFactory.beginObjectHeader(parcel, 20293);
        // Field ids 1 and 2 identify items and kind in the parcel. Changing them changes the
        // layout that a reader sees.
        FlowCombineFactory.writeTypedArray(parcel, 1, this.items, i);
        // The header declares a 4-byte field, which matches the single writeInt that follows.
        FlowCombineFactory.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.kind);
        FlowCombineFactory.finishObjectHeader(parcel, headerStart);
    }

    public ParcelableItemList(int i) {
    }
}
