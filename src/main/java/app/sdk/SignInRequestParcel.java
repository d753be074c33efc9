/*
 * A parcelable value that holds a version code, a consent record and an options state, written in
 * a header-framed layout and read back through its CREATOR.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class SignInRequestParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInRequestParcel> CREATOR = new SignInRequestParcelCreator();
    public final ParcelableRecord consent;
    public final int versionCode;
    public final ParcelableState options;

    public SignInRequestParcel(int versionCode, ParcelableRecord consent, ParcelableState options) {
        this.versionCode = versionCode;
        this.consent = consent;
        this.options = options;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are tagged 1, 2 and 3 in this order, and the start position returned here is
        // passed to endObjectHeader to close the object.
        int beginObjectHeader = FlowCombineFactory.beginObjectHeader(parcel, 20293);
        FlowCombineFactory.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        FlowCombineFactory.writeParcelable(parcel, 2, this.consent, flags);
        FlowCombineFactory.writeParcelable(parcel, 3, this.options, flags);
        FlowCombineFactory.endObjectHeader(parcel, beginObjectHeader);
    }
}
