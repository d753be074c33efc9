package app.sdk;

public final class TutorialTypeViewModel extends BaseViewModel {
    public final EventFlow lifecycleScope;
    public final EventFlow scope;

    public TutorialTypeViewModel() {
        this.lifecycleScope = FlowFieldUtils.createChannel();
        // Both fields hold the same channel object.
        this.scope = this.lifecycleScope;
    }
}
