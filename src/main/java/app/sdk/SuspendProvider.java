package app.sdk;

public interface SuspendProvider {
    Object fetch(InterceptorChain request, Continuation2 continuation);

    public interface Holder {
        ImageRequest get();
    }
}
