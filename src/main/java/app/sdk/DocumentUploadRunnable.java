/*
 * Runnable that launches the upload coordinator's pending action with the temporary photo URI held
 * by a KYC fragment.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

public final class DocumentUploadRunnable implements Runnable {
    public final KycRootFragment fragment;

    public DocumentUploadRunnable(KycRootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int i = KycRootFragment.DEFAULT_FLOW_MODE;
        KycRootFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        DocumentUploadCoordinator coordinator = fragment.documentUploadCoordinator;
        // Reading the coordinator before the fragment has set it throws
        // UninitializedPropertyAccessException.
        if (coordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("documentUploadCoordinator");
            throw null;
        }
        UriLauncher launcher = coordinator.pendingAction;
        Uri uri = coordinator.tempPhotoUri;
        // The temporary photo URI must be set before this runs; otherwise an IllegalStateException
        // is thrown and nothing is launched.
        if (uri == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        launcher.launch(uri);
    }
}
