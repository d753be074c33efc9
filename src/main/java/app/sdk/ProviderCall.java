/*
 * One-method call that turns request parameters into a pending result.
 */
package app.sdk;

public interface ProviderCall<RetT> {
    PendingResult<RetT> call(RequestParams context);
}
