/*
 * The two constructors set the object up for different methods. Mode 2 creates a HashMap of
 * location status for requestLastLocation, while the three-argument form holds the objects that b
 * uses. requestLastLocation records whether a location provider is enabled and whether permission
 * is granted. It hands that map straight to the callback when either is missing. Otherwise it asks
 * Play services for the last location through reflection, attaching a qac proxy as the completion
 * listener. If the location API is not present, it posts a q9c task to the main thread instead.
 */
package app.sdk;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.sardine.ai.mdisdk.MobileIntelligence;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

public final class LocationProvider implements b37 {
    // Depending on the constructor these hold the location lookup state or the ad callback's collaborators.
    public Object context;
    public Object state;
    public Object listener;

    /**
     * Only mode 2 creates the state map that requestLastLocation writes to; every other mode
     * leaves all three fields null.
     */
    public LocationProvider(int mode) {
        if (mode != 2) {
            return;
        }
        this.state = new HashMap<>();
    }

    public LocationProvider(e0e context, tzd state, hyd listener) {
        this.context = context;
        this.state = state;
        this.listener = listener;
    }

    public final void requestLastLocation(Context context, j9c callback) {
        // The callback is stored before the null check, so with a null context it is kept but
        // never called.
        this.listener = callback;

        if (context == null) {
            return;
        }

        // "location" is the value of Context.LOCATION_SERVICE.
        final LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService("location");
        final boolean gpsEnabled = locationManager.isProviderEnabled("gps");
        final boolean networkEnabled = locationManager.isProviderEnabled("network");
        ((HashMap) this.state).put("locationEnabled", gpsEnabled || networkEnabled);
        boolean permissionGranted = true;
        // Permission counts as granted when either fine or coarse location is held, as reported by
        // xgc.M.
        if (!xgc.M(context, "android.permission.ACCESS_FINE_LOCATION") && !xgc.M(context, "android.permission.ACCESS_COARSE_LOCATION")) {
            permissionGranted = false;
        }

        ((HashMap) this.state).put("locationPermissionGranted", permissionGranted);
        // Example: with GPS and network both off, the map carrying locationEnabled false goes to
        // the callback at once, and no lookup is made.
        if (!gpsEnabled && !networkEnabled) {
            callback.a((HashMap) this.state);
        } else if (!permissionGranted) {
            callback.a((HashMap) this.state);
        } else {
            try {
                // The unreachable throw lets the catch clause for the checked
                // ClassNotFoundException be legal Java.
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                kp<?> api = LocationServices.API;
            } catch (ClassNotFoundException e) {
                // Without the Play services location API the lookup is handed to q9c on the main thread.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                q9c fallback = new q9c(this, context, gpsEnabled, locationManager, networkEnabled);
                mainHandler.post(fallback);
                return;
            }
            try {
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                // Reflection looks up the static getFusedLocationProviderClient(Context), then
                // getLastLocation on the returned client, both by name. A missing method throws
                // NoSuchMethodException, which is caught below.
                Method getClientMethod = LocationServices.class.getMethod("getFusedLocationProviderClient", Context.class);
                Object client = getClientMethod.invoke(LocationServices.class, context);
                final Method getLastLocation = client.getClass().getMethod("getLastLocation");
                final Object lastLocationTask = getLastLocation.invoke(client);
                // The dynamic proxy routes every OnCompleteListener call on the task to a qac
                // built around this instance.
                Object completeListener = Proxy.newProxyInstance(OnCompleteListener.class.getClassLoader(), new Class[]{OnCompleteListener.class}, new qac(this));
                Method[] methods = lastLocationTask.getClass().getDeclaredMethods();
                int count = methods.length;

                for (int index = 0; index < count; ++index) {
                    Method method = methods[index];
                    if (method.getName().equalsIgnoreCase("addOnCompleteListener")) {
                        // Only the overload taking a single listener argument is used.
                        String parameters = method.toString().substring(method.toString().indexOf("addOnCompleteListener(") + 21, method.toString().indexOf(")") + 1);
                        if (!parameters.contains(",")
                                && parameters.contains("OnCompleteListener")) {
                            method.invoke(lastLocationTask, completeListener);
                            // Returns after the first matching overload so the listener is
                            // attached only once. If no overload matches, the loop ends and the
                            // callback is never called.
                            return;
                        }
                    }
                }
            } catch (ClassNotFoundException e) {
                // Each reflection failure is passed to MobileIntelligence.reportError, and in that
                // case the callback is not called.
                MobileIntelligence.reportError(e);
            } catch (NoSuchMethodException e) {
                MobileIntelligence.reportError(e);
            } catch (IllegalAccessException e) {
                MobileIntelligence.reportError(e);
            } catch (InvocationTargetException e) {
                MobileIntelligence.reportError(e);
            } catch (Exception e) {
                MobileIntelligence.reportError(e);
            }

        }
    }

    /**
     * Forwards the value from the error's a() to the tzd's m. This only works on instances made
     * with the three-argument constructor, since state is cast to tzd.
     */
    @Override
    public final void b(wb error) {
        try {
            ((tzd) this.state).m(error.a());
        } catch (RemoteException e) {
            // A RemoteException from m is passed to uf4.E with an empty message, and the error
            // goes no further.
            uf4.E("", e);
        }

    }

}
