package app.sdk
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flowOf

import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import com.minolia.douughapp.logging.Event

class CreatePortfolioProfileEmploymentStatusViewModel(
    application: Application,
    eventLogger: Logger,
) : BaseViewModel(application, eventLogger) {

    override val screenName: String
        get() = "portfolio_jar_employment_status"

    val employmentStatus = MutableStateFlow<EmploymentStatus?>(null)

    /**
     * Emits nothing until a status is chosen.
     */
    val statusOrdinalFlow = employmentStatus.filterNotNull().map { it.ordinal }

    /**
     * Labels follow enum declaration order, so a label's index equals the ordinal emitted by
     * statusOrdinalFlow.
     */
    val statusOptions = flowOf( EmploymentStatus.values().map { UserProfileLabels.employmentStatusLabel(it, getApplication<Application>()) })

    val selectionFlow = employmentStatus.map { it != null }
    private val eventChannel = FlowFieldUtils.createChannel<EmploymentStatus>()
    val uiEvents = eventChannel

    /** The screen's names for starting and stopping it. */
    fun activate() = start()

    fun deactivate() = stop()

    /** The radio group's index is the status's ordinal. */
    fun onEmploymentStatusChanged(index: Int) {
        employmentStatus.value = EmploymentStatus.values()[index]
    }

    /** Hands the chosen status to the flow; nothing happens before a choice. */
    fun next() {
        val status = employmentStatus.value ?: return
        logger.log(Event.EventFactory.clickEvent("next"))
        eventChannel.tryEmit(status)
    }

    val isEnabled = flowOf(true)

    // Progress fraction for this step: a quarter once a status is chosen, a sixth before.
    val progressFlow = selectionFlow.map { isSelected -> if (isSelected) 0.25f else 0.16666667f }
}
