/*
 * Hosts the KYC retry-ID flow as child screens driven by a coordinator built from the "mode"
 * argument. The coordinator emits destinations, and each one is mapped to a child fragment
 * configured with a document type and edit mode 5. A back-stack listener maps the class of the
 * child now showing back to the destination that opened it, so the coordinator's
 * currentDestination follows the screen. Back presses go to the coordinator's navigateBackward,
 * and close events pop this root from its parent manager.
 */
package app.sdk

import android.graphics.Rect
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.LinkedHashMap

class KycRetryIdRootFragment() : FlowRootFragment() {

    /**
     * The "mode" string argument is required. If it is missing, requireNotNull throws; if the name
     * matches no KycRetryIdMode constant, valueOf throws IllegalArgumentException.
     */
    val viewModel: KycRetryIdCoordinator by viewModel { parametersOf(KycRetryIdMode.valueOf(requireNotNull(requireArguments().getString("mode")))) }

    /**
     * Keyed by fragment class, so destinations sharing a class overwrite each other. For example,
     * LicenseName and PassportName both use KycDocumentNameFragment, so whichever was shown last
     * is what the listener reports.
     */
    val pendingFragmentTypes = LinkedHashMap<Class<*>, KycRetryIdCoordinator.Destination>()
    private val backStackListener3 = RetryIdBackStackListener(this)

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.navigateBackward()
        }
    }

    /**
     * Left empty so this root applies no inset padding of its own.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) {
    }

    override fun onPostViewCreated(visible: Boolean) {
        collectIn(viewModel.destinations, ::navigateToDestination)
        collectIn(viewModel.closeEvents) { parentFragmentManager.popBackStack() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        // Added on every view creation and removed in onDestroyView, so only one registration
        // exists per view.
        childFragmentManager.addOnBackStackChangedListener(backStackListener3)

        // The Start request waits until the view is started and is sent only when the root is
        // visible. trySend does not suspend, and its result is not checked.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            if (visible) {
                viewModel.destinationRequests.trySend(KycRetryIdCoordinator.Destination.Start)
            }
        }
    }

    override fun onDestroyView() {
        backCallback.remove()
        childFragmentManager.removeOnBackStackChangedListener(backStackListener3)
        // Cleared so class-to-destination mappings from an old view are not used for the next one.
        pendingFragmentTypes.clear()
        super.onDestroyView()
    }

    // Remembers which destination opened the fragment's class, then shows it as a child.
    private fun showFragment(host: KycRetryIdRootFragment, fragment: Fragment, destination: KycRetryIdCoordinator.Destination) {
        // Recorded before the transaction so the mapping already exists when the listener looks up
        // this child's class.
        host.pendingFragmentTypes[fragment.javaClass] = destination
        host.showFragment(fragment, addToBackStack = false, transitionType = TransitionType.Push)
    }

    private fun navigateToDestination(destination: KycRetryIdCoordinator.Destination) {
        when (destination) {
            KycRetryIdCoordinator.Destination.Start -> showFragment(this, KycRetryIdInfoFragment(), destination)
            // Name and expiry screens are shared by license and passport and differ only by
            // "document_type"; every document screen gets "ARG_KYC_EDIT_MODE" 5.
            KycRetryIdCoordinator.Destination.LicenseName -> showFragment(this, KycDocumentNameFragment().apply { arguments = bundleOf("document_type" to "LICENSE", "ARG_KYC_EDIT_MODE" to 5) }, destination)
            KycRetryIdCoordinator.Destination.LicenseState -> showFragment(this, KycLicenseStateFragment().apply { arguments = bundleOf("ARG_KYC_EDIT_MODE" to 5) }, destination)
            KycRetryIdCoordinator.Destination.LicenseNumber -> showFragment(this, KycLicenseNumberFragment().apply { arguments = bundleOf("ARG_KYC_EDIT_MODE" to 5) }, destination)
            KycRetryIdCoordinator.Destination.LicenseExpiry -> showFragment(this, KycDocumentExpiryFragment().apply { arguments = bundleOf("document_type" to "LICENSE", "ARG_KYC_EDIT_MODE" to 5) }, destination)
            KycRetryIdCoordinator.Destination.PassportName -> showFragment(this, KycDocumentNameFragment().apply { arguments = bundleOf("document_type" to "PASSPORT", "ARG_KYC_EDIT_MODE" to 5) }, destination)
            KycRetryIdCoordinator.Destination.PassportNumber -> showFragment(this, KycPassportNumberFragment().apply { arguments = bundleOf("ARG_KYC_EDIT_MODE" to 5) }, destination)
            KycRetryIdCoordinator.Destination.PassportExpiry -> showFragment(this, KycDocumentExpiryFragment().apply { arguments = bundleOf("document_type" to "PASSPORT", "ARG_KYC_EDIT_MODE" to 5) }, destination)
            // Any Medicare destination throws IllegalStateException through error() inside the
            // destination collector.
            KycRetryIdCoordinator.Destination.MedicareName -> error("Medicare currently unsupported")
            KycRetryIdCoordinator.Destination.MedicareNumber -> error("Medicare currently unsupported")
            KycRetryIdCoordinator.Destination.MedicareReference -> error("Medicare currently unsupported")
            KycRetryIdCoordinator.Destination.MedicareExpiry -> error("Medicare currently unsupported")
        }
    }
}

/** Keeps the coordinator's current destination in step with the child that is showing. */
class RetryIdBackStackListener(private val root: KycRetryIdRootFragment) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        // If no child is showing, or its class was never recorded, currentDestination is left
        // unchanged.
        root.currentFragment?.let { root.pendingFragmentTypes[it.javaClass] }?.let { root.viewModel.currentDestination = it }
    }
}
