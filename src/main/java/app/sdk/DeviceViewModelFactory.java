package app.sdk;

import android.app.Application;

/**
 * Builds a TutorialRootViewModel from a TutorialType at position 0.
 */
public final class DeviceViewModelFactory extends rg6 implements o54 {
    public static final DeviceViewModelFactory INSTANCE = new DeviceViewModelFactory(2);

    public DeviceViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 params = (xh2) parameters;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(params, "<name for destructuring parameter 0>");
        i09 reflection = g09.a;
        TutorialType tutorialType = (TutorialType) params.a(0, reflection.b(TutorialType.class));
        // TutorialRepository and FlagStore each come through SdkUtils.getScopeFromState after
        // their own SessionManager lookup; Application and Logger4 come from the receiver.
        return new TutorialRootViewModel((Application) $this$viewModel.b(null, reflection.b(Application.class), null), tutorialType, (TutorialRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(TutorialRepository.class), null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(FlagStore.class), null), (Logger4) $this$viewModel.b(null, reflection.b(Logger4.class), null));
    }
}
