/*
 * Base for observable sources. subscribe rejects a null observer, then hands the observer to
 * subscribeActual, which subclasses implement. A NullPointerException from the subclass passes
 * through unchanged. Any other throwable first goes to TypefaceCallbackBase.throwIfFatal and, if
 * that call returns, becomes the cause of a new NullPointerException.
 */
package app.sdk;

public abstract class Observable<T> implements Source<T> {
    @Override
    public final void subscribe(Observer<? super T> observer) {
        if (observer != null) {
            try {
                subscribeActual(observer);
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable th) {
                TypefaceCallbackBase.throwIfFatal(th);
                NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
                nullPointerException.initCause(th);
                throw nullPointerException;
            }
        } else {
            throw new NullPointerException("observer is null");
        }
    }

    /**
     * Called only with a non-null observer.
     */
    public abstract void subscribeActual(Observer<? super T> observer);
}
