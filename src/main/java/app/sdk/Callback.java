/*
 * Callback interface, typed by its result kind, exposing one completion hook.
 */
package app.sdk;

public interface Callback<R extends CallbackResult> {

    void onComplete();
}
