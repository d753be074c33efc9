package app.sdk;

import androidx.fragment.app.Fragment;

import com.minolia.douughapp.R;
import com.minolia.douughapp.snackbar.SnackBarErrorLauncher$ensureFragmentListenerSetup$1;

/** Shows error snack bars with a retry action for a fragment. */
public final class ErrorSnackBarLauncher {
    public final Fragment fragment;
    public SnackBarMessage snackBar;
    public final ViewModelDelegate viewModel;
    public boolean listenerAttached;

    /**
     * The view model uses the activity's store, so it is shared with other fragments of the same
     * activity.
     */
    public ErrorSnackBarLauncher(Fragment fragment) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
        Fragment fragment2 = this.fragment;
        LambdaBase viewModelStoreProducer = new ViewModelStoreProvider(this.fragment);
        ActivityProvider activityProducer =
                new ActivityProvider(this.fragment);
        this.viewModel =
                ViewModelLazies.fragmentViewModelLazy(
                        fragment2,
                        ClassReflection.factory.kotlinClassOf(FundAccountViewModel.class),
                        (NoArgFunction) viewModelStoreProducer,
                        (NoArgFunction) activityProducer);
    }

    /**
     * A null message dismisses the snack bar this launcher last showed, if any. Otherwise the new
     * one is shown only while the view model has no current error.
     */
    public final void show(ErrorMessage errorMessage, NoArgFunction<UnitValue> onRetry) {
        if (errorMessage == null) {
            SnackBarMessage it = this.snackBar;
            if (it != null) {
                ((FundAccountViewModel) this.viewModel.getValue()).errorDismisses.send(it);
            }
            // Cleared even when there was nothing to dismiss.
            this.snackBar = null;
            return;
        }

        // The lifecycle listener is added once per launcher. getViewLifecycleOwner throws if the
        // fragment has no view yet.
        if (!this.listenerAttached) {
            this.fragment.getViewLifecycleOwner().getLifecycle()
                    .a(new SnackBarErrorLauncher$ensureFragmentListenerSetup$1(this));
            this.listenerAttached = true;
        }
        String retryLabel = this.fragment.getString(R.string.retry);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(retryLabel, "fragment.getString(R.string.retry)");
        RetryAction retryAction = new RetryAction(onRetry);

        SnackBarMessage snackbar = new SnackBarMessage(
                errorMessage.title,
                false,
                false,
                new SnackBarMessage.Action(retryLabel, retryAction));

        FundAccountViewModel value = (FundAccountViewModel) this.viewModel.getValue();
        // Only one error is shown at a time.
        if (value.currentError == null) {
            value.currentError = snackbar;
            value.errorEvents.send(snackbar);
            // Recorded only when actually shown, so a later dismissal targets this launcher's own
            // snack bar.
            this.snackBar = snackbar;
        }
    }
}
