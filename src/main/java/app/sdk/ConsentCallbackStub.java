/*
 * Binder stub that answers transactions 1 and 2 with an empty success reply; its callback methods
 * do nothing.
 */
package app.sdk;

import android.os.Parcel;
import android.os.RemoteException;

public final class ConsentCallbackStub extends BinderStub implements ConsentCallback {
  public ConsentCallbackStub(String interfaceName) {
    super(interfaceName);
  }

  @Override
  public final boolean onTransact(int transactionId, Parcel data, Parcel reply) {
    switch (transactionId) {
      // Code 2 carries one int, which is read and discarded before falling into the shared reply
      // for code 1; unknown codes return false.
      case 2:
        data.readInt();
        // falls through
      case 1:
        reply.writeNoException();
        return true;
      default:
        return false;
    }
  }

  @Override
  public final void onEvent(int p) throws RemoteException {
  }

  @Override
  public final void onReset() throws RemoteException {
  }
}
