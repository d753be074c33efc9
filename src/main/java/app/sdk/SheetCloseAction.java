/*
 * Zero-argument Kotlin function that, when invoked, refreshes the held view model with true and
 * returns Unit.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SheetCloseAction extends Lambda implements Function0 {
    public final HomeTabViewModel target;

    public SheetCloseAction(HomeTabViewModel viewModel) {
        // super(0) sets the lambda's arity to zero, matching Function0.
        super(0);
        this.target = viewModel;
    }

    @Override
    public final Object invoke() {
        HomeTabViewModel viewModel = this.target;
        viewModel.refresh(true);
        return Unit.INSTANCE;
    }
}
