/*
 * Shared one-argument predicate that answers TRUE for any Event2; a null argument fails the
 * non-null check and a non-Event2 fails the cast.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AlwaysTrueFilter extends Lambda implements Function1 {

   public static final AlwaysTrueFilter INSTANCE = new AlwaysTrueFilter(1);

   public AlwaysTrueFilter(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object o) {
      Intrinsics.checkNotNullParameter((Event2) o, "it");
      return Boolean.TRUE;
   }
}
