package app.sdk;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.minolia.douughapp.bottomsheet.BottomSheetLauncher$ensureFragmentListenerSetup$1;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.ref.WeakReference;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class CollectorGroup {
    public WeakReference<BottomSheetDialogFragment> dialogRef;
    public boolean dialogShown;
    public final Lazy<FragmentManager> fragmentManagerProvider;
    public final Lazy<Lifecycle> lifecycleProvider;

    public CollectorGroup(Lazy<? extends FragmentManager> lazy, Lazy<? extends Lifecycle> lazy2) {
        this.fragmentManagerProvider = (Lazy<FragmentManager>) lazy;
        this.lifecycleProvider = (Lazy<Lifecycle>) lazy2;
    }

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
            lifecycleProvider.getValue().addObserver(new BottomSheetLauncher$ensureFragmentListenerSetup$1(this));
            this.dialogShown = true;
        }
        this.dialogRef = new WeakReference<>(dialog);
        dialog.showNow(fragmentManagerProvider.getValue(), null);
    }

    public CollectorGroup(Fragment parentFragment) {
        this(Lazies.lazy(LazyThreadSafetyMode.NONE, new ChildFragmentManagerProvider(parentFragment)), Lazies.lazy(LazyThreadSafetyMode.NONE, new ViewLifecycleProvider(parentFragment)));
    }
}
