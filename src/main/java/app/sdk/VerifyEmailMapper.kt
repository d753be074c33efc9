package app.sdk

/** A user just signed up starts at the first onboarding step. */
class VerifyEmailMapper(private val repository: UserRepositoryImpl) : (AgreementState) -> UserInfo {
    override fun invoke(user: AgreementState) = UserInfo(user, repository.nextStep(null))
}
