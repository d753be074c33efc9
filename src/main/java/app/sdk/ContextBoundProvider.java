/*
 * Supplies a new ContextBoundService on each get, built from a fresh ContextHolder around the
 * module's context and an executor from the second provider.
 */
package app.sdk;

import android.content.Context;

public final class ContextBoundProvider implements Provider2 {
    public final Provider4<ContextHolder> contextProvider;
    public final Provider4<BackgroundExecutor> dependencyProvider;

    public ContextBoundProvider(ContextModule contextModule, Provider4 executorProvider) {
        this.contextProvider = contextModule;
        this.dependencyProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // The context provider must be a ContextModule whose source is a ContextSource2, or the
        // casts fail.
        Context context = ((ContextSource2) ((ContextModule) this.contextProvider).contextSource).getContext();
        ContextHolder holder = new ContextHolder(context);
        return new ContextBoundService(holder, this.dependencyProvider.get());
    }
}
