/*
 * Asynchronous step that builds a render view for a request, wraps it in a layout, wires it into a
 * service graph and starts loading its content. The caller gets a future that follows the content
 * load and maps its outcome through the graph. Listeners and tasks are registered on the view and
 * on the load future, each on a chosen executor.
 */
package app.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.Executor;

public final class ScreenFactory implements AsyncStep {
    public final ScreenDependencies dependencies;
    public final Environment environment;
    public final RequestConfig request;

    public ScreenFactory(ScreenDependencies dependencies, Environment environment, RequestConfig request) {
        this.dependencies = dependencies;
        this.environment = environment;
        this.request = request;
    }

    @Override
    public final ResultFuture create(Object input) throws CreationException {
        ScreenDependencies dependencies = this.dependencies;
        RequestConfig request = this.request;
        List<SizeSpec> sizes = request.sizes;
        Context context = dependencies.context;
        // The view size comes from the request's size specs in the current context and also feeds
        // the split state given to the binder.
        ViewSize viewSize = MdiUtils.createAdapter(context, sizes);
        Environment environment = this.environment;
        EnvironmentInfo info = environment.details.info;
        RenderView renderView = dependencies.viewFactory.create(viewSize, request, info);
        renderView.applySettings(request.settings);
        ConfigFlag customLayoutFlag = ConfigFlags.CUSTOM_LAYOUT;
        // The wrapped layout is used only when the CUSTOM_LAYOUT flag is on and the request asks
        // for wrapping; otherwise a TouchInterceptLayout is built with the config mapped from the
        // request.
        FrameLayout layout = ConfigRegistry.INSTANCE.flagStore.get(customLayoutFlag).booleanValue() && request.wrapLayout
                ? LayoutWrapper.wrap(context, renderView, request)
                : new TouchInterceptLayout(context, renderView, dependencies.configMapper.apply(request));
        RequestContext requestContext = new RequestContext(environment, request, null);
        ViewBinder binder = new ViewBinder(layout, renderView, new IndexedAction(renderView, 4), MdiUtils.toSplitState(viewSize));
        ServiceGraph graph = dependencies.componentFactory.createGraph(requestContext, binder);
        // The graph's listeners are attached to the view before ContentLoader.load runs below.
        graph.listeners().attach(renderView, false, null);
        EventDispatcher events = graph.events();
        SdkExecutor directExecutor = SdkExecutors.DIRECT;
        // The ready listener is registered on the direct executor, unlike the load tasks, which
        // use the dependencies' executor.
        events.addListener(new ViewReadyListener(renderView), directExecutor);
        graph.listeners();
        LoadParams loadParams = request.loadParams;
        LoadFuture loadFuture = ContentLoader.load(renderView, loadParams.content, loadParams.baseUrl);
        Executor executor = dependencies.executor;
        // Only requests with waitForLoad get the view task after loading; the indexed task below
        // is added in every case, both on the same executor.
        if (request.waitForLoad) {
            loadFuture.addListener(new ViewTask(renderView, 1), executor);
        }
        loadFuture.addListener(new IndexedTask(2, dependencies, renderView), executor);
        // The returned future carries the load outcome transformed by GraphResultMapper for this
        // graph.
        return FutureUtils.transform(loadFuture, new GraphResultMapper(graph), directExecutor);
    }
}
