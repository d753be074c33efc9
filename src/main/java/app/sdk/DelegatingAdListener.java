/*
 * Implements several listener interfaces at once and forwards each callback to whichever delegate
 * field is set, dropping the callback when that field is null. Every method is synchronized on
 * this object, so callbacks run one at a time. Each method copies its field into a local variable
 * before the null check and the call.
 */
package app.sdk;

import android.os.Bundle;

public final class DelegatingAdListener
      implements ClickListener, EventListener, LifecycleListener, PairListener,
      FinishListener {
   /**
    * Receives onClick only.
    */
   public ClickListener adListener;
   public EventListener appEventListener;
   /**
    * Receives onStart, onPause, onResume, onStop and onError.
    */
   public LifecycleListener lifecycleListener;
   public PairListener pairListener;
   public FinishListener finishListener;


   @Override public final synchronized void onClick() {
      final ClickListener listener = adListener;
      if (listener != null) {
         listener.onClick();
      }
   }


   @Override public final synchronized void onStart() {
      final LifecycleListener listener = lifecycleListener;
      if (listener != null) {
         listener.onStart();
      }
   }


   @Override public final synchronized void onPause() {
      final LifecycleListener listener = lifecycleListener;
      if (listener != null) {
         listener.onPause();
      }
   }


   @Override public final synchronized void onResume() {
      final LifecycleListener listener = lifecycleListener;
      if (listener != null) {
         listener.onResume();
      }
   }


   @Override public final synchronized void onStop() {
      final LifecycleListener listener = lifecycleListener;
      if (listener != null) {
         listener.onStop();
      }
   }


   /**
    * Error codes go to the lifecycle delegate, not to a separate error listener.
    */
   @Override public final synchronized void onError(final int code) {
      final LifecycleListener listener = lifecycleListener;
      if (listener != null) {
         listener.onError(code);
      }
   }


   @Override public final synchronized void onPair(final String first, final String second) {
      final PairListener listener = pairListener;
      if (listener != null) {
         listener.onPair(first, second);
      }
   }


   /**
    * The bundle is passed first and the event name second, in the same order the delegate receives
    * them.
    */
   @Override public final synchronized void onEvent(final Bundle bundle, final String name) {
      final EventListener listener = appEventListener;
      if (listener != null) {
         listener.onEvent(bundle, name);
      }
   }


   @Override public final synchronized void onFinish() {
      final FinishListener listener = finishListener;
      if (listener != null) {
         listener.onFinish();
      }
   }
}
