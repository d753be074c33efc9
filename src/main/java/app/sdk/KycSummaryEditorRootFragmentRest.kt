package app.sdk

/*
 * KycSummaryEditorRootFragment's lines kept out of the build (this file is on build-excluded.txt):
 * the industry and regulatory sections, whose screens don't build yet (KycIndustrySelectorFragment,
 * JarRegulatoryInfoFragment and CreatePortfolioProfileRegulatoryPoliticalFragment call other
 * versions' members; PortfolioProfileRegulatoryFragment and RegulatoryShareholderFragment are defined
 * nowhere). They move back as those screens build.
 */

                4 ->
                    kycSummaryEditCoordinator.dispatch(KycSummaryEditCoordinator.Destination.PortfolioProfileRegulatory)

            KycSummaryEditCoordinator.Destination.IndustrySelector ->
                navigate(destination, KycIndustrySelectorFragment().apply { arguments = bundleOf("ARG_KYC_EDIT_MODE" to editMode) })

            KycSummaryEditCoordinator.Destination.PortfolioProfileRegulatory -> {
                navigate(destination, PortfolioProfileRegulatoryFragment().apply {
                    // The regulatory screens also get "ARG_KYC_MODE" set to true alongside the
                    // edit mode.
                    arguments = bundleOf(
                        "ARG_KYC_MODE" to true,
                        "ARG_KYC_EDIT_MODE" to editMode
                    )
                })
            }
            KycSummaryEditCoordinator.Destination.JarRegulatoryInfo -> {
                // This is the only child that gets no edit mode or arguments, and the only one
                // opened with the Secondary transition.
                navigate(destination, JarRegulatoryInfoFragment(), TransitionType.Secondary)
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
