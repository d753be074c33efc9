/*
 * Callback contract with one completion method and one error method.
 */
package app.sdk;

public interface EventListener
{
    void onComplete();

    void onError();
}
