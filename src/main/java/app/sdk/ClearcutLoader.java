/*
 * When a flag allows it, loads a clearcut logger binder from a dynamite module and initializes it
 * with the app context. The binder is used through its local interface when one exists, otherwise
 * through ClearcutLoggerProxy. A load failure, a RemoteException or a NullPointerException is
 * logged as a warning and leaves loaded false.
 */
package app.sdk;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public final class ClearcutLoader {

    
    /**
     * Assigned as soon as the binder lookup finishes, so it can stay null after a failed start.
     */
    public ClearcutLogger clearcutLogger;

    
    /**
     * True only once init has returned without throwing.
     */
    public boolean loaded;

    
    public ClearcutLoader(Context context) {
        AdFlags.initialize(context);
        final BooleanFlag booleanFlag = AdFlags.dynamiteClearcutEnabled;
        // When the flag is off nothing is loaded and no warning is logged.
        if (ServiceHolder.INSTANCE.tertiaryStore.read(booleanFlag).booleanValue()) {
            try {
                ClearcutLogger logger;
                try {
                    IBinder clearcutBinder = DynamiteModuleLoader.getInstance(context).loadBinder(
                            "com.google.android.gms.ads.clearcut.DynamiteClearcutLogger");
                    int stubMarker = ClearcutStub.marker;
                    // A missing binder leaves logger null; the init call below then throws
                    // NullPointerException, which is caught and ends in the warning.
                    if (clearcutBinder == null) {
                        logger = null;
                    } else {
                        IInterface localInterface = clearcutBinder.queryLocalInterface(
                                "com.google.android.gms.ads.clearcut.IClearcut");
                        logger = localInterface instanceof ClearcutLogger ? (ClearcutLogger) localInterface
                                : new ClearcutLoggerProxy(clearcutBinder, "com.google.android.gms.ads.clearcut.IClearcut");
                    }
                } catch (Exception e) {
                    throw new DynamiteLoadException(e);
                }
                this.clearcutLogger = logger;
                new WrappedObject<>(context);
                this.clearcutLogger.init(new WrappedObject<>(context));
                this.loaded = true;
                return;
            } catch (DynamiteLoadException | RemoteException | NullPointerException ignored) {
                // falls through to the warning below
            }
            AdLogger.warn("Cannot dynamite load clearcut");
        }
    }

    /**
     * Leaves the logger null and loaded false.
     */
    public ClearcutLoader() {}
}
