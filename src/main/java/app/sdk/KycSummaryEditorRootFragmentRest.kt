package app.sdk

/*
 * KycSummaryEditorRootFragment's lines kept out of the build (this file is on build-excluded.txt):
 * the regulatory info branch, whose JarRegulatoryInfoFragment stays out (its view model is defined
 * nowhere and no screen asks the editor's cancel() for it). It moves back as that screen builds.
 */

            KycSummaryEditCoordinator.Destination.JarRegulatoryInfo -> {
                // This is the only child that gets no edit mode or arguments, and the only one
                // opened with the Secondary transition.
                navigate(destination, JarRegulatoryInfoFragment(), TransitionType.Secondary)
            }
