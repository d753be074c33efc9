/*
 * One provider class builds two kinds of object, chosen by the kind code given at construction.
 * Kind 0 builds a session request; any other kind builds a request pipeline from the four
 * suppliers. Each get call builds a new object.
 */
package app.sdk;

import java.util.UUID;

import org.json.JSONObject;

public final class ProviderFactory2 implements Provider2 {
    public final int kind;

    public final Provider4 firstSupplier;
    public final Provider4 secondSupplier;
    public final Provider4 thirdSupplier;
    public final Provider4 fourthSupplier;

    public ProviderFactory2(Provider4 firstSupplier, Provider4 secondSupplier, Provider4 thirdSupplier, Provider4 fourthSupplier, int kind) {
        this.kind = kind;
        this.firstSupplier = firstSupplier;
        this.secondSupplier = secondSupplier;
        this.thirdSupplier = thirdSupplier;
        this.fourthSupplier = fourthSupplier;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                SessionStore sessionStore = (SessionStore) this.firstSupplier;
                sessionStore.provide();
                SessionApi sessionApi = (SessionApi) this.secondSupplier;
                Session session = sessionApi.provide();
                JSONObject nsArgs = (JSONObject) this.thirdSupplier.get();
                String format = (String) this.fourthSupplier.get();
                // Only the exact string native sets the native flag; a null or differently cased
                // format leaves it false.
                boolean native_ = "native".equals(format);
                ContainerService service = AppContainer.instance.service;
                // Each request gets a fresh random UUID string as its identifier.
                return new SessionRequest(UUID.randomUUID().toString(), session, format, nsArgs, native_);

            default:
                // The suppliers map by position: executor, request builder, response parser, flag
                // holder.
                return new RequestPipeline((BackgroundExecutor) this.firstSupplier.get(), (RequestBuilder) this.secondSupplier.get(), (ResponseParser) this.thirdSupplier.get(), (AtomicFlagHolder) this.fourthSupplier.get());
        }
    }
}
