package app.sdk;

/**
 * On dispose, wraps the value held in [valueState] (if any) in an ii8, passes it to [listener]
 * when one is set, and then clears the state.
 *
 * @property valueState State holding the current value, or `null`.
 * @property listener Optional receiver of the wrapped value.
 */
public final class ValueListenerDisposable implements ez2 {
   public final ya7 valueState;
   public final ma7 listener;

   public ValueListenerDisposable(ya7 valueState, ma7 listener) {
      this.valueState = valueState;
      this.listener = listener;
   }

   @Override
   public final void dispose() {
      ya7 valueState = this.valueState;
      ji8 value = (ji8)valueState.getValue();
      // With no value held, nothing is wrapped and the listener is not called.
      if (value != null) {
         ii8 wrapped = new ii8(value);
         ma7 listener = this.listener;
         if (listener != null) {
            listener.b(wrapped);
         }

         // Runs whether or not a listener is set, so a second dispose finds null and does nothing.
         valueState.setValue(null);
      }
   }
}
