/*
 * Writes name, count and enabled as numbered fields inside an object header in the parcel.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableItem extends SafeParcelBase {
  public static final Parcelable.Creator<ParcelableItem> CREATOR = new ParcelableItemCreator();

  public String name;

  public int count;

  public boolean enabled;

  @Override
  public final void writeToParcel(Parcel parcel, int flag) {
    // The position returned here is given to finishObjectHeader so the header can be completed
    // after all fields are written.
    int e = FlowCombineFactory.beginObjectHeader(parcel, 20293);
    FlowCombineFactory.writeString(parcel, 2, name);
    // Each int field gets a header with its id and a size of 4 before the raw int. The enabled
    // flag is stored as 1 or 0.
    FlowCombineFactory.writeFieldHeader(parcel, 3, 4);
    parcel.writeInt(count);
    FlowCombineFactory.writeFieldHeader(parcel, 4, 4);
    parcel.writeInt(enabled ? 1 : 0);
    FlowCombineFactory.finishObjectHeader(parcel, e);
  }
}
