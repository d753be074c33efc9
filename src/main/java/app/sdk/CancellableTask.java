/*
 * Listener that can also supply the exception describing its cancellation.
 */
package app.sdk;

import java.util.concurrent.CancellationException;

public interface CancellableTask extends Listener {
    CancellationException cancellationException();
}
