package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The existing user's spend activation flow (its root and step screens stay out of the build). */
class ActivationFlowViewModel(
    application: Application,
    @JvmField val session: SessionManager,
    @JvmField val tutorialType: TutorialType,
    @JvmField val timeProvider: TypedSupplier,
    @JvmField val featureFlags: FlagStore,
) : AndroidViewModel(application), TermsCoordinator {

    /** The existing user signed the spend terms; the activation's later steps are kept out (ONB-05). */
    override fun handleState(state: AgreementState?) = Unit
}
