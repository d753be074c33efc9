package app.sdk;

public final class TutorialTypeViewModel extends BaseViewModel {
    public final EventChannel lifecycleScope;
    public final EventChannel scope;

    public TutorialTypeViewModel() {
        this.lifecycleScope = FlowFieldUtils.createChannel();
        // Both fields hold the same channel object.
        this.scope = this.lifecycleScope;
    }
}
