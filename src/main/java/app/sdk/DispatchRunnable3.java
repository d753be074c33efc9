package app.sdk;

/**
 * Runnable that passes [dispatchEvent] to vr1.a together with [dispatcher].
 *
 * @property dispatcher The vr1 instance handed to vr1.a.
 * @property dispatchEvent The event handed to vr1.a.
 */
public final class DispatchRunnable3 implements Runnable {
   public final vr1 dispatcher;
   public final fw9 dispatchEvent;

   /**
    * The parameter is declared as dw9 but stored in an fw9 field, so dw9 must stay assignable to
    * fw9.
    */
   public DispatchRunnable3(vr1 dispatcher, dw9 dispatchEvent) {
      this.dispatcher = dispatcher;
      this.dispatchEvent = dispatchEvent;
   }

   @Override
   public final void run() {
      // Each run makes the same call with the same two objects.
      vr1.a(this.dispatcher, this.dispatchEvent);
   }
}
