/*
 * Hosts a KYC summary edit flow that shows one child fragment per step, with a
 * KycSummaryEditCoordinator view model choosing which step to show. The coordinator emits
 * destinations, and navigateToDestination builds the matching child fragment and shows it through
 * navigate. navigate records which destination each fragment class stands for, so
 * BackStackChangeListener can report the visible destination back to the coordinator when the
 * child back stack changes. Back presses and pop events both go through the coordinator and the
 * parent fragment manager instead of the child stack.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

internal class KycSummaryEditorRootFragment : FlowRootFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set in onCreate, so onPostViewCreated, the back callback and the back stack listener all
     * need onCreate to have run first.
     */
    lateinit var kycSummaryEditCoordinator: KycSummaryEditCoordinator

    /**
     * Keyed by class, so a class shared by two destinations keeps only the last one navigated. For
     * example, DocumentNamePassport after DocumentNameLicense leaves KycDocumentNameFragment
     * mapped to DocumentNamePassport.
     */
    private val destinationFragments = mutableMapOf<Class<*>, KycSummaryEditCoordinator.Destination>() // Destination shown by each fragment class

    /**
     * Enabled from creation, so it takes every back press while registered and hands it to the
     * coordinator's close instead of popping the child stack.
     */
    private val backPressCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                kycSummaryEditCoordinator.close()
            }
        }

    private val backStackListener = BackStackChangeListener()

    /**
     * Left empty so no inset padding is added to the child container.
     */
    override fun applyPadding(
        fragmentView: View,
        insets: Rect,
    ) {
        // Insets are not applied by this host.
    }

    override fun onPostViewCreated(restored: Boolean) {
        // Coordinator-driven navigation
        collectIn(
            viewLifecycleOwner,
            kycSummaryEditCoordinator.destinations,
            ::navigateToDestination,
        )

        // Pop this editor off the parent back stack on request
        collectIn(
            viewLifecycleOwner,
            kycSummaryEditCoordinator.popEvents,
        ) {
            // Runs the pop at once rather than queueing it, so this editor leaves the parent back
            // stack before the event handler returns.
            parentFragmentManager.popBackStackImmediate()
        }

        childFragmentManager.addOnBackStackChangedListener(backStackListener)
        // Tied to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed, as well as through the explicit remove in onDestroyView.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)

        // Open the initial destination for the current step.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Only steps 0 to 4 have a start screen: 2 opens the licence document name screen and
            // 3 the passport one. Any other step, such as -1, dispatches nothing.
            when (kycSummaryEditCoordinator.currentStep) {
                0 ->
                    kycSummaryEditCoordinator.dispatch(KycSummaryEditCoordinator.Destination.EmploymentStatus)
                1 ->
                    kycSummaryEditCoordinator.dispatch(KycSummaryEditCoordinator.Destination.IncomeSource)
                2 ->
                    kycSummaryEditCoordinator.dispatch(KycSummaryEditCoordinator.Destination.DocumentNameLicense)
                3 ->
                    kycSummaryEditCoordinator.dispatch(KycSummaryEditCoordinator.Destination.DocumentNamePassport)
                4 ->
                    kycSummaryEditCoordinator.dispatch(KycSummaryEditCoordinator.Destination.PortfolioProfileRegulatory)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The edit mode comes from the required arguments, and -1 is passed when the key is
        // absent. requireArguments throws if the fragment has no arguments bundle.
        kycSummaryEditCoordinator = getViewModel<KycSummaryEditCoordinator> {
            parametersOf(requireArguments().getInt("ARG_KYC_EDIT_MODE", -1))
        }
    }

    private fun navigateToDestination(destination: KycSummaryEditCoordinator.Destination) {
        // Falls back to -1 both when arguments is null and when the key is missing, so every child
        // gets an edit mode.
        val editMode = arguments?.getInt("ARG_KYC_EDIT_MODE", -1) ?: -1
        when (destination) {
            KycSummaryEditCoordinator.Destination.EmploymentStatus ->
                navigate(destination, KycEmploymentStatusFragment().apply { arguments = bundleOf("ARG_KYC_EDIT_MODE" to editMode) })
            KycSummaryEditCoordinator.Destination.OccupationSelector ->
                navigate(destination, KycOccupationSelectorFragment().apply { arguments = bundleOf("ARG_KYC_EDIT_MODE" to editMode) })
            KycSummaryEditCoordinator.Destination.IncomeSource ->
                navigate(destination, KycIncomeSourceFragment().apply { arguments = bundleOf("ARG_KYC_EDIT_MODE" to editMode) })
            KycSummaryEditCoordinator.Destination.AnnualIncome ->
                navigate(destination, KycAnnualIncomeFragment2().apply { arguments = bundleOf("ARG_KYC_EDIT_MODE" to editMode) })
            // The licence and passport document screens share one fragment class and differ only
            // in the document_type value passed here.
            KycSummaryEditCoordinator.Destination.DocumentNameLicense -> {
                navigate(destination, KycDocumentNameFragment().apply {
                    arguments = bundleOf(
                        "document_type" to "LICENSE",
                        "ARG_KYC_EDIT_MODE" to editMode
                    )
                })
            }
            KycSummaryEditCoordinator.Destination.LicenseState -> {
                navigate(destination, KycLicenseStateFragment().apply { arguments = bundleOf("ARG_KYC_EDIT_MODE" to editMode) })
            }
            KycSummaryEditCoordinator.Destination.LicenseNumber -> {
                navigate(destination, KycLicenseNumberFragment().apply { arguments = bundleOf("ARG_KYC_EDIT_MODE" to editMode) })
            }
            // KycDocumentExpiryFragment is reused for both document types in the same way, with
            // document_type set to LICENSE here and PASSPORT below.
            KycSummaryEditCoordinator.Destination.DocumentExpiryLicense -> {
                navigate(destination, KycDocumentExpiryFragment().apply {
                    arguments = bundleOf(
                        "document_type" to "LICENSE",
                        "ARG_KYC_EDIT_MODE" to editMode
                    )
                })
            }
            KycSummaryEditCoordinator.Destination.DocumentNamePassport -> {
                navigate(destination, KycDocumentNameFragment().apply {
                    arguments = bundleOf(
                        "document_type" to "PASSPORT",
                        "ARG_KYC_EDIT_MODE" to editMode
                    )
                })
            }
            KycSummaryEditCoordinator.Destination.PassportNumber -> {
                navigate(destination, KycPassportNumberFragment().apply { arguments = bundleOf("ARG_KYC_EDIT_MODE" to editMode) })
            }
            KycSummaryEditCoordinator.Destination.DocumentExpiryPassport -> {
                navigate(destination, KycDocumentExpiryFragment().apply {
                    arguments = bundleOf(
                        "document_type" to "PASSPORT",
                        "ARG_KYC_EDIT_MODE" to editMode
                    )
                })
            }
            KycSummaryEditCoordinator.Destination.IndustrySelector ->
                navigate(destination, KycIndustrySelectorFragment().apply { arguments = bundleOf("ARG_KYC_EDIT_MODE" to editMode) })

            // The regulatory screens get ARG_KYC_MODE true alongside the edit mode.
            KycSummaryEditCoordinator.Destination.PortfolioProfileRegulatory -> {
                navigate(destination, PortfolioProfileRegulatoryFragment().apply {
                    arguments = bundleOf(
                        "ARG_KYC_MODE" to true,
                        "ARG_KYC_EDIT_MODE" to editMode
                    )
                })
            }
            KycSummaryEditCoordinator.Destination.CreatePortfolioProfileRegulatory -> {
                navigate(destination, CreatePortfolioProfileRegulatoryPoliticalFragment().apply {
                    arguments = bundleOf(
                        "ARG_KYC_MODE" to true,
                        "ARG_KYC_EDIT_MODE" to editMode
                    )
                })
            }
            KycSummaryEditCoordinator.Destination.RegulatoryShareholder -> {
                navigate(destination, RegulatoryShareholderFragment().apply {
                    arguments = bundleOf(
                        "ARG_KYC_MODE" to true,
                        "ARG_KYC_EDIT_MODE" to editMode
                    )
                })
            }
        }
    }

    private fun navigate(
        destination: KycSummaryEditCoordinator.Destination,
        fragment: Fragment,
        transition: TransitionType = TransitionType.Default,
    ) {
        // Recorded before showFragment so that the back stack listener, which this transaction can
        // trigger, finds the destination for the new child.
        destinationFragments[fragment.javaClass] = destination
        showFragment(fragment, transitionType = transition)
    }

    /** Keeps the coordinator's step in step with the child shown. */
    private inner class BackStackChangeListener : FragmentManager.OnBackStackChangedListener {
        override fun onBackStackChanged() {
            // Nothing changes when no child is shown or its class was never recorded through
            // navigate.
            currentFragment?.let { destinationFragments[it.javaClass] }?.let { kycSummaryEditCoordinator.currentDestination = it }
        }
    }

    override fun onDestroyView() {
        // Removed before the view goes away so that no back press or back stack change reaches the
        // coordinator without a view.
        backPressCallback.remove()
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        // Cleared with the view, so a recreated view rebuilds the class-to-destination map from
        // new navigations only.
        destinationFragments.clear()
        super.onDestroyView()
    }
}
