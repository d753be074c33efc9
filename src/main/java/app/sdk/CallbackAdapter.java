/*
 * Adapts a stored request and retry count into a k6g callback.
 */
package app.sdk;

public final class CallbackAdapter implements k6g {

    public final y6f owner;

    public final n2e request;

    public final int retryCount;

    public CallbackAdapter(
            y6f owner,
            n2e request,
            int retryCount
    ) {
        this.owner = owner;
        this.request = request;
        this.retryCount = retryCount;
    }

    @Override
    public d7g zza(Object object) {
        return owner.d.zzb().X3(request, retryCount);
    }
}
