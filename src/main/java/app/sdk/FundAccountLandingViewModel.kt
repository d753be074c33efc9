package app.sdk

import android.app.Application
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The US fund-account flow's landing (FundAccountLandingFragment), shown at the onboarding's fund
 * step: the screen records the step through [userRepository] on [jobTracker]; Next tells the
 * flow's coordinator to go on to the ways of adding money.
 */
class FundAccountLandingViewModel(
    application: Application,
    val userRepository: UserRepository,
    val jobTracker: BackgroundFlowCollector,
    logger: Logger,
) : BaseViewModel(application, logger) {

    /** Next was tapped (the screen posts FundAccountNext to the flow). */
    val selectedState = EventChannel<Unit>()

    fun onNext() = selectedState.post(Unit)

    /** What the fund steps before the landing report (the membership fee screen). */
    enum class FundWalletAction { MembershipFeeDone }

    val actionEvents = EventChannel<FundWalletAction>()

    override val screenName: String
        get() = "onboarding_fund_account"
}

/** Builds the landing's view model; the repository and the collector come from the session scope. */
object FundAccountLandingViewModelDefinition : (Scope, ParametersHolder) -> FundAccountLandingViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): FundAccountLandingViewModel {
        val session = SdkUtils.getScopeFromState(scope.get<SessionManager>())
        return FundAccountLandingViewModel(scope.get(), session.get<UserRepository2>(), session.get(), scope.get<Logger2>())
    }
}
