/*
 * Builds a new service on every get call, choosing by switchId: 0 yields a PooledService and any
 * other value a ScheduledService. The six providers are positional and their roles differ by
 * branch, so a caller must pass the types each branch casts to. Both branches use the shared
 * direct executor, checked non-null before use.
 */
package app.sdk;
import java.util.Objects;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceProviderFactory implements Provider2 {
    public final int switchId;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;
    public final Provider sixthProvider;

    public ServiceProviderFactory(Provider2 provider, Provider2 provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, final int n) {
        this.switchId = n;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
        this.fifthProvider = provider5;
        this.sixthProvider = provider6;
    }

    @Override
    public final Object get() {
        final int switchId = this.switchId;
        final Provider fourthProvider2 = this.fourthProvider;
        final Provider thirdProvider2 = this.thirdProvider;
        final Provider secondProvider2 = this.secondProvider;
        switch (switchId) {
            // Reads the first, second, third, fourth and sixth providers; the second must be a
            // ContextModule and is read directly instead of through get.
            case 0: {
                final ClientConfig clientConfig = (ClientConfig) this.firstProvider.get();
                final Context context = ((ContextModule) secondProvider2).getContext();
                final Settings settings = (Settings) thirdProvider2.get();
                final ObjectPool objectPool = (ObjectPool) fourthProvider2.get();
                final Executor directExecutor = DirectExecutorHolder.INSTANCE;
                Objects.requireNonNull(directExecutor);
                final ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.sixthProvider.get();
                return new PooledService(clientConfig, context, settings, objectPool, directExecutor, scheduledExecutorService);
            }
            // Reads the second to fifth providers: the second must be a ConfigModule and the third
            // a ContextModule, or the casts throw ClassCastException.
            default: {
                Integer.valueOf(((ConfigModule) secondProvider2).config.value).intValue();
                ((ContextModule) thirdProvider2).getContext();
                final TaskSource taskSource = (TaskSource) fourthProvider2.get();
                final ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.fifthProvider.get();
                final Executor directExecutor = DirectExecutorHolder.INSTANCE;
                Objects.requireNonNull(directExecutor);
                return new ScheduledService(taskSource, scheduledExecutorService, directExecutor);
            }
        }
    }
}
