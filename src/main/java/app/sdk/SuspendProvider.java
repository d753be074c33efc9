/*
 * Suspend-style fetch over an InterceptorChain, plus a nested holder that supplies a coil
 * ImageRequest.
 */
package app.sdk;
import coil.request.ImageRequest;
import kotlin.coroutines.Continuation;

public interface SuspendProvider {
    Object fetch(InterceptorChain request, Continuation continuation);

    public interface Holder {
        ImageRequest get();
    }
}
