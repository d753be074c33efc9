/*
 * Runs a multi-step identity verification flow inside this fragment's child fragment manager,
 * turning destinations emitted by a coordinator view model into screen transactions. onCreate
 * obtains two view models through Koin: the coordinator, built with the flow mode read from the
 * arguments, and a document upload coordinator. Once a view exists, onPostViewCreated subscribes
 * to their flows to show screens, launch the camera, gallery or file picker, and pop back stacks.
 * presentFragment records which destination created each fragment class, and the back stack
 * listener uses that map to tell the coordinator which step is visible. Back presses go to the
 * coordinator only while the child back stack is empty.
 */
package app.sdk

import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.sdk.AnswerViewModel.KycDestination as Destination
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * Overrides onPostViewCreated from FlowRootFragment, which supplies the restored flag read in the
 * mode 1 branch below.
 */
internal class KycRootFragment() : FlowRootFragment() {

    /**
     * Both lateinit fields are assigned in onCreate. Reading either one earlier throws
     * UninitializedPropertyAccessException. The launcher callbacks and the back callback
     * dereference them, so those must only run after onCreate.
     */
    internal lateinit var documentUploadCoordinator: KycDocumentUploadCoordinator
    internal lateinit var kycCoordinator: KycCoordinator

    /**
     * Replaces the default back handling with the coordinator's goBack. It starts enabled, is
     * registered per view in onPostViewCreated, and KycBackStackListener switches it off while any
     * child entry is on the back stack.
     */
    private val backPressedCallback = object : OnBackPressedCallback(enabled = true) {
        override fun handleOnBackPressed() {
            kycCoordinator.goBack()
        }
    }

    /**
     * TakePicture only reports whether a picture was saved, so the URI is read back from the
     * coordinator's tempPhotoUri. That value must be the same URI that uploadStatusFlow emitted
     * and that was passed to launch below. A cancelled or failed capture (false) is ignored.
     */
    private val photoLauncher: ActivityResultLauncher<Uri> = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { taken -> if (taken) documentUploadCoordinator.onDocumentPicked(documentUploadCoordinator.tempPhotoUri, DocumentUploadSource.TAKE_PHOTO) }

    /**
     * GetContent returns a nullable Uri, null when the user backs out. It is passed through
     * unchanged, so onDocumentPicked receives null on cancel.
     */
    private val galleryLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { documentUploadCoordinator.onDocumentPicked(it, DocumentUploadSource.GALLERY) }

    /**
     * OpenDocument takes an array of MIME types and, like GetContent, yields null when nothing is
     * picked. That null is forwarded as well.
     */
    private val documentPickerLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { documentUploadCoordinator.onDocumentPicked(it, DocumentUploadSource.FILE) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException if the fragment has no arguments bundle,
        // so it must be created with one, as the factory methods do. A bundle without the key
        // falls back to DEFAULT_FLOW_MODE (0).
        kycCoordinator = getViewModel {
            val flowModeRaw = requireArguments().getInt("ARG_KYC_FLOW_MODE", DEFAULT_FLOW_MODE)
            parametersOf(flowModeRaw)
        }
        // No parameters are passed here, unlike the coordinator above.
        documentUploadCoordinator = getViewModel()
    }

