/*
 * Callable that assembles a loaded native ad. It waits for the response and listener-bundle
 * futures and builds SDK components from the request, config, response and JSON. It then wires
 * click handling, the render pieces, active-view tracking and optional native view tracking, and
 * returns the components' session state. The call blocks until both futures finish, and a failure
 * of either is thrown out of call as ExecutionException.
 */
package app.sdk;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONObject;

public final class NativeAdTask implements Callable {
   public final ListenableFuture firstFuture;

    public final AdRequest requestParams;

    public final AdConfig responseParams;

    public final ListenableFuture secondFuture;

    public final JSONObject json;
    public final NativeAdLoader adLoader;

    public NativeAdTask(NativeAdLoader nativeAdLoader, TaskFuture taskFuture, ListenableFuture listenableFuture, AdRequest adRequest, AdConfig adConfig, JSONObject jSONObject) {
        this.adLoader = nativeAdLoader;
        this.firstFuture = taskFuture;
        this.secondFuture = listenableFuture;
        this.requestParams = adRequest;
        this.responseParams = adConfig;
        this.json = jSONObject;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        NativeAdLoader nativeAdLoader = this.adLoader;
        Future taskFuture = this.firstFuture;
        Future listenableFuture = this.secondFuture;
        AdRequest adRequest = this.requestParams;
        AdConfig adConfig = this.responseParams;
        JSONObject jSONObject = this.json;
        nativeAdLoader.getClass();
        // Both get calls block, and the response future is awaited before the listener-bundle
        // future.
        AdResponse adResponse = (AdResponse) taskFuture.get();
        ListenerBundle listenerBundle = (ListenerBundle) listenableFuture.get();
        // The request and config, the response, and the JSON with the bundle are passed as three
        // separate modules.
        SdkComponents sdkComponentsCreateComponents = nativeAdLoader.sdkComponents.createComponents(new RequestModule(adRequest, adConfig, null), new ResponseModule(adResponse), new NativeJsonModule(jSONObject, listenerBundle));
        AppConfig appConfig = (AppConfig) sdkComponentsCreateComponents.appComponent.config.value;
        // Each checkNotNull stops assembly when the components lack the app config, the response
        // or the listener bundle.
        Checks.checkNotNull(appConfig);
        AdResponse adConfig2 = (AdResponse) sdkComponentsCreateComponents.config.adResponse;
        Checks.checkNotNull(adConfig2);
        ListenerBundle environmentBundle = (ListenerBundle) sdkComponentsCreateComponents.environment.listenerBundle;
        Checks.checkNotNull(environmentBundle);
        ClickListener wrappedClickListener = new ClickListener(appConfig, adConfig2, environmentBundle, ScopedProvider.castOrWrap(sdkComponentsCreateComponents.handlerFive));
        // The custom-click handler is registered in the listener's own bundle only when the
        // listener has a target.
        if (wrappedClickListener.target != null) {
            ListenerBundle listenerBundle2 = (ListenerBundle) wrappedClickListener.bundle;
            listenerBundle2.addHandler("/nativeAdCustomClick", wrappedClickListener);
        }
        RenderData renderData = sdkComponentsCreateComponents.handlerSix.get();
        renderData.getClass();
        DelegatingAdListener delegatingAdListener = listenerBundle.adListener;
        Renderer renderer = renderData.renderer;
        TrackerSet tracker = renderData.trackers;
        ViewHelper viewHelper = renderData.viewHelper;
        ClickHandler clickHandler = renderData.clickHandler;
        Dispatcher dispatcher = renderData.dispatcher;
        dispatcher.getClass();
        ListenerImpl listenerImpl = new ListenerImpl(dispatcher);
        // The five fields are assigned under the listener's lock, so code synchronizing on it sees
        // them set together.
        synchronized (delegatingAdListener) {
            delegatingAdListener.renderer = renderer;
            delegatingAdListener.trackers = tracker;
            delegatingAdListener.viewHelper = viewHelper;
            delegatingAdListener.clickHandler = clickHandler;
            delegatingAdListener.listener = listenerImpl;
        }
        listenerBundle.setIds(renderData.unitId, renderData.requestId);
        ExecutorConfig executorConfig = sdkComponentsCreateComponents.loaderProvider.get();
        DestroyableView destroyableView = adResponse.getDestroyableView();
        executorConfig.getClass();
        // Active-view tracking is attached only when the response has a destroyable view. Three
        // listeners run on the config's executor, the tracker receives the view, and track and
        // untrack handlers are registered on it.
        if (destroyableView != null) {
            executorConfig.callback.setView(destroyableView.getView());
            executorConfig.callback.addListener(new PositionUpdateListener(destroyableView), executorConfig.executor);
            executorConfig.callback.addListener(new WindowListener(destroyableView), executorConfig.executor);
            executorConfig.callback.addListener(executorConfig.tracker, executorConfig.executor);
            executorConfig.tracker.webView = destroyableView;
            destroyableView.registerHandler("/trackActiveViewUnit", new EventHandler2(executorConfig));
            destroyableView.registerHandler("/untrackActiveViewUnit", new EventHandler3(executorConfig));
        }
        // Native views are tracked here when the flag is off or the session state is not enabled.
        // Each of the two views is tracked only if it has non-null, valid native info.
        if (!ServiceHolder.INSTANCE.tertiaryStore.get(Flags.NATIVE_AD_FLAG).booleanValue() || !sdkComponentsCreateComponents.getSessionState().isEnabled()) {
            if (adResponse.getDestroyableView() != null && adResponse.getDestroyableView().getNativeInfo() != null && adResponse.getDestroyableView().getNativeInfo().isValid()) {
                sdkComponentsCreateComponents.finalProvider.get().track(adResponse.getDestroyableView(), false, null);
            }
            if (adResponse.getOtherView() != null && adResponse.getOtherView().getNativeInfo() != null && adResponse.getOtherView().getNativeInfo().isValid()) {
                sdkComponentsCreateComponents.finalProvider.get().track(adResponse.getOtherView(), false, null);
            }
        }
        // getSessionState is read again for the return value.
        return sdkComponentsCreateComponents.getSessionState();
    }
}
