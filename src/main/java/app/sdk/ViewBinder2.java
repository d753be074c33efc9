/*
 * Holds a view with its destroyable wrapper, a task scheduler and a settings provider, and builds
 * an EventDispatcher over a given set of executor-bound event listeners.
 */
package app.sdk;

import android.view.View;

import java.util.Set;

public class ViewBinder2 {
    public final TaskScheduler scheduler;
    public final DestroyableView destroyableView;
    public final SettingsProvider settingsProvider;
    public final View view;

    public ViewBinder2(View view2, ManagedDestroyableView managedDestroyableView, TaskScheduler taskScheduler, SettingsProvider settingsProvider) {
        this.view = view2;
        this.destroyableView = managedDestroyableView;
        this.scheduler = taskScheduler;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Returns a new dispatcher on every call; the class is not final, so subclasses may replace
     * this.
     */
    public EventDispatcher createDispatcher(Set<ExecutorBound<EventListener>> set) {
        return new EventDispatcher(set);
    }
}
