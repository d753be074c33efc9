/*
 * Error callback for the repayment view model: it clears the loading flag and then publishes the
 * given exception as the error state.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class ExceptionCallback extends Lambda implements Function1{
    public final MinoliaPayRepaymentViewModel viewModel;

    public ExceptionCallback(MinoliaPayRepaymentViewModel minoliaPayRepaymentViewModel) {
        super(1);
        this.viewModel = minoliaPayRepaymentViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Exception exception = (Exception) obj;
        // A null argument throws before any state changes, and an argument that is not an
        // Exception fails at the cast.
        Intrinsics.checkNotNullParameter(exception, "");
        MinoliaPayRepaymentViewModel minoliaPayRepaymentViewModel = this.viewModel;
        minoliaPayRepaymentViewModel.isLoading().setValue(Boolean.FALSE);
        minoliaPayRepaymentViewModel.getErrorState().setValue(exception);
        return Unit.INSTANCE;
    }
}
