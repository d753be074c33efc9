/*
 * Listener that records the outcome of an operation in its owner's status holder: true on success,
 * false on failure.
 */
package app.sdk;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class StatusCallback implements FailureListener, SuccessListener {
    /**
     * Held as Object, but both callbacks cast it to StatusOwner, so the owner must be one.
     */
    public final Object owner;

    public StatusCallback(CallbackOwner callbackOwner) {
        this.owner = callbackOwner;
    }

    @Override
    public final void onFailure(Throwable error) {
        ((StatusOwner) this.owner).statusHolder.set(false);
    }

    @Override
    public final void onSuccess(@NullableDecl Object result) {
        SuccessResult successResult = (SuccessResult) result;
        ((StatusOwner) this.owner).statusHolder.set(true);
    }

    public StatusCallback(StatusOwner statusOwner) {
        this.owner = statusOwner;
    }
}
