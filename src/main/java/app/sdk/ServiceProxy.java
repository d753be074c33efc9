/*
 * Client-side binder proxy for RemoteService. Each call obtains a parcel from ProxyBase, writes
 * its arguments and hands the parcel to transact with a fixed code: 5, 6, 7 and 4 in declaration
 * order. The write order and the codes must match what the receiving side reads, because the
 * parcel carries only the values and no field names.
 */
package app.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy extends ProxyBase implements RemoteService {
  public ServiceProxy(IBinder iBinder, String string) {
    super(iBinder, string);
  }

  @Override
  public final void getAccounts(AddressRequest addressRequest, AddressCallback addressCallback) throws RemoteException {
    // The request is written before the callback; getAccountDetails uses the same layout and
    // differs only in using code 6.
    Parcel parcel = obtainParcel();
    ParcelReader2.writeParcelable(parcel, addressRequest);
    ParcelReader2.writeInterface(parcel, addressCallback);
    transact(parcel, 5);
  }

  @Override
  public final void getAccountDetails(AddressRequest addressRequest, AddressCallback addressCallback) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelReader2.writeParcelable(parcel, addressRequest);
    ParcelReader2.writeInterface(parcel, addressCallback);
    transact(parcel, 6);
  }

  @Override
  public final void getAccountByName(String string, AddressCallback addressCallback) throws RemoteException {
    // This is the only call that sends a plain string instead of an AddressRequest.
    Parcel parcel = obtainParcel();
    parcel.writeString(string);
    ParcelReader2.writeInterface(parcel, addressCallback);
    transact(parcel, 7);
  }

  @Override
  public final void getAccountSummary(AddressRequest addressRequest, AddressCallback addressCallback) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelReader2.writeParcelable(parcel, addressRequest);
    ParcelReader2.writeInterface(parcel, addressCallback);
    transact(parcel, 4);
  }
}
