package app.sdk;

import android.app.Application;

/**
 * Builds a KycDocumentUploadSummaryViewModel. UserRepository2 comes through
 * SdkUtils.getScopeFromState, while Application and Logger4 come straight from the receiver.
 */
public final class ConfigViewModelFactory extends rg6 implements o54 {
    public static final ConfigViewModelFactory INSTANCE = new ConfigViewModelFactory(2);

    public ConfigViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 params = (xh2) parameters;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(params, "<name for destructuring parameter 0>");
        i09 reflection = g09.a;
        // Only position 0 is read, and it is cast to DocumentFlowMode.
        DocumentFlowMode documentFlowMode = (DocumentFlowMode) params.a(0, reflection.b(DocumentFlowMode.class));
        return new KycDocumentUploadSummaryViewModel((Application) $this$viewModel.b(null, reflection.b(Application.class), null), (UserRepository2) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(UserRepository2.class), null), documentFlowMode, (Logger4) $this$viewModel.b(null, reflection.b(Logger4.class), null));
    }
}
