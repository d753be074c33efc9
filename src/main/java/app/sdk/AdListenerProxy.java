/*
 * Sends listener callbacks to a remote object through a Binder. Each method takes a Parcel from
 * ProxyBase, writes any arguments into it and hands it to transact with its own fixed transaction
 * code. Only onEvent and onError carry a payload; the other six send nothing beyond what
 * obtainParcel supplies.
 */
package app.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdListenerProxy extends ProxyBase implements AdEventListener {
   public AdListenerProxy(IBinder iBinder) {
      // The descriptor string goes to ProxyBase along with the binder; it and the codes used below
      // must agree with the receiving side.
      super(iBinder, "com.google.android.gms.ads.internal.client.IAdListener");
   }

   @Override
   public final void onEvent(ResponseInfoParcel responseInfoParcel) throws RemoteException {
      Parcel parcel = this.obtainParcel();
      // The response info is written before transact, so it travels in the same request under code
      // 8.
      ParcelHelper.write(parcel, responseInfoParcel);
      this.transact(parcel, 8);
   }

   @Override
   public final void onStart() throws RemoteException {
      this.transact(this.obtainParcel(), 7);
   }

   @Override
   public final void onStop() throws RemoteException {
      this.transact(this.obtainParcel(), 6);
   }

   @Override
   public final void onError(int errorCode) throws RemoteException {
      Parcel parcel = this.obtainParcel();
      // The error code is the whole payload of this request.
      parcel.writeInt(errorCode);
      this.transact(parcel, 2);
   }

   @Override
   public final void onPause() throws RemoteException {
      this.transact(this.obtainParcel(), 1);
   }

   @Override
   public final void onResume() throws RemoteException {
      this.transact(this.obtainParcel(), 3);
   }

   @Override
   public final void onDestroy() throws RemoteException {
      this.transact(this.obtainParcel(), 4);
   }

   @Override
   public final void onClose() throws RemoteException {
      this.transact(this.obtainParcel(), 5);
   }
}
