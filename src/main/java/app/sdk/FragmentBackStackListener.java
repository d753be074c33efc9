/*
 * Back-stack listener whose switchId selects the screen it serves and how target is cast. Case 0
 * treats target as a KycRootFragment and keeps its back-press callback and current KYC destination
 * in step with the child stack. Any other id treats target as a MainActivity: it submits
 * fraud-detection data and swipes out the snack bars that match. A switchId that does not match
 * target's real type fails with ClassCastException.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.minolia.douughapp.fraud.SardineFraudDetector;
import com.minolia.douughapp.main.MainActivity;
import com.minolia.douughapp.main.MainActivity$SnackBarPredicate;
import com.minolia.douughapp.widget.snackbar.SnackBarContainerView;

public final class FragmentBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final int switchId;
    public final Object target;

    public FragmentBackStackListener(Object target, int switchId) {
        this.switchId = switchId;
        this.target = target;
    }

    @Override
    public final void onBackStackChanged() {
        int i = this.switchId;
        Object obj = this.target;
        switch (i) {
            case 0:
                // KYC flow: enable the back callback only at the root and remember the current destination
                KycRootFragment kycRootFragment = (KycRootFragment) obj;
                int i2 = KycRootFragment.DEFAULT_FLOW_MODE;
                Intrinsics.checkNotNullParameter(kycRootFragment, "");
                // The callback is enabled only when the child stack is empty, so at that point
                // back presses go to the fragment's own handler.
                boolean z = kycRootFragment.getChildFragmentManager().getBackStackEntryCount() == 0;
                kycRootFragment.backPressedCallback.setEnabled(z);
                Fragment k2 = kycRootFragment.currentChildFragment();
                AnswerViewModel.KycDestination kycDestination = null;
                // With no current child, or a child whose class is missing from
                // destinationByFragmentClass, the coordinator is left unchanged.
                if (k2 != null) {
                    kycDestination = (AnswerViewModel.KycDestination) kycRootFragment.destinationByFragmentClass.get(k2.getClass());
                }
                if (kycDestination != null) {
                    AnswerViewModel answerViewModel = kycRootFragment.kycCoordinator;
                    if (answerViewModel != null) {
                        answerViewModel.currentDestination = kycDestination;
                        return;
                    } else {
                        // The coordinator must be set before the first back-stack change.
                        // Otherwise this throws instead of silently dropping the destination.
                        Intrinsics.throwUninitializedPropertyAccessException("kycCoordinator");
                        throw null;
                    }
                }
                return;
            default:
                // Main activity: send fraud data and dismiss the matching snack bars
                MainActivity mainActivity = (MainActivity) obj;
                int i3 = MainActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(mainActivity, "");
                ((SardineFraudDetector) mainActivity.fraudDetector.getValue()).submitData();
                SnackBarContainerView snackBarContainerView = mainActivity.snackBarContainer;
                if (snackBarContainerView != null) {
                    MainActivity$SnackBarPredicate predicate = MainActivity$SnackBarPredicate.INSTANCE;
                    Intrinsics.checkNotNullParameter(predicate, "predicate");
                    // Keeps only the container's ItemMarker children that
                    // MainActivity$SnackBarPredicate accepts. The sequence is lazy and is
                    // evaluated by the loop below.
                    FilteredSequence sequence = SequenceBuilder.filter(SequenceBuilder.filter(NativeAbiUtils.createGroupHelper(snackBarContainerView), ItemMarkerFilter.filter), new SnackBarFilter(predicate));
                    FilteringIterator filteringIterator = new FilteringIterator(sequence);
                    while (filteringIterator.hasNext()) {
                        ItemMarker itemMarker = (ItemMarker) filteringIterator.next();
                        Intrinsics.checkNotNullParameter(itemMarker, "snackBar");
                        snackBarContainerView.swipeOut(itemMarker);
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("snackBarContainer");
                throw null;
        }
    }
}
