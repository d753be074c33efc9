package app.sdk;

import androidx.lifecycle.ViewModel;

public final class TutorialTypeViewModel extends ViewModel {
    public final EventChannel lifecycleScope;
    public final EventChannel scope;
    /** A tab asked to be opened for its task (the pulse tab links a new account when it is asked for). */
    public final EventChannel<TabKind> selectedTab = FlowFieldUtils.createChannel();

    public TutorialTypeViewModel() {
        this.lifecycleScope = FlowFieldUtils.createChannel();
        // Both fields hold the same channel object.
        this.scope = this.lifecycleScope;
    }

    /** A tutorial the user finished: its type goes to the screen that asked for it. */
    @SuppressWarnings("unchecked")
    public final void update(TutorialType tutorialType) {
        this.lifecycleScope.tryEmit(tutorialType);
    }

    /** A tutorial story the user watched to its end (TutorialStoryFragment). */
    public final void showTutorial(TutorialType tutorialType) {
        update(tutorialType);
    }
}
