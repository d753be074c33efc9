/*
 * Supplies a new ClientContext on every get, pulling a Context and a ClientInfo from the two
 * sources given at construction.
 */
package app.sdk;

import android.content.Context;

public final class ClientContextFactory implements ObjectSupplier<ClientContext> {
    public final Provider3<Context> contextSource;
    public final Provider3<ClientInfo> clientInfoSource;

    public ClientContextFactory(ContextSource contextSource, ClientInfoSource clientInfoSource) {
        this.contextSource = contextSource;
        this.clientInfoSource = clientInfoSource;
    }

    @Override
    public final ClientContext get() {
        // The casts back to the concrete source types always succeed, because the constructor
        // accepts only those types and the fields are final.
        Context context = ((ContextSource) this.contextSource).provide();
        ClientInfo clientInfo = ((ClientInfoSource) this.clientInfoSource).provide();
        return new ClientContext(context, clientInfo);
    }
}
