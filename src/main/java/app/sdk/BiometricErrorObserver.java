/*
 * Reacts to the biometric view model's authentication-failure flag. On true it shows a
 * fingerprint-not-recognized message when the fingerprint dialog is in use, forwards the failure
 * to the client only if one is awaiting a result (otherwise logs a warning), then resets the flag
 * to false so the same failure is not handled again. A false value does nothing.
 */
package app.sdk;

import androidx.biometric.BiometricFragment;
import androidx.biometric.BiometricViewModel;
import com.minolia.douughapp.R;

public final class BiometricErrorObserver implements Observer {
    public final BiometricFragment fragment;

    public BiometricErrorObserver(BiometricFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        Boolean bool = (Boolean) t;
        if (bool) {
            BiometricFragment fragment = this.fragment;
            if (fragment.isUsingFingerprintDialog()) {
                fragment.showFingerprintErrorMessage(fragment.getString(R.string.fingerprint_not_recognized));
            }
            BiometricViewModel viewModel = fragment.mViewModel;
            // Delivery happens only while the view model says a result is awaited.
            if (!viewModel.mIsAwaitingResult) {
                Logs.warn("BiometricFragment", "Failure not sent to client. Client is not awaiting a result.");
            } else {
                viewModel.getClass();
                new BiometricViewModel.DefaultExecutor().execute(new androidx.biometric.e(fragment));
            }
            BiometricViewModel viewModel2 = fragment.mViewModel;
            // The live data is created lazily, so it is built here if absent before the reset
            // writes to it.
            if (viewModel2.mIsAuthenticationFailurePending == null) {
                viewModel2.mIsAuthenticationFailurePending = new MutableLiveData();
            }
            BiometricViewModel.updateValue(viewModel2.mIsAuthenticationFailurePending, false);
        }
    }
}
