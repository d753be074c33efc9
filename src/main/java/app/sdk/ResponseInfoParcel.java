/*
 * Carries one response's version, id, adapter class name, an optional parent response and an
 * optional binder across process boundaries, and converts itself into error-info objects.
 * writeToParcel emits the five fields under numbered headers, and both conversion methods turn the
 * parent into a chain at most one level deep.
 */
package app.sdk;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResponseInfoParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ResponseInfoParcel> CREATOR = new ResponseInfoParcelCreator();

    public IBinder binder;

    public ResponseInfoParcel parent;

    public final String adapterClassName;

    public final String responseId;

    public final int version;

    public ResponseInfoParcel(int version, String responseId, String adapterClassName, ResponseInfoParcel parent, IBinder binder) {
        this.version = version;
        this.responseId = responseId;
        this.adapterClassName = adapterClassName;
        this.parent = parent;
        this.binder = binder;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position is handed to finishObjectHeader once every field is written, which
        // closes the object.
        int headerPosition = PublicKeyEncoder.beginObjectHeader(parcel, 20293);
        // The int field is written by hand: a header for field 1 with a size of 4 bytes, then the
        // value itself.
        PublicKeyEncoder.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        PublicKeyEncoder.writeString(parcel, 2, this.responseId);
        PublicKeyEncoder.writeString(parcel, 3, this.adapterClassName);
        // Field numbers 1 to 5 identify each value in the parcel, so the reading side depends on
        // them staying unchanged.
        PublicKeyEncoder.writeParcelable(parcel, 4, this.parent, i);
        PublicKeyEncoder.writeIBinder(parcel, 5, this.binder);
        PublicKeyEncoder.finishObjectHeader(parcel, headerPosition);
    }

    public final LoadErrorInfo toLoadErrorInfo() {
        ResponseInfoParcel responseInfoParcel = this.parent;
        // Only the direct parent is converted; its own parent and binder are dropped, so the chain
        // is at most two levels deep.
        AdErrorInfo parentError = responseInfoParcel == null ? null : new AdErrorInfo(responseInfoParcel.version, responseInfoParcel.responseId, responseInfoParcel.adapterClassName, null);
        int version = this.version;
        String responseId = this.responseId;
        String adapterClassName = this.adapterClassName;
        IBinder iBinder = this.binder;
        IResponseInfo responseInfo = null;
        if (iBinder != null) {
            // A binder from this process returns its local implementation here; any other result
            // leads to wrapping the binder in a proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
            if (queryLocalInterface instanceof IResponseInfo) {
                responseInfo = (IResponseInfo) queryLocalInterface;
            } else {
                responseInfo = new ResponseInfoProxy(iBinder);
            }
        }
        // The holder is built only when a binder was present; otherwise null is passed.
        return new LoadErrorInfo(version, responseId, adapterClassName, parentError, responseInfo != null ? new ResponseInfoHolder(responseInfo) : null);
    }

    public final AdErrorInfo toAdErrorInfo() {
        ResponseInfoParcel responseInfoParcel = this.parent;
        AdErrorInfo parentError = null;
        if (responseInfoParcel != null) {
            parentError = new AdErrorInfo(responseInfoParcel.version, responseInfoParcel.responseId, responseInfoParcel.adapterClassName, null);
        }
        return new AdErrorInfo(this.version, this.responseId, this.adapterClassName, parentError);
    }
}
