package app.sdk
import kotlinx.coroutines.flow.map

import android.app.Application
import android.content.ContextWrapper
import kotlinx.coroutines.flow.MutableStateFlow

internal class CreatePortfolioProfileEmploymentStatusViewModel(
    application: Application,
    eventLogger: Logger4,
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
    val statusOptions = lazy { EmploymentStatus.values().map { it.getEmploymentStatusLabel(getApplication() as ContextWrapper) } }

    val selectionFlow = employmentStatus.map { it != null }
    private val eventChannel = createChannel<Unit>()
    val uiEvents = eventChannel

    val isEnabled = lazy { true }

    // Progress fraction for this step: a quarter once a status is chosen, a sixth before.
    val progressFlow = selectionFlow.map { isSelected -> if (isSelected) 0.25f else 0.16666667f }
}
