/*
 * Adapts ad callbacks to an optional AdEventListener and passes each event on only when that
 * listener is non-null. Load failures are passed on as the error's toResponseInfo value.
 * onAdFailedWithCode and onAdLeftApplication are accepted and dropped, so those two events never
 * reach the listener.
 */
package app.sdk;

public final class ForwardingListener extends AdListenerBase {

   public final AdEventListener listener;

   public ForwardingListener(AdEventListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onAdFailedToLoad(AdErrorDetails error) {
      // Each callback copies the field into a local before the null check and the call, which is
      // repeated in every forwarding method.
      AdEventListener listener = this.listener;
      if(listener != null) {
         listener.onAdFailedToLoad(error.toResponseInfo());
      }

   }

   @Override
   public final void onAdClicked() {
      AdEventListener listener = this.listener;
      if(listener != null) {
         listener.onAdClicked();
      }

   }

   @Override
   public final void onAdClosed() {
      AdEventListener listener = this.listener;
      if(listener != null) {
         listener.onAdClosed();
      }

   }

   @Override
   public final void onAdFailedWithCode(int errorCode) {
   }

   @Override
   public final void onAdImpression() {
      AdEventListener listener = this.listener;
      if(listener != null) {
         listener.onAdImpression();
      }

   }

   @Override
   public final void onAdLeftApplication() {
   }

   @Override
   public final void onAdLoaded() {
      AdEventListener listener = this.listener;
      if(listener != null) {
         listener.onAdLoaded();
      }

   }

   @Override
   public final void onAdOpened() {
      AdEventListener listener = this.listener;
      if(listener != null) {
         listener.onAdOpened();
      }

   }
}
