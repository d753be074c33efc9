package app.sdk

// Kept out of the build (build-excluded.txt): BaseKycFragment.onCreate's KYC branches, moved here line
// for line. They pick the KYC questionnaire's or summary editor's coordinator, which are no
// DisclosureCallbacks yet (KycEditViewModel is defined nowhere); the KYC roots' branches that show
// these steps wait in KycRootFragmentRest.kt.
        // -1 means no edit mode, also when arguments are missing.
        val isEditMode = arguments?.getInt("ARG_KYC_EDIT_MODE", -1) ?: -1
        coordinator = if (isKycMode && isEditMode != -1) {
            // Scoped to the parent fragment so sibling screens share one instance; throws if this
            // fragment is not nested.
            viewModel<KycEditViewModel>(
                ownerProducer = { requireParentFragment() },
                parameters = {
                    parametersOf(
                        (arguments?.getInt("ARG_KYC_EDIT_MODE", -1)) ?: -1
                    )
                },
            ).value
        } else if (isKycMode) {
            viewModel<AnswerViewModel>(
                ownerProducer = { requireParentFragment() },
                parameters = {
                    parametersOf(
                        (arguments?.getInt("ARG_KYC_FLOW_MODE", 0)) ?: 0
                    )
                },
            ).value
        } else {
        }
