/*
 * Parcelable result that wraps one Play services Status and returns it from getStatus.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusResult extends n3 implements f69 {
    public static final Parcelable.Creator<StatusResult> CREATOR;

    public final Status status;

    static {
        // Builds an instance with Status.f and discards it; only CREATOR is kept.
        new StatusResult(Status.f);
        CREATOR = new ysc();
    }

    public StatusResult(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The status is written as field 1 between a header opened by tha.Z and closed by tha.a0
        // at the saved position.
        int headerPosition = tha.Z(parcel, 20293);
        tha.T(parcel, 1, this.status, flags);
        tha.a0(parcel, headerPosition);
    }
}
