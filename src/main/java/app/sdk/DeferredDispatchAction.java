/*
 * Zero-argument Kotlin function that dispatches the stored PendingAction to the stored chain
 * element and returns Unit. The element must be a DispatchNode, or invoke fails with
 * ClassCastException.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeferredDispatchAction extends Lambda implements Function0 {
   public final ModifierChain.Element element;
   public final PendingAction action;

   public DeferredDispatchAction(ModifierChain.Element element, PendingAction action) {
      super(0);
      this.element = element;
      this.action = action;
   }

   public final Object invoke() {
      ((DispatchNode)this.element).dispatch(this.action);
      return Unit.INSTANCE;
   }
}
