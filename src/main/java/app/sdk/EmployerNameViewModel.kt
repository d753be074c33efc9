/*
 * Holds the typed employer name in a nullable state flow and reports it as valid only when it is
 * non-empty. next() emits the name on the event channel under the same rule. canProceed and
 * progressFraction are fixed values.
 */
package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flowOf

class EmployerNameViewModel(
    application: Application,
    logger: Logger
) : BaseViewModel(application, logger) {

    val employerName = StateFlowFactory.create<String?>(null)
    val employerNameFlow = employerName

    val employerNameValid: Flow<Boolean> = employerNameFlow.map {
        // Null and empty both give false.
        it.isNullOrEmpty().not()
    }

    private val events = FlowFieldUtils.createChannel<String>()
    val eventsFlow = events

    /** Hands a non-empty employer name to the flow. */
    fun next() {
        val name = employerName.value
        if (name.isNullOrEmpty()) return
        events.tryEmit(name)
    }

    val canProceed: Flow<Boolean> = flowOf(true)
    val progressFraction: Flow<Float> = flowOf(0.5f)

    override val screenName: String get() = "portfolio_jar_employer"
}
