/*
 * Builds one of two dependencies, picked by kind. Kind 0 wraps the ClientSource from provider with
 * the shared TaskExecutors executor. Any other kind builds a ContextTask from the ContextModule's
 * context and wraps it in a TimeoutTask with 10000L and the TimeSource from secondProvider.
 */
package app.sdk;

import android.content.Context;

public final class ProviderFactory implements DependencyFactory {
    public final int kind;
    public final DependencyProvider provider;
    /**
     * Read only in the non-zero branch; kind 0 ignores it.
     */
    public final DependencyProvider secondProvider;

    public ProviderFactory(DependencyProvider provider, DependencyProvider secondProvider, int kind) {
        this.kind = kind;
        this.provider = provider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // kind 0 builds the client wrapper, any other value the timed context task
        switch (this.kind) {
            case 0:
                ClientSource clientSource = (ClientSource) this.provider.get();
                TaskExecutor executor = TaskExecutors.executor;
                CollectionUtils.checkNotNull(executor);
                return new ClientWrapper<>(clientSource, executor);
            default:
                // Here provider is cast to ContextModule instead of being asked for a value, so
                // for any non-zero kind it must be a ContextModule, or the cast throws
                // ClassCastException.
                ContextModule contextModule = (ContextModule) this.provider;
                TaskExecutor taskExecutor = TaskExecutors.executor;
                CollectionUtils.checkNotNull(taskExecutor);
                Context context = ((ContextHolder) contextModule.contextProvider).getContext();
                ContextTask contextTask = new ContextTask(context, taskExecutor);
                TimeSource timeSource = (TimeSource) this.secondProvider.get();
                return new TimeoutTask<>(contextTask, 10000L, timeSource);
        }
    }
}
