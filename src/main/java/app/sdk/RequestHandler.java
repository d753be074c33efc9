/*
 * Runs one step of an ad request. It creates a request handle for the configured view size, builds
 * a service component whose callback chain reports into a result aggregate, and starts the
 * request. It then returns a future tied to the request's timing window, after which
 * ShutdownCallback runs on the builder's executor.
 */
package app.sdk;

public final class RequestHandler implements AsyncStep {
	public RequestHandler(RequestDependencies builder, AdRequestInfo request, RequestArgs args, RequestLoop loop) {
		this.builder = builder;
		this.request = request;
		this.args = args;
		this.loop = loop;
	}

	public final RequestDependencies builder;
	public final AdRequestInfo request;
	public final RequestArgs args;
	public final RequestLoop loop;

	@Override
	public final PendingFuture process(Object callable) throws RequestFailedException {
		final RequestDependencies builder = this.builder;

		ViewSize viewSize = builder.config.viewSize;

		final RequestArgs args = this.args;

		final RequestParameters factory = args.payload.parameters;

		final HandleFactory handleFactory = builder.handleFactory;
		final AdRequestInfo request = this.request;
		final RequestHandle handle = handleFactory.create(viewSize, request, factory);

		handle.setLabel(request.label);

		// getClass() only forces an early NullPointerException if no loop was supplied.
		this.loop.getClass();
		final ResultAggregate aggregate = new ResultAggregate<>();

		final CallArgs callArgs = new CallArgs(args, request, null);

		final CallbackAdapter callback = new CallbackAdapter(
				new AppOpenOverlayLauncher(
						builder.appContext,
						aggregate,
						request,
						handle,
						builder.config,
						builder.useSharedState,
						builder.sharedState
				),
				handle
		);

		final RequestTag requestTag = new RequestTag(request.tag);
		final ServiceComponent2 component = builder.componentFactory.create(callArgs, callback, requestTag);

		// Shared state goes to the requester only when useSharedState is set; otherwise null is
		// passed.
		component.getAdRequester().request(handle, false, builder.useSharedState ? builder.sharedState : null);

		// The aggregate already sits inside the callback chain, and the component is stored in it
		// only after the request has started.
		aggregate.set(component);

		component.getRecorder().addListener(new RequestReceivedListener(handle), DirectExecutors.direct);
		component.getAdRequester();

		RequestTiming timing = request.timing;

		return FutureChains.transform(RequestTimeouts.schedule(handle, timing.start, timing.end), new ShutdownCallback(
				handle, request, component
		), builder.executor);
	}
}
