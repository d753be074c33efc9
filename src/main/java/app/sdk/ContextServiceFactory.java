/*
 * Provider that builds a new ContextService on each get() from the source's Context; the field
 * must hold a ContextSource or the cast fails.
 */
package app.sdk;

import android.content.Context;

public final class ContextServiceFactory implements Provider2 {
    public final Provider4<Context> contextSource;

    public ContextServiceFactory(ContextSource contextSource2) {
        this.contextSource = contextSource2;
    }

    @Override
    public final Object get() {
        return new ContextService(((ContextSource) this.contextSource).get());
    }
}
