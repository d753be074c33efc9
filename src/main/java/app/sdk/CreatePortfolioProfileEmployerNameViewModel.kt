package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CreatePortfolioProfileEmployerNameViewModel(
    application: Application,
    logger: Loggy
) : BaseViewModel(application, logger) {

    private val employerName = StateFlowFactory.create<String?>(null)
    val employerNameFlow = employerName

    /**
     * Only null and empty count as invalid. Whitespace-only names pass.
     */
    val employerNameValid: Flow<Boolean> = employerNameFlow.map {
        it.isNullOrEmpty().not()
    }

    private val events = createChannel<EmployerNameEvent>()
    val eventsFlow = events

    /**
     * These are constants and do not follow employerNameValid.
     */
    val canProceed: LazyValue<Boolean> = lazy{ true }
    val progressFraction: LazyValue<Float> = lazy{ 0.5f }

    override val screenName: String get() = "portfolio_jar_employer"
}
