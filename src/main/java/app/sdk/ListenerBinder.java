/*
 * Produces a BundleWriter asynchronously by submitting a ListenerBinderTask, built from this
 * object and 0, to the background executor and returning its future.
 */
package app.sdk;

public final class ListenerBinder implements AsyncProvider<BundleWriter> {
    public final BackgroundExecutor listener;
    public final SignalTracker tracker;

    public ListenerBinder(BackgroundExecutorImpl listeningExecutorService, SignalTracker tracker) {
        this.listener = listeningExecutorService;
        this.tracker = tracker;
    }

    @Override
    public final FutureResult<BundleWriter> bind() {
        ListenerBinderTask task = new ListenerBinderTask(this, 0);
        return this.listener.submit(task);
    }
}
