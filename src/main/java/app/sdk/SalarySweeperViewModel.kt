package app.sdk

import android.app.Application

/**
 * The salary sweeper's landing screen (SalarySweeperLandingFragment): each event on [sweeperState]
 * flips the direct-deposit toggle of the screen it sits in.
 */
class SalarySweeperViewModel(application: Application, logger: Logger4) : BaseViewModel(application, logger) {
    val sweeperState = FlowFieldUtils.createChannel<Unit>()

    override val screenName: String
        get() = "salary_sweeper_landing"
}
