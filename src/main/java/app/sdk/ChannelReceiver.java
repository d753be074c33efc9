/*
 * Declares receive-side channel operations: a suspending receive and a select clause that yield
 * UnsetValue-wrapped results, a non-suspending poll, an iterator, cancel with a
 * CancellationException, and send taking a SuspendLambda.
 */
package app.sdk;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.concurrent.CancellationException;

public abstract interface ChannelReceiver<E>
{
  public abstract Object send(SuspendLambda paramContinuationLambda);
  
  public abstract void cancel(CancellationException paramCancellationException);
  
  public abstract Cursor2<E> iterator();
  
  public abstract ReceiveClause<UnsetValue<E>> getOnReceive();
  
  public abstract Object poll();
  
  public abstract Object receive(Continuation<? super UnsetValue<? extends E>> paramContinuation);
}
