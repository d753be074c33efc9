/*
 * Task that reports an activity's creation to the measurement service of the callbacks' client. It
 * passes the service a wrapped activity, a filtered copy of the saved state and the timestamp held
 * by AsyncTask2.
 */
package app.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

public final class ScreenEventTask extends AsyncTask2 {
   public final Bundle savedState;
   public final LifecycleCallbacksBridge callbacks;
   public final Activity activity;

   public ScreenEventTask(LifecycleCallbacksBridge callbacks, Bundle savedState, Activity activity) {
      super(callbacks.client, true);
      this.callbacks = callbacks;
      this.savedState = savedState;
      this.activity = activity;
   }

   @Override
   public final void sendScreenCreated() throws RemoteException {
      // The copy keeps only the screen-service entry, and only when it is a Bundle.
      Bundle screenState;
      // A null saved state sends null, while a saved state without the entry sends an empty
      // Bundle.
      if(this.savedState != null) {
         screenState = new Bundle();
         if(this.savedState.containsKey("com.google.app_measurement.screen_service")) {
            Object screenService = this.savedState.get("com.google.app_measurement.screen_service");
            if(screenService instanceof Bundle) {
               screenState.putBundle("com.google.app_measurement.screen_service", (Bundle)screenService);
            }
         }
      } else {
         screenState = null;
      }

      MeasurementService service = this.callbacks.client.service;
      // The service must already be connected; a null service fails here before any call is made.
      Checks.checkNotNull(service);
      Activity activity = this.activity;
      ReviewContext wrapper = new ReviewContext(activity);
      service.onActivityCreated(wrapper, screenState, super.timestamp);
   }
}
