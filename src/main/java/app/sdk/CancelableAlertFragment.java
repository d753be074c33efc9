/*
 * Dialog fragment that shows a caller-supplied dialog and forwards cancellation to an optional
 * listener. Callers assign dialog and cancelListener directly before show. onCreateDialog reads
 * dialog each time the framework asks for one, and onCancel reads the listener when the dialog is
 * cancelled.
 */
package app.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class CancelableAlertFragment extends DialogFragment {

    /**
     * Set by the caller before show; when null, onCreateDialog falls back to alertDialog.
     */
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;

    @Override
    public final void show(FragmentManager paramFragmentManager, String paramString) {
        super.show(paramFragmentManager, paramString);
    }

    public CancelableAlertFragment() {
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancellation is ignored when no listener has been assigned.
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    /**
     * Returns the supplied dialog; without one, turns off showing the dialog and returns a
     * lazily created empty alert dialog instead.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = this.dialog;

        if (dialog == null) {
            setShowsDialog(false);

            // Created once and then reused, so repeated calls return the same empty dialog.
            if (this.alertDialog == null) {
                Activity activity = this.getActivity();
                // Throws if the fragment is not attached to an activity.
                Intrinsics.checkNotNull(activity);
                this.alertDialog = new AlertDialog.Builder(activity).create();
            }

            dialog = this.alertDialog;
        }

        return dialog;
    }

    public CancelableAlertFragment(int i) {
    }
}
