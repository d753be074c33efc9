/*
 * Transformer step that pauses a view host: it saves state first when settings.retainView is set,
 * then stops updates, calls onPause and returns the presenter's result.
 */
package app.sdk;

public final class PauseStep implements Transformer {
    public final DestroyableView activity;
    public final PauseSettings settings;
    public final BaseDatabase presenter;

    public PauseStep(DestroyableHost activity, PauseSettings settings, BaseDatabase presenter) {
        this.activity = activity;
        this.settings = settings;
        this.presenter = presenter;
    }

    /**
     * Ignores its input; the returned value always comes from presenter.getResult after the pause
     * calls.
     */
    @Override
    public final Object apply(Object input) {
        if (settings.retainView) {
            activity.saveState();
        }

        activity.stopUpdates();
        activity.onPause();
        return this.presenter.getResult();
    }
}
