/*
 * Zero-argument lambda with no state; its shared INSTANCE returns the same qs5.b value on every
 * invoke.
 */
package app.sdk;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * A lambda that returns the constant qs5.b.
 */
public final class EmptyStateLambda extends Lambda implements Function0 {
   public static final EmptyStateLambda INSTANCE = new EmptyStateLambda(0);

   @Override
   public final Object invoke() {
      return qs5.b;
   }

   public EmptyStateLambda(int arity) {
      super(arity);
   }
}
