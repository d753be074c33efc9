package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The portfolio jar landing's three steps (investor profile, portfolio, jar): the profile step is
 * done once the profile has passed its checks, and the portfolio step is then the current one.
 */
class StepListFlow(
    private val upstream: PassFlow,
    private val resources: OnboardingViewModel
) : Flow<List<OnboardingViewModel.Step>> {
    override suspend fun collect(collector: FlowCollector<List<OnboardingViewModel.Step>>) {
        upstream.collect { passed ->
            collector.emit(
                listOf(
                    step(R.string.create_portfolio_jar_landing_step_profile_title, R.string.create_portfolio_jar_landing_step_profile_description, passed, !passed, R.drawable.ic_portfolio_landing_profile),
                    step(R.string.create_portfolio_jar_landing_step_portfolio_title, R.string.create_portfolio_jar_landing_step_portfolio_description, false, passed, R.drawable.ic_portfolio_landing_portfolio),
                    step(R.string.create_portfolio_jar_landing_step_jar_title, R.string.create_portfolio_jar_landing_step_jar_description, false, false, R.drawable.ic_portfolio_landing_jar),
                )
            )
        }
    }

    private fun step(title: Int, description: Int, isComplete: Boolean, isCurrent: Boolean, icon: Int) =
        OnboardingViewModel.Step(resources.getStringRes(title), resources.getStringRes(description), isComplete, isCurrent, icon)
}
