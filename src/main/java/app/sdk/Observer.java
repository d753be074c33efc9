/*
 * Callback set for a stream: a subscription handle, each value, completion and error.
 */
package app.sdk;

public interface Observer<T> {
    void onNext(T value);

    void onComplete();

    void onError(Throwable error);

    void onSubscribe(SubscriptionHandle subscription);
}
