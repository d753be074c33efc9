/*
 * Carries a location request and two optional remote callbacks across a Parcel. The constructor
 * turns each incoming IBinder into a typed interface, using either the same-process object or a
 * proxy around the binder. writeToParcel writes the version, the request and each callback's
 * binder as fields 1 to 4. CREATOR is what Android uses to rebuild instances from a Parcel.
 */
package app.sdk;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class DeviceOrientationRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DeviceOrientationRequest> CREATOR = new DeviceOrientationRequestCreator();
    public final DeviceOrientationListener orientationListener;
    public final LocationRequestInternal request;
    public final FusedLocationProviderCallback fusedLocationCallback;
    public final int versionCode;

    public DeviceOrientationRequest(int i, LocationRequestInternal requestInternal, IBinder data, IBinder fusedProviderCallbackBinder) {
        this.versionCode = i;
        this.request = requestInternal;
        FusedLocationProviderCallback fusedLocationProviderCallback = null;
        DeviceOrientationListener listener;
        // A null binder leaves the listener null, and writeToParcel then writes a null binder for
        // field 3.
        if (data == null) {
            listener = null;
        } else {
            int version = VersionConstants.VERSION;
            // queryLocalInterface returns the object itself when the binder lives in this process;
            // otherwise it returns null, and the proxy wraps the binder for cross-process calls.
            IInterface query = data.queryLocalInterface("com.google.android.gms.location.IDeviceOrientationListener");
            if (query instanceof DeviceOrientationListener) {
                listener = (DeviceOrientationListener) query;
            } else {
                listener = new DeviceOrientationListenerProxy(data, "com.google.android.gms.location.IDeviceOrientationListener");
            }
        }
        this.orientationListener = listener;
        if (fusedProviderCallbackBinder != null) {
            IInterface query2 = fusedProviderCallbackBinder.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            if (query2 instanceof FusedLocationProviderCallback) {
                fusedLocationProviderCallback = (FusedLocationProviderCallback) query2;
            } else {
                fusedLocationProviderCallback = new FusedCallbackProxy(fusedProviderCallbackBinder);
            }
            this.fusedLocationCallback = fusedLocationProviderCallback;
            // The early return makes the null assignment below run only when no callback binder
            // was given, so the final field is set exactly once.
            return;
        }
        this.fusedLocationCallback = null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here must be passed to finishObjectHeader after every field is
        // written.
        int beginObjectHeader = FlowCombineFactory.beginObjectHeader(parcel, 20293);
        FlowCombineFactory.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        FlowCombineFactory.writeParcelable(parcel, 2, this.request, i);
        DeviceOrientationListener deviceOrientationListener = this.orientationListener;
        // Callbacks are written as binders, the same form the constructor accepts.
        FlowCombineFactory.writeIBinder(parcel, 3, deviceOrientationListener == null ? null : deviceOrientationListener.asBinder());
        FusedLocationProviderCallback fusedLocationProviderCallback = this.fusedLocationCallback;
        FlowCombineFactory.writeIBinder(parcel, 4, fusedLocationProviderCallback != null ? fusedLocationProviderCallback.asBinder() : null);
        FlowCombineFactory.finishObjectHeader(parcel, beginObjectHeader);
    }
}
