/*
 * Parcelable status holding an enabled flag, an optional message, and state and reason codes.
 * writeToParcel writes these as fields 1 to 4 inside one object header.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import javax.annotation.Nullable;

public final class StatusInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StatusInfo> CREATOR = new StatusInfoCreator();
    public final boolean enabled;
    @Nullable
    public final String message;
    public final int reasonCode;
    public final int stateCode;

    public StatusInfo(int state, int reason, String message, boolean enabled) {
        this.enabled = enabled;
        this.message = message;
        // The codes are stored zero-based. For example, a state whose ordinal is 1 is stored as 0.
        this.stateCode = StateCodes.toOrdinal(state) - 1;
        this.reasonCode = ReasonCodes.toOrdinal(reason) - 1;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = FlowCombineFactory.beginObjectHeader(parcel, 20293);
        FlowCombineFactory.writeHeader(parcel, 1, 4);
        // The boolean is written as an int, 1 or 0, under a 4-byte header.
        parcel.writeInt(this.enabled ? 1 : 0);
        // The message may be null, and field 2 is handed to writeString in that case too.
        FlowCombineFactory.writeString(parcel, 2, this.message);
        FlowCombineFactory.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.stateCode);
        FlowCombineFactory.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.reasonCode);
        FlowCombineFactory.finishObjectHeader(parcel, headerStart);
    }
}
