package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the steps of plan creation share: the plan being made and the steps' requests to the
 * flow (close it, go on with the plan, open the spending jar).
 */
class CreateViewModel(application: Application, @JvmField val featureFlags: FlagStore) : AndroidViewModel(application) {
    sealed class Event {
        object Close : Event()
        object SpendingJar : Event()
        object RepaymentPlan : Event()
        object PlanSelected : Event()
    }

    @JvmField val events = EventChannel<Event>()
    @JvmField val pnplState = events

    @JvmField val selectedPlan = MutableStateFlow<PnplRepaymentPlan?>(null)
    val planFlow: StateFlow<PnplRepaymentPlan?> = selectedPlan
}
