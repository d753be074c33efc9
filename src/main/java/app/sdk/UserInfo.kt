package app.sdk

/** The user's profile together with their activation progress step (UserRepositoryImpl.observeProfile). */
data class UserInfo(
    @JvmField val user: AgreementState,
    @JvmField val activationStep: ActivationStep,
)
