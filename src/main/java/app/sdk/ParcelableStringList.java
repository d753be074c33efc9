/*
 * Parcelable wrapper for a list of strings. writeToParcel writes values as field 1 inside an
 * object header, and CREATOR rebuilds instances from a parcel.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import java.util.ArrayList;

public final class ParcelableStringList extends AbstractSafeParcelable {
    public ArrayList<String> values;

    @RecentlyNonNull
    public static final Parcelable.Creator<ParcelableStringList> CREATOR = new ParcelableStringListCreator();

    public ParcelableStringList() {
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
        // The position returned here must be handed to finishObjectHeader after the fields are
        // written, so this begin/write/finish order is required.
        int header = FlowCombineFactory.beginObjectHeader(out, 20293);
        FlowCombineFactory.writeStringList(out, 1, this.values);
        FlowCombineFactory.finishObjectHeader(out, header);
    }

    public ParcelableStringList(int i) {
    }
}
