/*
 * Turns an ErrorMessage into a SnackBarSpec and publishes it through an activity-scoped
 * FundAccountViewModel. Given null instead, it publishes a dismissal of the last spec it showed.
 * The view model comes from the activity's store, extras and factory, so fragments of the same
 * activity share it. The first error shown registers an observer on the view lifecycle that
 * dismisses on destroy, and a new error is published only while the view model holds no current
 * error.
 */
package app.sdk;

import androidx.fragment.app.Fragment;

import com.minolia.douughapp.R;
import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import kotlin.reflect.KClass;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/** Shows error snack bars with a retry action for a fragment. */
public final class ErrorSnackBarLauncher {
    public final Fragment fragment;
    /**
     * The last spec this launcher published; it is sent to the dismiss flow and cleared when show
     * receives null.
     */
    public SnackBarSpec snackBar;
    public final Lazy<FundAccountViewModel> viewModel;
    /**
     * Prevents a second observer from being added to the same view lifecycle.
     */
    public boolean listenerAttached;

    public ErrorSnackBarLauncher(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
        Fragment fragment2 = this.fragment;
        Lambda viewModelStoreProducer = new ViewModelStoreProvider(this.fragment);
        ActivityProvider activityProducer =
                new ActivityProvider(this.fragment);
        // Nothing is created here. The first getValue builds the view model, and the fragment must
        // be attached at that point because every producer calls requireActivity.
        this.viewModel =
                FragmentViewModelLazyKt.<FundAccountViewModel>createViewModelLazy(
                        fragment2,
                        (KClass<FundAccountViewModel>) Reflection.getOrCreateKotlinClass(FundAccountViewModel.class),
                        (Function0<ViewModelStore>) viewModelStoreProducer,
                        () -> ((ComponentActivity) activityProducer.invoke()).getDefaultViewModelCreationExtras(),
                        () -> ((ComponentActivity) activityProducer.invoke()).getDefaultViewModelProviderFactory());
    }

    public final void show(ErrorMessage errorMessage, Function0<Unit> onRetry) {
        // A null message means dismiss: the previous spec, if there is one, goes to the dismiss
        // flow. When no spec was shown, only the field is cleared.
        if (errorMessage == null) {
            SnackBarSpec it = this.snackBar;
            if (it != null) {
                this.viewModel.getValue().getErrorDismisses().tryEmit(it);
            }
            this.snackBar = null;
            return;
        }

        if (!this.listenerAttached) {
            // getViewLifecycleOwner throws IllegalStateException when the fragment has no view, so
            // the first non-null show must happen while the view exists.
            this.fragment.getViewLifecycleOwner().getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(LifecycleOwner owner) {
                    // The view is gone: its snack bar goes with it, and the next view registers
                    // again.
                    show(null, null);
                    listenerAttached = false;
                }
            });
            this.listenerAttached = true;
        }
        String retryLabel = this.fragment.getString(R.string.retry);
        Intrinsics.checkNotNullExpressionValue(retryLabel, "fragment.getString(R.string.retry)");
        // Built even when onRetry is null, but attached only when onRetry is non-null, so a null
        // callback gives a snack bar with no action.
        RetryAction retryAction = new RetryAction(onRetry);

        SnackBarSpec snackbar = new SnackBarSpec(
                errorMessage.title,
                onRetry == null ? null : new SnackBarSpec.Action(retryLabel, retryAction),
                false,
                false);

        FundAccountViewModel value = this.viewModel.getValue();
        // Only one error is shown at a time.
        if (value.getCurrentError() == null) {
            // When another error is already current, this one is dropped and snackBar is left
            // unchanged.
            value.setCurrentError(snackbar);
            value.getErrorEvents().tryEmit(snackbar);
            this.snackBar = snackbar;
        }
    }
}
