/*
 * Shows a supplied Dialog when one was set, otherwise a lazily built empty AlertDialog, and passes
 * cancellation on to an optional listener.
 */
package app.sdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

public class AlertDialogFragment extends DialogFragment {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
// Cancel is passed on only when a listener was assigned; with none set, cancelling has no extra
// effect here.
if (this.cancelListener != null) {
this.cancelListener.onCancel(dialogInterface);
}
}

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
    Dialog dialog = this.dialog;
    // When no dialog was supplied, setShowsDialog(false) is called before falling back to the
    // AlertDialog.
    if (dialog == null) {super.setShowsDialog(false);
        // The AlertDialog is built once from the fragment's context and reused on later calls;
        // getContext must be non-null here or checkNotNull throws.
        if (this.alertDialog == null) {Context context = getContext();
            Intrinsics.checkNotNull(context);
            this.alertDialog = new AlertDialog.Builder(context).create();
        }
        dialog = this.alertDialog;
    }return dialog;
    }

    @Override
    public final void show(FragmentManager manager, String str) {
    super.show(manager, str);
    }
}
