/*
 * Implements fu4 on top of pmc with a binder and descriptor; zzb passes Q() and 2 to M, reads an
 * Account from the returned Parcel using Account.CREATOR, recycles the parcel and returns the
 * Account.
 */
package app.sdk;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AccountBinderProxy extends pmc implements fu4 {
    public AccountBinderProxy(IBinder iBinder, String descriptor) {
        super(iBinder, descriptor);
    }

    @Override
    public final Account zzb() throws RemoteException {
        Parcel reply = M(Q(), 2);
        Account account = (Account) t4e.a(reply, Account.CREATOR);
        // The Parcel is recycled only after the Account has been read, so it must not be touched
        // again after this line.
        reply.recycle();
        return account;
    }
}
