/*
 * Callback contract for an operation that reports completion, an error, or a Disposable result.
 */
package app.sdk;

public interface CallbackListener2 {
   void onComplete();

   void onError(Throwable error);

   void onResult(Disposable disposable);
}
