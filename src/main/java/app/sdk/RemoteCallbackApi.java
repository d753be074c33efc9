/*
 * Binder interface type built on IInterface that declares no methods of its own.
 */
package app.sdk;

import android.os.IInterface;

public interface RemoteCallbackApi extends IInterface {
}
