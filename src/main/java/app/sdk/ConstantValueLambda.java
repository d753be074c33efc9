package app.sdk;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * A lambda that always returns the same [qra] value.
 *
 * @property value The [qra] value to be returned.
 */
public final class ConstantValueLambda extends Lambda implements Function0 {
   public final qra value;

   /**
    * Arity 0. invoke returns this same instance on every call, including when it is null.
    */
   public ConstantValueLambda(qra value) {
      super(0);
      this.value = value;
   }

   @Override
   public final Object invoke() {
      return this.value;
   }
}
