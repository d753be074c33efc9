package app.sdk;

import androidx.lifecycle.ViewModel;

public final class TutorialTypeViewModel extends ViewModel {
    public final EventChannel lifecycleScope;
    public final EventChannel scope;

    public TutorialTypeViewModel() {
        this.lifecycleScope = FlowFieldUtils.createChannel();
        // Both fields hold the same channel object.
        this.scope = this.lifecycleScope;
    }
}
