/*
 * Function that flips the view model's boolean flag each time it is invoked and returns Unit.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ToggleFlagAction extends Lambda implements Function0 {
    public final FlagViewModel viewModel;

    public ToggleFlagAction(FlagViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        FlagViewModel viewModel = this.viewModel;
        // Unboxing throws NullPointerException if the flag holds null, and the read and the write
        // are separate calls.
        boolean enabled = !(Boolean)viewModel.flagState.getValue();
        viewModel.flagState.setValue(enabled);
        return Unit.INSTANCE;
    }
}
