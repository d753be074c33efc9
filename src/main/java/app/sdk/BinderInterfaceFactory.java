/*
 * Turns a raw IBinder into an interface object, returned untyped as Object.
 */
package app.sdk;

import android.os.IBinder;

public interface BinderInterfaceFactory {
  Object fromBinder(IBinder iBinder);
}
