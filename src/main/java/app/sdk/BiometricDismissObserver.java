/*
 * Watches a Boolean value. When it becomes true, it cancels and dismisses the biometric dialog,
 * then resets the dialog's pending fingerprint-cancel value to false.
 */
package app.sdk;

public final class BiometricDismissObserver implements ValueObserver {
    public final androidx.biometric.BiometricFragment dialog;

    public BiometricDismissObserver(androidx.biometric.BiometricFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only true acts and false is ignored; the observed value must be a non-null Boolean.
        if (((Boolean) obj).booleanValue()) {
            androidx.biometric.BiometricFragment dialog = this.dialog;
            dialog.cancelAuthentication(1);
            dialog.dismiss();
            androidx.biometric.BiometricViewModel viewModel = dialog.mViewModel;
            // The holder is created lazily so that updateValue always has something to write to.
            if (viewModel.mIsFingerprintDialogCancelPending == null) {
                viewModel.mIsFingerprintDialogCancelPending = new MutableValue<>();
            }
            androidx.biometric.BiometricViewModel.updateValue(viewModel.mIsFingerprintDialogCancelPending, Boolean.FALSE);
        }
    }
}
