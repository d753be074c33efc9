/*
 * Keeps at most one bottom sheet dialog up for a host: showing a dialog first dismisses the one
 * before it. The fragment manager and lifecycle arrive as lazy values, so nothing is read until a
 * dialog is shown. The lifecycle gets a BottomSheetDismissObserver, which is handed this host, on
 * the first show only.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.minolia.douughapp.bottomsheet.BottomSheetDismissObserver;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.ref.WeakReference;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class BottomSheetHost {
    /**
     * Weak, so this host does not keep a dismissed dialog alive; a cleared reference is skipped on
     * dismiss.
     */
    public WeakReference<BottomSheetDialogFragment> dialogRef;
    /**
     * Tracks whether the observer was added, not whether a dialog is up; it stays true after
     * dismissDialog.
     */
    public boolean dialogShown;
    public final Lazy<FragmentManager> fragmentManagerProvider;
    public final Lazy<Lifecycle> lifecycleProvider;

    public BottomSheetHost(Lazy<? extends FragmentManager> lazy, Lazy<? extends Lifecycle> lazy2) {
        this.fragmentManagerProvider = (Lazy<FragmentManager>) lazy;
        this.lifecycleProvider = (Lazy<Lifecycle>) lazy2;
    }

    /**
     * Allowing state loss lets the dismiss run even after the fragment state is saved. The
     * reference is dropped whether or not the dialog still existed.
     */
    public final void dismissDialog() {
        WeakReference<BottomSheetDialogFragment> weakReference = this.dialogRef;
        if (weakReference != null) {
            BottomSheetDialogFragment dialog = weakReference.get();
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
        }
        this.dialogRef = null;
    }

    public final void showDialog(BottomSheetDialogFragment dialog) {
        this.dismissDialog();
        // The lifecycle observer is registered only once per instance.
        if (!this.dialogShown) {
            lifecycleProvider.getValue().addObserver(new BottomSheetDismissObserver(this));
            this.dialogShown = true;
        }
        this.dialogRef = new WeakReference<>(dialog);
        // showNow commits at once, so the dialog is added before this returns; no tag is set.
        dialog.showNow(fragmentManagerProvider.getValue(), null);
    }

    /** The AU spending overview's names for {@link #showDialog} and {@link #dismissDialog}. */
    public final void show(BottomSheetDialogFragment dialog) {
        showDialog(dialog);
    }

    public final void dismiss() {
        dismissDialog();
    }

    /**
     * LazyThreadSafetyMode.NONE does no locking, so these lazies are meant for one thread.
     */
    public BottomSheetHost(Fragment parentFragment) {
        this(kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, new ChildFragmentManagerProvider(parentFragment)), kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewLifecycleProvider(parentFragment)));
    }
}
