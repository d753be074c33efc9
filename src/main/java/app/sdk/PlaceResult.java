/*
 * Parcelable result holding a list of items and an optional next-page token. Its status is derived
 * from whether the token is present.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class PlaceResult extends SafeParcelableBase implements StatusResult {
    public static final Parcelable.Creator<PlaceResult> CREATOR = new PlaceResultCreator();
    public final List items;
    public final String nextPageToken;

    public PlaceResult(ArrayList items, String nextPageToken) {
        this.items = items;
        this.nextPageToken = nextPageToken;
    }

    @Override // app.sdk.StatusResult
    public final Status getStatus() {
        // Picks between two Status constants only by whether nextPageToken is null.
        if (this.nextPageToken != null) {
            return Status.f;
        }
        return Status.j;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes the list as field 1 and the token as field 2 between a begin and finish of the
        // object header.
        int headerPosition = FlowCombineFactory.beginObjectHeader(parcel, 20293);
        FlowCombineFactory.writeList(parcel, 1, this.items);
        FlowCombineFactory.writeString(parcel, 2, this.nextPageToken);
        FlowCombineFactory.finishObjectHeader(parcel, headerPosition);
    }
}
