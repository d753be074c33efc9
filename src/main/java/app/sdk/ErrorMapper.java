/*
 * Recovery step that answers every failure with a failed future holding an SdkFailure built from
 * the stored source's cause.
 */
package app.sdk;

public final class ErrorMapper implements ErrorTransform {
    public final ErrorSource source;

    public ErrorMapper(ErrorSource source) {
        this.source = source;
    }

    @Override
    public final ResultFuture apply(Object o) {
        // The argument must be a Throwable; anything else fails this cast with ClassCastException.
        Throwable th = (Throwable) o;
        return FutureUtils.failedFuture(new SdkFailure(this.source.cause));
    }
}
