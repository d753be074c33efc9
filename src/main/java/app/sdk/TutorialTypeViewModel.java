package app.sdk;

import androidx.lifecycle.ViewModel;
import kotlin.Unit;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class TutorialTypeViewModel extends ViewModel {
    public final EventChannel lifecycleScope;
    public final EventChannel scope;
    private final MutableSharedFlow<TutorialType> finished = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
    /**
     * The last finished tutorial, kept until the pulse tab reads it once it shows again (the pulse
     * tutorial's button links a new account); read once, it is dropped.
     */
    public final Flow<TutorialType> selectedTab = FlowKt.onEach(finished, (tutorialType, continuation) -> {
        finished.resetReplayCache();
        return Unit.INSTANCE;
    });

    public TutorialTypeViewModel() {
        this.lifecycleScope = FlowFieldUtils.createChannel();
        // Both fields hold the same channel object.
        this.scope = this.lifecycleScope;
    }

    /** A tutorial the user finished: its type goes to the screen that asked for it. */
    @SuppressWarnings("unchecked")
    public final void update(TutorialType tutorialType) {
        this.lifecycleScope.tryEmit(tutorialType);
        this.finished.tryEmit(tutorialType);
    }

    /** A tutorial story the user watched to its end (TutorialStoryFragment). */
    public final void showTutorial(TutorialType tutorialType) {
        update(tutorialType);
    }
}
