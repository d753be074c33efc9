/*
 * Cancellation handler that disposes the held handle when cancellation is reported and ignores the
 * cause. invoke adapts it to Function1 by forwarding to onCancel and returning Unit.
 */
package app.sdk;

import kotlin.Unit;

public final class DisposeOnCancel extends ChildHandleNode {
  public final Disposable3 handle;

  public DisposeOnCancel(Disposable3 handle) {
    this.handle = handle;
  }

  @Override
  public final void onCancel(Throwable cause) {
    this.handle.dispose();
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    onCancel((Throwable) obj);
    return Unit.INSTANCE;
  }
}
