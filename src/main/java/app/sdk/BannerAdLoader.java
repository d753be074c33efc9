/*
 * Loads a banner ad by building a fresh component graph for each request. loadAd checks the ad
 * unit id and refuses to start while an earlier load is still running. It then writes the id and
 * request into the shared adRequestState, builds a request parcel from it, and assembles a
 * BannerComponent whose listener registry routes events to errorHandler, and in one branch also to
 * adEventForwarder, on executor. The future from the load operation is kept in pendingRequest,
 * which isLoading inspects, and its outcome goes to a BannerLoadCallback on the same executor.
 */
package app.sdk;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class BannerAdLoader implements AdRequestLoader<BannerAd> {
    public final AdEventForwarder adEventForwarder;
    @GuardedBy("this")
    public final ClockSource3 adRequestState;
    public final Context context;
    public final Executor executor;
    public final AdLoadErrorListener errorHandler;
    public AdEventSource eventSource;
    @GuardedBy("this")
    public AdLoadFuture pendingRequest;
    public final AdSessionFactory sessionFactory;
    public final Scheduler3 scheduler;
    public final FrameLayout bannerContainer;

    public BannerAdLoader(Context context, Executor executor, ViewSize viewSize, Scheduler3 scheduler, AdLoadErrorListener errorHandler, AdEventForwarder adEventForwarder, ClockSource3 adRequestState) {
        this.context = context;
        this.executor = executor;
        this.scheduler = scheduler;
        this.errorHandler = errorHandler;
        this.adEventForwarder = adEventForwarder;
        this.adRequestState = adRequestState;
        // The session factory is fetched once here and shared by every component built later.
        this.sessionFactory = scheduler.sessionFactory();
        // One container is reused for every load, since each component's view module receives this
        // same FrameLayout.
        this.bannerContainer = new FrameLayout(context);
        adRequestState.adSize = viewSize;
    }

    /**
     * Returns true only when a load was started, and every early exit returns false; synchronized
     * so the busy check and the write of pendingRequest happen together for callers of this
     * method.
     */
    @Override
    public final synchronized boolean loadAd(AdRequestInfo request, String adUnitId, ExtrasBundle mediationExtras, AdCallback<? super BannerAd> callback) throws RemoteException {
        Executor executor = this.executor;
        if (adUnitId == null) {
            AdLogger.logError("Ad unit ID should not be null for banner ad.");
            // The caller learns of the missing id through MissingAdUnitNotifier posted on the
            // executor, not inline.
            executor.execute(new MissingAdUnitNotifier(this));
            return false;
        }
        // A call made while the previous future is unfinished is dropped, not queued.
        if (isLoading()) {
            return false;
        }
        // Both the global flag and the request's own enabled field must be true; otherwise the
        // config is left as it was.
        if (ServiceHolder.INSTANCE.tertiaryStore.get(AdFlags.REQUEST_OPTION_FLAG).booleanValue() && request.enabled) {
            this.scheduler.requestConfig().setEnabled(true);
        }
        ClockSource3 adRequestState = this.adRequestState;
        adRequestState.adUnitId = adUnitId;
        adRequestState.request = request;
        // The parcel reflects the id and request just written plus the size set in the
        // constructor.
        AdRequestParcel adRequestParcel = adRequestState.build();
        // Restricted sizes are rejected only while the blockRestricted switch is on; the failure
        // carries error code 7, reaches errorHandler only if one was supplied, and no component is
        // built.
        if (AdSwitches.blockRestricted.value().booleanValue() && adRequestState.adSize.restricted) {
            AdLoadErrorListener errorListener = this.errorHandler;
            if (errorListener != null) {
                errorListener.onFailure(FontStyleResolver.createError(7, null, null));
            }
            return false;
        }
        BannerComponent bannerComponent;
        // With this flag on, errorHandler is registered only as ad listener and result listener;
        // the else branch also wires it into the click, load, app event, failure and impression
        // sets and adds adEventForwarder as a further ad listener.
        if (ServiceHolder.INSTANCE.tertiaryStore.get(AdFlags.SIMPLE_LISTENER_FLAG).booleanValue()) {
            BannerComponentBuilder builder = this.scheduler.newBannerBuilder();
            AdRequestModuleBuilder requestModuleBuilder = new AdRequestModuleBuilder();
            requestModuleBuilder.context = this.context;
            requestModuleBuilder.requestParcel = adRequestParcel;
            builder.requestModule = new AdRequestModule(requestModuleBuilder);
            AdListenerRegistry listenerRegistry = new AdListenerRegistry();
            listenerRegistry.addAdListener(this.errorHandler, executor);
            listenerRegistry.addResultListener(this.errorHandler, executor);
            builder.listenerModule = new AdListenerSet(listenerRegistry);
            // eventSource is read at build time, so whatever value it holds when loadAd runs is
            // the one the component sees.
            builder.appEventModule = new AppEventModule(this.eventSource);
            builder.eventModule = new EventModule(AdDefaults.DEFAULT_CONFIG, null);
            builder.sessionModule = new SessionModule(this.sessionFactory);
            builder.viewModule = new BannerViewModule(this.bannerContainer);
            bannerComponent = builder.build();
        } else {
            BannerComponentBuilder builder = this.scheduler.newBannerBuilder();
            AdRequestModuleBuilder requestModuleBuilder = new AdRequestModuleBuilder();
            requestModuleBuilder.context = this.context;
            requestModuleBuilder.requestParcel = adRequestParcel;
            builder.requestModule = new AdRequestModule(requestModuleBuilder);
            AdListenerRegistry listenerRegistry = new AdListenerRegistry();
            listenerRegistry.addAdListener(this.errorHandler, executor);
            HashSet adListeners = listenerRegistry.adListeners;
            adListeners.add(new ListenerEntry<>(this.errorHandler, executor));
            adListeners.add(new ListenerEntry<>(this.adEventForwarder, executor));
            listenerRegistry.clickListeners.add(new ListenerEntry<>(this.errorHandler, executor));
            listenerRegistry.loadListeners.add(new ListenerEntry<>(this.errorHandler, executor));
            listenerRegistry.appEventListeners.add(new ListenerEntry<>(this.errorHandler, executor));
            listenerRegistry.addFailureListener(this.errorHandler, executor);
            listenerRegistry.addResultListener(this.errorHandler, executor);
            listenerRegistry.impressionListeners.add(new ListenerEntry<>(this.errorHandler, executor));
            builder.listenerModule = new AdListenerSet(listenerRegistry);
            builder.appEventModule = new AppEventModule(this.eventSource);
            builder.eventModule = new EventModule(AdDefaults.DEFAULT_CONFIG, null);
            builder.sessionModule = new SessionModule(this.sessionFactory);
            builder.viewModule = new BannerViewModule(this.bannerContainer);
            bannerComponent = builder.build();
        }
        AdLoadOperation<BannerAd> loadOperation = bannerComponent.loadOperation();
        // pendingRequest is assigned before the callback is attached, so isLoading reports busy
        // from here until the future completes.
        FutureUtils.addCallback(this.pendingRequest = loadOperation.start(loadOperation.prepare()), new BannerLoadCallback(this, callback, bannerComponent), executor);
        return true;
    }

    @Override
    public final boolean isLoading() {
        AdLoadFuture pendingRequest = this.pendingRequest;
        return (pendingRequest == null || pendingRequest.future.isDone()) ? false : true;
    }
}
