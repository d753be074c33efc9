/*
 * On connection, passes the binder to fz4.a.h together with the "IInAppBillingService$Stub" class
 * name and "asInterface", then stores what it returns in the static az4.i. Disconnection changes
 * nothing.
 */
package app.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import kotlin.jvm.internal.Intrinsics;

public final class BillingServiceConnection implements ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(service, "service");
        az4 store = az4.a;
        fz4 helper = fz4.a;
        Context context = vl3.a();
        // When wq1.b(fz4.class) returns true, the call is skipped and az4.i is set to null.
        boolean disabled = wq1.b(fz4.class);
        Object binder = null;
        if (!disabled) {
            try {
                Object[] args = {service};
                binder = helper.h(context, "com.android.vending.billing.IInAppBillingService$Stub", "asInterface", null, args);
            } catch (Throwable e) {
                // Any throwable goes to wq1.a, and az4.i then receives null.
                wq1.a(fz4.class, e);
            }
        }
        az4.i = binder;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // az4.i keeps its last value after disconnection.
        Intrinsics.checkNotNullParameter(name, "name");
    }
}
