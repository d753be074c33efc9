/*
 * Builds a set of device and request signal sources from the injected component and graph, and
 * collects them against a Bundle converted to JSON. apply() reads the shared background executor,
 * the request config and the component graph, then wraps four sources in TimedSignalSource with a
 * scheduled executor, adds two more directly, and passes five more in an array. The whole set goes
 * to a DataSourceFactory, whose collect() result is returned as the ResultFuture. Everything runs
 * inside one apply() call; no state is kept between calls beyond the components field.
 */
package app.sdk;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;

public final class BundleSignalsTask implements AsyncMapper {
    public final SignalComponent components;

    public BundleSignalsTask(SignalComponent components) {
        this.components = components;
    }

    @Override
    public final ResultFuture apply(Object param) throws JSONException {
        // The parameter must be a Bundle; any other type fails here with ClassCastException before
        // any source is built.
        Bundle bundle = (Bundle) param;
        SignalComponent component = this.components;
        // Calling getClass() throws NullPointerException when components is null, so a missing
        // component fails before any other work.
        component.getClass();
        ListeningExecutor executor = SharedExecutors.BACKGROUND;
        CollectionUtils.checkNotNull(executor);
        RequestConfig config = component.config;
        CollectionUtils.checkNotNull(config.request.payload);
        CombinedTaskProvider combinedTaskProvider = new CombinedTaskProvider(executor);
        ComponentGraph graph = component.graph;
        ScheduledExecutorService service = graph.scheduledExecutor.provide();
        // TimedSignalSource takes a source, a long and a scheduled executor; this wrapper and the
        // context and executor wrappers pass 0, while scheduledTask gets the signalTimeout flag
        // value.
        TimedSignalSource combinedTask = new TimedSignalSource<>(combinedTaskProvider, 0L, service);
        InstanceProvider<ScheduledExecutorService> executorProvider = graph.scheduledExecutor;
        // Each wrapper and the client-info source gets its own provide() call on the graph's
        // scheduled executor provider.
        ScheduledExecutorService service1 = executorProvider.provide();
        ContextHolder contextHolder = graph.contextHolder;
        CollectionUtils.checkNotNull((Context) contextHolder.context);
        ScheduledSignalSource scheduledSource = new ScheduledSignalSource(service1);
        ScheduledExecutorService service2 = executorProvider.provide();
        LongFlag timeoutFlag = Flags.signalTimeout;
        // The timeout is read from the global FlagStore on every apply() call, so a changed flag
        // takes effect on the next call.
        long longValue = FlagStore.INSTANCE.values.get(timeoutFlag).longValue();
        TimedSignalSource scheduledTask = new TimedSignalSource<>(scheduledSource, longValue, service2);
        MetadataReader reader = new MetadataReader();
        Object contextObject = contextHolder.context;
        Context context = (Context) contextObject;
        CollectionUtils.checkNotNull(context);
        ScheduledExecutorService service3 = executorProvider.provide();
        int mode = config.mode;
        // config.mode is handed to the context source along with the metadata reader, the
        // application context and both executors.
        ContextSignalSource contextSource = new ContextSignalSource(reader, context, service3, executor, mode);
        ScheduledExecutorService service4 = executorProvider.provide();
        TimedSignalSource contextTask = new TimedSignalSource<>(contextSource, 0L, service4);
        ExecutorSignalSource executorSource = new ExecutorSignalSource(executor);
        ScheduledExecutorService service5 = executorProvider.provide();
        TimedSignalSource executorTask = new TimedSignalSource<>(executorSource, 0L, service5);
        FutureSupplier futureSupplier = FutureSupplier.INSTANCE;
        CollectionUtils.checkNotNull((Context) contextObject);
        CollectionUtils.checkNotNull(config.request.payload);
        RequestSignalSource requestSource = new RequestSignalSource(executor);
        // Five entries, filled in order below; each slot must be set before SignalSet.of receives
        // the array.
        SignalSource[] sources = new SignalSource[5];
        CollectionUtils.checkNotNull((Context) contextObject);
        sources[0] = new DeviceSignalSource(executor);
        CollectionUtils.checkNotNull(executor);
        List<String> entries = config.request.entries;
        CollectionUtils.checkNotNull(entries);
        sources[1] = new ListSignalSource(executor, entries);
        // The component creates this source itself, so it may differ per component instance.
        sources[2] = component.newSignalSource();
        CollectionUtils.checkNotNull((Context) contextObject);
        ClientInfo clientInfo = graph.clientInfo.provide();
        ScheduledExecutorService service6 = executorProvider.provide();
        sources[3] = new ClientInfoSignalSource(clientInfo, service6, executor);
        sources[4] = (SignalSource) graph.signalSource.provide();
        // All sources are gathered into one set and collected against the bundle's JSON form.
        SignalSet signals = SignalSet.of(combinedTask, scheduledTask, contextTask, executorTask, futureSupplier, requestSource, sources);
        // The Bundle is converted to JSON through AppContainer's shared bundle converter before
        // collection; the collect() result is returned directly as this call's future.
        return new DataSourceFactory(executor, signals).collect(AppContainer.INSTANCE.bundleConverter.toJson(bundle));
    }
}
