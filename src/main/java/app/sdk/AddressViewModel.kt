package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * DependencyModule's entry between the income and occupation steps: the investor profile's personal
 * details landing (CreatePortfolioProfilePersonalDetailsLandingFragment asks for it as
 * PersonalDetailsLandingViewModel). Its progress sits between the income and SSN steps.
 */
class AddressViewModel(application: Application, logger: Logger) : BaseViewModel(application, logger) {

    override val screenName: String get() = "portfolio_jar_personal_details"

    val progress: Flow<Float> = flowOf(7f / 12f)

    /** Sent when the landing's details are done; the screen then moves the flow to the SSN step. */
    val doneEvents: EventChannel<Unit> = FlowFieldUtils.createChannel()

    fun onViewStarted() = start()

    fun onViewStopped() = stop()
}
