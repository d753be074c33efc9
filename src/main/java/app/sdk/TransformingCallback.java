/*
 * Abstract StreamBase of T that stores an ObservableSource2 of R as callA.
 */
package app.sdk;

public abstract class TransformingCallback<R, T> extends StreamBase<T> {
  public final ObservableSource2<R> callA;

  public TransformingCallback(ObservableSource2<R> callA) {
    this.callA = callA;
  }
}
