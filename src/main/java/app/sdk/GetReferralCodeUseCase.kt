package app.sdk

import kotlinx.coroutines.flow.Flow
import org.koin.core.scope.Scope

/** The user's referral code, from the cache or the server as the policy says. */
class GetReferralCodeUseCase(private val repository: ReferralRepository) {
    fun execute(cachePolicy: CachePolicy): Flow<Resource<ReferralsSnapshot>> = repository.getReferralCodeFlow(cachePolicy)
}

/** The signed-in user's use case, looked up in the user session's scope at each call. */
class ReferralCodeUseCaseProvider(private val scope: Scope) : () -> GetReferralCodeUseCase {
    override fun invoke(): GetReferralCodeUseCase = scope.get<SessionManager>().scope().get()
}
