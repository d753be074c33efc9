/*
 * Wraps a coroutine context so it can serve both as a CoroutineScope and as a Closeable; close
 * passes that context to cg2.j with a null second argument.
 */
package app.sdk;

import java.io.Closeable;
import kotlin.jvm.internal.Intrinsics;

public final class ContextCloser implements Closeable, CoroutineScope {
   public final CoroutineContext context;

   public ContextCloser(CoroutineContext context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
   }

   @Override
   public CoroutineContext getCoroutineContext() {
      return this.context;
   }

   @Override
   public void close() {
      cg2.j(this.getCoroutineContext(), null);
   }
}
