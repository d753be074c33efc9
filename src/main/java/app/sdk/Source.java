/*
 * Declares one operation: subscribe an ItemObserver to items of type T.
 */
package app.sdk;

public interface Source<T> {
    void subscribe(ItemObserver<? super T> observer);
}
