/*
 * Builds the per-call pipeline for a reward ad request. create makes a web view request from the
 * session and the request, creates a component through the session's component factory, and
 * connects the component's reward handler, recorder and web view binder to that web view request.
 * It then starts a load whose result is transformed on the session executor. The four constructor
 * values are the only state, and every call reads them.
 */
package app.sdk;

public final class RewardHandlerFactory implements Creator {
    public final PlatformSession session;
    public final ClientRequest request;
    public final ClientContext context;
    public final Dispatcher dispatcher;

    public RewardHandlerFactory(
            PlatformSession session,
            ClientRequest request,
            ClientContext context,
            Dispatcher dispatcher) {
        this.session = session;
        this.request = request;
        this.context = context;
        this.dispatcher = dispatcher;
    }

    @Override
    public final PendingResult create(Object input) throws ReportException {
        PlatformSession session = this.session;
        ClientRequest request = this.request;
        WebViewRequest webViewRequest =
                session.webViewFactory.create(session.environment.config, request, this.context.details.requestInfo);
        webViewRequest.setTimeout(request.timeout);
        // The holder goes into the Bundle empty and is filled right after the component exists,
        // because the component is created from the very wrapper that contains the holder.
        ResultHolder resultHolder = new ResultHolder<>();
        RequestData requestData = new RequestData(this.context, request, null);
        Wrapper wrapper =
                new Wrapper(
                        new Bundle(
                                session.applicationContext,
                                session.webViewFactory,
                                session.environment,
                                session.eventSink,
                                request,
                                resultHolder,
                                webViewRequest,
                                session.delegate,
                                session.useDelegate),
                        webViewRequest);
        AdsComponentImpl component = session.componentFactory.create(requestData, wrapper);
        resultHolder.set(component);
        PlatformCallForwarder rewardHandler = component.getRewardHandler();
        // Requests to the /reward path go to the component's reward handler through an Endpoint.
        webViewRequest.register("/reward", new Endpoint(rewardHandler));
        // PresenterHandler listens on the component's recorder through Defaults.EXECUTOR.
        component.getRecorder().addListener(new PresenterHandler(webViewRequest), Defaults.EXECUTOR);
        // The session delegate is passed only when useDelegate is set; otherwise the binder gets
        // null.
        component.getWebViewBinder()
                .bind(webViewRequest, true, session.useDelegate ? session.delegate : null);
        component.getWebViewBinder();
        ConfigSpec configSpec = request.configSpec;
        // The load uses the request's primary and secondary config values. RewardResultTransformer
        // maps the result on session.executor, and create returns that transformed result.
        return WrapperHelper.transform(
                AdRequester.load(webViewRequest, configSpec.primary, configSpec.secondary),
                new RewardResultTransformer(webViewRequest, request, component),
                session.executor);
    }
}