    /**
     * Runs for each new view, so every subscription and registration below is made again after the
     * view is recreated. onDestroyView undoes the registrations that are not tied to the view
     * lifecycle.
     */
    override fun onPostViewCreated(restored: Boolean) {
        // Every destination emitted produces a new fragment and a new transaction; nothing here
        // skips a destination equal to the one already shown.
        collectInLifecycle(kycCoordinator.destinations, ::navigateToDestination)

        // Each value on uploadStatusFlow is used as the output URI for the camera, so the
        // coordinator must have created a writable URI before emitting it.
        collectInLifecycle(documentUploadCoordinator.uploadStatusFlow) { uri ->
            photoLauncher.launch(uri)
        }
        // The emitted value is ignored; each emission opens the gallery restricted to images.
        collectInLifecycle(documentUploadCoordinator.uploadResultFlow) {
            galleryLauncher.launch("image/*")
        }
        // The emitted value is ignored; each emission opens the file picker limited to images and
        // PDFs.
        collectInLifecycle(documentUploadCoordinator.uiEventFlow) {
            documentPickerLauncher.launch(arrayOf("image/*", "application/pdf"))
        }
        // A selection becomes the summary step only while one of the two landing screens is the
        // current step; at any other step it is dropped. The checkNotNull below throws
        // IllegalStateException inside this collector if flowModeState is still null.
        collectInLifecycle(documentUploadCoordinator.selectedDocTypeFlow) { type ->
            val flowMode = checkNotNull(
                value = documentUploadCoordinator.flowModeState.value
            )
            // currentStep is kept up to date by KycBackStackListener, so it reflects the child
            // that is actually on screen.
            val currentStep = kycCoordinator.currentStep

            if (
                currentStep == Destination.DocumentUploadLanding ||
                currentStep == Destination.DocumentUploadLandingNext
            ) {
                // Example: on DocumentUploadLandingNext with ID_AND_STATEMENT the summary receives
                // STATEMENT_ONLY. On DocumentUploadLanding with ID_AND_STATEMENT it keeps
                // ID_AND_STATEMENT. Any other mode passes through unchanged from either landing.
                kycCoordinator.navigateTo(
                    destination = Destination.DocumentUploadSummary(
                        flowMode = if (
                            currentStep == Destination.DocumentUploadLandingNext &&
                            flowMode == DocumentFlowMode.ID_AND_STATEMENT
                        ) {
                            DocumentFlowMode.STATEMENT_ONLY
                        } else {
                            flowMode
                        },
                        request = type
                    )
                )
            }
        }

        // The pop is asynchronous. When it completes, the back stack listener fires and updates
        // currentStep and the back callback.
        collectInLifecycle(kycCoordinator.popBackStackEvents) {
            childFragmentManager.popBackStack()
        }

        // Pops the manager that holds this fragment, leaving the flow as a whole rather than one
        // of its screens.
        collectInLifecycle(kycCoordinator.parentPopEvents) {
            parentFragmentManager.popBackStack()
        }

        // The block starts once the view lifecycle reaches STARTED. Mode 0 follows the session's
        // user; mode 1 (the mobile number step alone) ends once the session's user has the verified number.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Values of mode other than 0 and 1 match no branch, so nothing is collected or shown
            // from here.
            when (kycCoordinator.mode) {
                0 -> {
                    kycCoordinator.analytics.updateFlow("kyc")
                    val completedFlow = kycCoordinator.sessionManager.sessionState()
                        .kycCompletionFlow()
                    // These collectors run in the view's scope. They stop when the view is
                    // destroyed and start again with the recreated view.
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Each value the completion flow emits is handed to the coordinator, which
                        // decides what follows.
                        completedFlow.collect { kycCoordinator.onKycCompletionChanged(it) }
                    }
                }
            // Mode 1 starts the flow at the mobile number step
                1 -> {
                    // The flag is true while the child manager holds no screen yet (FlowRootFragment),
                    // so a recreated view keeps the step it shows.
                    if (restored) kycCoordinator.navigateTo(
                        destination = Destination.MobileNumber
                    )
                    // drop(2) discards the first two values of each new collection. Because the
                    // collector restarts with every new view, each new view skips two values again
                    // before anything reaches onMobileNumberResult.
                    val mobileNumberFlow = kycCoordinator.sessionManager.sessionState()
                        .kycMobileNumberFlow()
                        .drop(count = 2)
                    viewLifecycleOwner.lifecycleScope.launch {
                        mobileNumberFlow.collect { kycCoordinator.onMobileNumberResult(it) }
                    }
                }
            }
        }

        // The lifecycle-bound registration keeps the callback active only while the view is at
        // least STARTED and removes it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        // Added once per view and removed in onDestroyView, so recreated views do not stack
        // duplicate listeners.
        childFragmentManager.addOnBackStackChangedListener(childFragmentManagerCallbacks)
    }

    /**
     * A single instance is kept so that onDestroyView can remove exactly the object added in
     * onPostViewCreated. It is created at construction, before any view callback uses it.
     */
    private val childFragmentManagerCallbacks = KycBackStackListener()

    /**
     * Records the destination before showing the fragment, so the back stack listener can resolve
     * the new top fragment when the transaction settles. addToBackStack defaults to false, which
     * means the shown screen replaces the current one without leaving a back entry.
     */
    private fun presentFragment(
        destination: Destination,
        fragment: Fragment,
        addToBackStack: Boolean = false,
        transitionType: TransitionType = TransitionType.Default
    ) {
        // Keyed by class, so classes shared by several destinations keep only the last one shown.
        // KycDocumentNameFragment and KycDocumentExpiryFragment each serve a license and a
        // passport destination. KycDocumentUploadLandingFragment serves both landings, which is
        // why the listener resolves those from arguments instead.
        destinationByFragmentClass[fragment.javaClass] = destination
        showFragment(
            fragment = fragment,
            addToBackStack = addToBackStack,
            transitionType = transitionType
        )
    }

    /**
     * Filled only by presentFragment and cleared in onDestroyView.
     */
    private val destinationByFragmentClass: MutableMap<Class<out Fragment>, Destination> = mutableMapOf()

    /**
     * Most screens replace the current one without a back stack entry, and back is routed through
     * the coordinator. Failed, the summary editor and both document landings are added to the back stack so
     * popBackStack can return from them.
     */
    private fun navigateToDestination(destination: Destination) {
        // The when is used as a statement, and each branch builds the arguments its screen reads.
        when (destination) {
            // Requests that the coordinator turns into a step; never shown.
            Destination.Next, Destination.Back, is Destination.Navigate -> Unit
            is Destination.Name -> {
                // The modal flag goes both to the screen, through its arguments, and into the
                // transition choice below.
                val fragment = KycNameFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("present_as_modal", destination.presentAsModal)
                    }
                }
                presentFragment(
                    destination = destination,
                    fragment = fragment,
                    addToBackStack = false,
                    transitionType = if (destination.presentAsModal) {
                        TransitionType.Modal
                    } else {
                        TransitionType.Default
                    }
                )
            }
            is Destination.DateOfBirth -> {
                val fragment = KycDobFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("present_as_modal", destination.presentAsModal)
                    }
                }
                presentFragment(
                    destination = destination,
                    fragment = fragment,
                    addToBackStack = false,
                    transitionType = if (destination.presentAsModal) {
                        TransitionType.Modal
                    } else {
                        TransitionType.Default
                    }
                )
            }
            is Destination.Ssn -> {
                val fragment = KycSsnFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("present_as_modal", destination.presentAsModal)
                        // putString stores null when the destination carries no password, so the
                        // screen sees no prefilled value.
                        putString("prefilled_ssn", destination.password?.value)
                    }
                }
                presentFragment(
                    destination = destination,
                    fragment = fragment,
                    addToBackStack = false,
                    transitionType = if (destination.presentAsModal) {
                        TransitionType.Modal
                    } else {
                        TransitionType.Default
                    }
                )
            }
            // Uses the defaults: no back stack entry and the default transition.
            Destination.ReferralCode -> {
                presentFragment(
                    destination = destination,
                    fragment = KycReferralCodeInputFragment(),
                )
            }
            // Added to the back stack, so the child entry count rises and the back callback is
            // disabled while this screen is shown.
            Destination.Failed -> {
                presentFragment(
                    destination = destination,
                    fragment = KycFailedFragment(),
                    addToBackStack = true
                )
            }
            Destination.Address -> {
                presentFragment(
                    destination = destination,
                    fragment = KycAddressFragment(),
                )
            }
            Destination.AddressConfirmation -> {
                presentFragment(
                    destination = destination,
                    fragment = KycAddressConfirmationFragment(),
                )
            }
            // The modal flag comes from the destination object itself; the other branches without
            // arguments use the default transition.
            Destination.MobileNumber -> {
                presentFragment(
                    destination = destination,
                    fragment = KycMobileNumberFragment(),
                    transitionType = if (destination.presentAsModal) {
                        TransitionType.Modal
                    } else {
                        TransitionType.Default
                    }
                )
            }
            Destination.MobileNumberVerification -> {
                presentFragment(
                    destination = destination,
                    fragment = KycMobileNumberVerificationFragment(),
                )
            }
            Destination.Gender -> {
                presentFragment(
                    destination = destination,
                    fragment = KycGenderFragment(),
                )
            }
            // -1 is passed as the edit mode for every document screen shown from this flow; only
            // SummaryEditor passes a mode taken from its destination.
            Destination.LicenseDocumentName -> {
                presentFragment(
                    destination = destination,
                    fragment = KycDocumentNameFragment().apply {
                        arguments = bundleOf(
                            "document_type" to "LICENSE",
                            "ARG_KYC_EDIT_MODE" to -1,
                        )
                    },
                    addToBackStack = false
                )
            }
            // Unlike the name and expiry screens, the license state and number screens receive no
            // arguments.
            Destination.LicenseState -> {
                presentFragment(
                    destination = destination,
                    fragment = KycLicenseStateFragment(),
                    addToBackStack = false
                )
            }
            Destination.LicenseNumber -> {
                presentFragment(
                    destination = destination,
                    fragment = KycLicenseNumberFragment(),
                    addToBackStack = false
                )
            }
            // Uses the same screen class as the passport expiry branch, told apart only by the
            // document_type argument.
            Destination.LicenseExpiry -> {
                presentFragment(
                    destination = destination,
                    fragment = KycDocumentExpiryFragment().apply {
                        arguments = bundleOf(
                            "document_type" to "LICENSE",
                            "ARG_KYC_EDIT_MODE" to -1,
                        )
                    },
                    addToBackStack = false
                )
            }
            // The passport branch mirrors the license one, and both overwrite the same map key for
            // KycDocumentNameFragment.
            Destination.PassportDocumentName -> {
                presentFragment(
                    destination = destination,
                    fragment = KycDocumentNameFragment().apply {
                        arguments = bundleOf(
                            "document_type" to "PASSPORT",
                            "ARG_KYC_EDIT_MODE" to -1,
                        )
                    },
                    addToBackStack = false
                )
            }

            Destination.PassportNumber -> {
                presentFragment(
                    destination = destination,
                    fragment = KycPassportNumberFragment(),
                    addToBackStack = false
                )
            }

            Destination.PassportExpiry -> {
                presentFragment(
                    destination = destination,
                    fragment = KycDocumentExpiryFragment().apply {
                        arguments = bundleOf(
                            "document_type" to "PASSPORT",
                            "ARG_KYC_EDIT_MODE" to -1,
                        )
                    },
                    addToBackStack = false
                )
            }

            // The branches from here to AnnualIncome show argument-less screens with no back stack
            // entry.
            Destination.EmploymentStatus -> {
                presentFragment(
                    destination = destination,
                    fragment = KycEmploymentStatusFragment(),
                    addToBackStack = false
                )
            }

            Destination.Occupation -> {
                presentFragment(
                    destination = destination,
                    fragment = KycOccupationSelectorFragment(),
                    addToBackStack = false
                )
            }

            Destination.TaxFileNumber -> {
                presentFragment(
                    destination = destination,
                    fragment = KycTaxFileNumberFragment(),
                    addToBackStack = false
                )
            }

            is Destination.IncomeSource -> {
                presentFragment(
                    destination = destination,
                    fragment = KycIncomeSourceFragment(),
                    addToBackStack = false
                )
            }

            Destination.AnnualIncome -> {
                presentFragment(
                    destination = destination,
                    fragment = KycAnnualIncomeFragment2(),
                    addToBackStack = false
                )
            }

            Destination.Summary -> {
                presentFragment(
                    destination = destination,
                    fragment = KycSummaryFragment(),
                )
            }
            is Destination.Terms -> {
                presentFragment(
                    destination = destination,
                    fragment = KycTermsFragment().apply {
                        // The terms version is sent by its enum name, so renaming a constant
                        // changes the argument value, while reordering the constants does not.
                        arguments = bundleOf("terms_version" to destination.termsVersion.name)
                    },
                    addToBackStack = false
                )
            }
            is Destination.SummaryEditor -> {
                // The edit mode int is passed through unchanged. Being on the back stack, this
                // screen disables the back callback until it is popped.
                presentFragment(
                    destination = destination,
                    fragment = KycSummaryEditorRootFragment().apply {
                        arguments = Bundle().apply {
                            putInt("ARG_KYC_EDIT_MODE", destination.editMode)
                        }
                    },
                    addToBackStack = true,
                    transitionType = TransitionType.Modal
                )
            }

            // Argument-less screens continue through TfnExemption and keep replacing the current
            // screen.
            Destination.AuDocumentChoice -> {
                presentFragment(
                    destination = destination,
                    fragment = KycAuDocumentChoiceFragment(),
                    addToBackStack = false
                )
            }

            Destination.Industry -> {
                presentFragment(
                    destination = destination,
                    fragment = KycIndustrySelectorFragment(),
                    addToBackStack = false
                )
            }

            Destination.AuCitizenPrompt -> {
                presentFragment(
                    destination = destination,
                    fragment = KycAuCitizenPromptFragment(),
                    addToBackStack = false
                )
            }

            is Destination.Citizenship -> {
                presentFragment(
                    destination = destination,
                    fragment = KycCitizenshipFragment(),
                    addToBackStack = false
                )
            }

            Destination.BirthPrompt -> {
                presentFragment(
                    destination = destination,
                    fragment = KycBirthPromptFragment(),
                    addToBackStack = false
                )
            }

            is Destination.BirthCountry -> {
                presentFragment(
                    destination = destination,
                    fragment = KycBirthCountryFragment(),
                    addToBackStack = false
                )
            }

            Destination.TaxObligationsPrompt -> {
                presentFragment(
                    destination = destination,
                    fragment = KycTaxObligationsPromptFragment(),
                    addToBackStack = false
                )
            }

            Destination.TaxObligationsCountry -> {
                presentFragment(
                    destination = destination,
                    fragment = KycTaxObligationsCountryFragment(),
                    addToBackStack = false
                )
            }

            is Destination.TaxpayerIdentification -> {
                presentFragment(
                    destination = destination,
                    fragment = KycTaxpayIdentificationNumberFragment(),
                    addToBackStack = false
                )
            }

            Destination.TfnExemption -> {
                presentFragment(
                    destination = destination,
                    fragment = KycTfnExemptionFragment(),
                    addToBackStack = false
                )
            }

            // Both landings use the same class and are told apart by ARG_SHOW_AS_NEXT_DOCUMENT,
            // which KycBackStackListener reads back to set currentStep.
            Destination.DocumentUploadLanding -> {
                presentFragment(
                    destination = destination,
                    fragment = KycDocumentUploadLandingFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("ARG_SHOW_AS_NEXT_DOCUMENT", false)
                        }
                    },
                    addToBackStack = true,
                )
            }
            Destination.DocumentUploadLandingNext -> {
                presentFragment(
                    destination = destination,
                    fragment = KycDocumentUploadLandingFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("ARG_SHOW_AS_NEXT_DOCUMENT", true)
                        }
                    },
                    addToBackStack = true,
                )
            }
            // The modal flag only chooses the transition; the guide receives no arguments.
            Destination.DocumentUploadGuide -> {
                presentFragment(
                    destination = destination,
                    fragment = KycDocumentUploadGuideFragment(),
                    // Back from the guide shows the landing again.
                    addToBackStack = true,
                    transitionType = if (destination.presentAsModal) {
                        TransitionType.Modal
                    } else {
                        TransitionType.Default
                    }
                )
            }
            is Destination.DocumentUploadSummary -> {
                // flowMode is the value computed in the selectedDocTypeFlow collector, possibly
                // narrowed to STATEMENT_ONLY.
                val docTypeEnabledFlow = destination.flowMode
                val type = destination.request

                presentFragment(
                    destination = destination,
                    fragment = KycDocumentUploadSummaryFragment().apply {
                        arguments = Bundle().apply {
                            // These values are sent as enum ordinals, so the receiving fragment
                            // must decode them against the same enum order. Reordering FlowMode,
                            // DocumentUploadSource or the request type enum changes their meaning.
                            putInt("ARG_FLOW_MODE", docTypeEnabledFlow.ordinal)
                            putInt("ARG_REQUEST_METHOD_TYPE", type.method.ordinal)
                            putInt("ARG_REQUEST_TYPE", type.type.ordinal)
                            // The URI is stored as a Parcelable and may be null if the picker
                            // returned nothing.
                            putParcelable("ARG_REQUEST_URI", type.uri)
                        }
                    }
                )
            }

            // The three regulatory screens share the same argument pair: ARG_KYC_MODE true and
            // edit mode -1.
            Destination.PortfolioProfileRegulatory -> {
                presentFragment(
                    destination = destination,
                    fragment = PortfolioProfileRegulatoryFragment().apply {
                        arguments = bundleOf(
                            "ARG_KYC_MODE" to true,
                            "ARG_KYC_EDIT_MODE" to -1,
                        )
                    }
                )
            }

            Destination.RegulatoryShareholder -> {
                presentFragment(
                    destination = destination,
                    fragment = RegulatoryShareholderFragment().apply {
                        arguments = bundleOf(
                            "ARG_KYC_MODE" to true,
                            "ARG_KYC_EDIT_MODE" to -1,
                        )
                    }
                )
            }
            Destination.CreatePortfolioProfileRegulatoryPolitical -> {
                presentFragment(
                    destination = destination,
                    fragment = CreatePortfolioProfileRegulatoryPoliticalFragment().apply {
                        arguments = bundleOf(
                            "ARG_KYC_MODE" to true,
                            "ARG_KYC_EDIT_MODE" to -1,
                        )
                    }
                )
            }

            Destination.Review -> {
                // Calls showFragment directly, skipping presentFragment. Review therefore has no
                // map entry, and the back stack listener leaves currentStep unchanged while it is
                // on top.
                showFragment(KycReviewFragment())
            }

            is Destination.RetryId -> {
                val retryMode = destination.retryIdMode

                // Ordinals 3 to 6 are the Medicare retry modes
                when (retryMode.ordinal) {
                    // error throws IllegalStateException from inside the destination collector,
                    // and no screen is shown.
                    0 -> error("Cannot retry with retry mode: $retryMode")
                    // These four ordinals also throw, so only other ordinals reach the screen
                    // below.
                    3, 4, 5, 6 -> error("Medicare currently unsupported")
                }
                // Unlike the document summary, the retry mode is passed by enum name rather than
                // ordinal.
                presentFragment(
                    destination = destination,
                    fragment = KycRetryIdRootFragment().apply {
                        arguments = bundleOf("mode" to retryMode.name)
                    },
                    // The retry closes itself by popping the back stack.
                    addToBackStack = true
                )
            }
        }
    }

    /** Lets [backPressedCallback] take back presses only while no child is on the back stack, and keeps the coordinator's step in step with the child shown. */
    private inner class KycBackStackListener : FragmentManager.OnBackStackChangedListener {
        /**
         * Example: when the landing with ARG_SHOW_AS_NEXT_DOCUMENT true is on top, currentStep
         * becomes DocumentUploadLandingNext, which the selectedDocTypeFlow collector checks. A top
         * fragment whose class is absent from the map yields null, and currentStep is left as it
         * was.
         */
        override fun onBackStackChanged() {
            // Example: after Failed is added, the count is 1 and the callback turns off. Once it
            // is popped back to 0, back presses go to the coordinator again.
            backPressedCallback.isEnabled = childFragmentManager.backStackEntryCount == 0
            // currentFragment is read again below, after currentStep may have been updated.
            currentFragment?.let { f ->
                if (f is KycDocumentUploadLandingFragment) {
                    if (f.arguments?.getBoolean("ARG_SHOW_AS_NEXT_DOCUMENT") == true) {
                        Destination.DocumentUploadLandingNext
                    } else {
                        Destination.DocumentUploadLanding
                    }
                } else {
                    destinationByFragmentClass[f.javaClass]
                }
            }?.let { kycCoordinator.currentStep = it }
            // A screen shown over nothing (retry ID, the failure) closed: so does the flow.
            if (currentFragment == null) kycCoordinator.goBack()
        }
    }

    /**
     * After this runs, the map is empty. Child fragments that outlive the view are not mapped
     * again until presentFragment shows them, so the listener cannot update currentStep for them.
     */
    override fun onDestroyView() {
        // Detaches the callback from the dispatcher now; onPostViewCreated adds it again for the
        // next view.
        backPressedCallback.remove()
        childFragmentManager.removeOnBackStackChangedListener(childFragmentManagerCallbacks)
        destinationByFragmentClass.clear()

        // Cleanup runs before super so the listener and callback are detached while the child
        // fragment manager is still in use.
        super.onDestroyView()
    }

    companion object {
        /**
         * Used when the arguments lack ARG_KYC_FLOW_MODE, and matches the value createStandardFlow
         * writes.
         */
        private const val DEFAULT_FLOW_MODE: Int = 0
    }

    /**
     * Each builder sets only the flow mode argument that onCreate reads; it is the only argument
     * the root fragment reads itself.
     */
    object KycRootFragmentFactory {

        /**
         * Writes mode 0, the same value as the default.
         */
        fun createStandardFlow(): KycRootFragment {
            return KycRootFragment().apply {
                arguments = Bundle().apply {
                    putInt("ARG_KYC_FLOW_MODE", 0)
                }
            }
        }

        /**
         * Writes mode 1. Whether the coordinator's mode reflects it depends on how the coordinator
         * uses the parameter passed to it.
         */
        fun createMobileNumberFlow(): KycRootFragment {
            return KycRootFragment().apply {
                arguments = Bundle().apply {
                    putInt("ARG_KYC_FLOW_MODE", 1)
                }
            }
        }
    }
}
