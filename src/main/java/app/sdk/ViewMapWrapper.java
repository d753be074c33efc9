/*
 * Parcelable that carries a View and a map of names to weak View references across a binder
 * boundary. Both travel as object wrappers: the constructor unwraps two IBinder handles, and
 * writeToParcel wraps the fields again as entries 1 and 2 inside one object header. CREATOR reads
 * them back in the receiving process.
 */
package app.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class ViewMapWrapper extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ViewMapWrapper> CREATOR = new ViewMapWrapperCreator();
    public final View view;
    public final Map<String, WeakReference<View>> viewMap;


    /**
     * Both handles must wrap objects of the expected types; a mismatch fails with
     * ClassCastException here.
     */
    public ViewMapWrapper(final IBinder view, final IBinder viewMap) {
        this.view = (View) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(view));
        this.viewMap = (Map) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(viewMap));
    }


    @Override public final void writeToParcel(final Parcel out, final int flags) {
        // The returned position must be passed to finishObjectHeader after the fields are written,
        // so the header can record the block's size.
        final int objectHeader = PublicKeyEncoder.beginObjectHeader(out, 20293);
        PublicKeyEncoder.writeObject(out, 1, new ObjectWrapper<>(view));
        PublicKeyEncoder.writeObject(out, 2, new ObjectWrapper<>(viewMap));
        PublicKeyEncoder.finishObjectHeader(out, objectHeader);
    }
}
