/*
 * Transformer that ignores its input and shuts down a managed view. It clears the view's state
 * first if config.clearOnPause is set, then detaches the view, calls onPause, and returns the
 * session's finish result.
 */
package app.sdk;

public final class ShutdownCallback implements Transformer {
    public final ViewConfig config;
    public final SessionHandle session;
    public final ManagedView view;

    public ShutdownCallback(ManagedViewImpl view, ViewConfig config, SessionHandle session) {
        this.view = view;
        this.config = config;
        this.session = session;
    }

    @Override
    public final Object apply(Object obj) {
        boolean clearOnPause = this.config.clearOnPause;
        ManagedView view = this.view;
        if (clearOnPause) {
            // State is cleared before detaching, while the view is still attached.
            view.clearState();
        }
        view.detach();
        view.onPause();
        return this.session.finish();
    }
}
