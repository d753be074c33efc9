package app.sdk

import android.app.Application
import android.content.ContextWrapper
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.time.LocalDate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Holds the goal summary for the jar editingJarId. The amount and date start as null, which the
 * section flows render as placeholder text.
 */
internal class EditGoalSummaryViewModel(application: Application,
                                        private val editingJarId: JarId,
                                        private val jarsRepository: JarsRepository,
                                        logger: Logger) :
    BaseViewModel(application, logger) {
    /**
     * Fixed key, so every instance returns the same stash entry name.
     */
    val stashKey: String
        get() = "stash_jar_confirm_goal"

    private val jarHolder: StateHolder<Jar> = StateHolder(viewModelScope)
    /** The goal's saves: each saved jar ends the edit. */
    private val saveHolder: StateHolder<Jar> = StateHolder(viewModelScope)
    val jarSummary: MutableStateFlow<CurrencyAmount?> = MutableStateFlow(null)
    val goalDate: MutableStateFlow<LocalDate?> = MutableStateFlow(null)
    /**
     * The string is looked up when the flow is collected rather than during construction.
     */
    val amountTitle: Flow<String?> = flow { emit(getStringRes(R.string.create_jar_summary_amount_section_title)) }
    val dateTitle: Flow<String?> = flow { emit(getStringRes(R.string.create_jar_summary_date_section_title)) }

    /**
     * A new section text follows each change of amountState or dateState. StateFlow skips a value
     * equal to the previous one.
     */
    val amountSection: Flow<CharSequence?> = AmountSectionFlow(jarSummary, this)
    val dateSection: Flow<CharSequence?> = DateSectionFlow(goalDate, this)

    /** Whether a save is running. */
    val jarFlow: Flow<Boolean> = saveHolder.loading
    /** The last failed save's error (null while none). */
    val summaryState: StateFlow<Exception?> = saveHolder.errors
    /**
     * Holds null until jarHolder.flow emits a jar.
     */
    private val editedJar: StateFlow<Jar?> =
        jarHolder.source.stateInViewModel(this, logger, null)

    private val _goalEvents: EventChannel<Unit> = FlowFieldUtils.createChannel()
    /**
     * This is the same channel object as the private field.
     */
    val goalEventsView: EventChannel<Unit> = _goalEvents
    private val _dateEvents: EventChannel<IEvent> = FlowFieldUtils.createChannel()
    val dateEventsView: EventChannel<IEvent> = _dateEvents
    private val _amountEvents: EventChannel<IEvent> = FlowFieldUtils.createChannel()
    val amountEventsView: EventChannel<IEvent> = _amountEvents
    private val _checkEvents: EventChannel<CharSequence> = FlowFieldUtils.createChannel()
    val checkEventsView: EventChannel<CharSequence> = _checkEvents

    override val screenName: String get() = stashKey

    fun loadSummary() = start()

    fun release() = stop()

    override fun onStart() {
        super.onStart()
        jarHolder.load(jarsRepository.getJar(editingJarId, CachePolicy.CACHE_IF_PRESENT))
    }

    /** Saves the jar's goal as shown (a missing amount or date clears it), under the jar's name. */
    fun saveGoal() {
        val jar = editedJar.value ?: return
        @Suppress("UNCHECKED_CAST")
        saveHolder.load(jarsRepository.getJarValueAt(editingJarId, jar.name, jarSummary.value, goalDate.value?.atStartOfDay()) as Flow<Resource<Jar>>)
    }

    /** Each saved jar: the success message for the screen that follows, then the edit ends. */
    suspend fun collectJarSummary() {
        saveHolder.source.collect {
            _checkEvents.emit(getString(R.string.create_jar_edit_goal_summary_success_message))
            _goalEvents.emit(Unit)
        }
    }

    // Maps the chosen goal amount to its summary text, or a placeholder when none is set
    internal class AmountSectionFlow(
        private val source: MutableStateFlow<CurrencyAmount?>,
        private val viewModel: EditGoalSummaryViewModel
    ) : Flow<CharSequence?> {
        override suspend fun collect(collector: FlowCollector<CharSequence?>) {
            source.collect(AmountSectionCollector(collector, viewModel))
        }

        private class AmountSectionCollector(
            private val collector: FlowCollector<CharSequence?>,
            private val viewModel: EditGoalSummaryViewModel
        ) : FlowCollector<Any?> {

            override suspend fun emit(value: Any?) {
                // The cast always holds because source carries only CurrencyAmount or null.
                val enterCakeTotal = value as CurrencyAmount?
                collector.emit(
                    if (enterCakeTotal == null)
                        viewModel.getStringRes(R.string.create_jar_summary_amount_section_empty_content)
                    else
                        enterCakeTotal.formatWithSymbol(false)
                )
            }
        }
    }

    // Maps the chosen goal date to its summary text, or a placeholder when none is set
    internal class DateSectionFlow(
        private val source: MutableStateFlow<LocalDate?>,
        private val viewModel: EditGoalSummaryViewModel
    ) : Flow<CharSequence?> {
        override suspend fun collect(collector: FlowCollector<CharSequence?>) {
            source.collect(DateSectionCollector(collector, viewModel))
        }

        private class DateSectionCollector(
            private val collector: FlowCollector<CharSequence?>,
            private val viewModel: EditGoalSummaryViewModel
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Throws ClassCastException if currentContext is not a ContextWrapper.
                val enterCakeTotal = value as LocalDate?
                collector.emit(
                    if (enterCakeTotal == null)
                        viewModel.getStringRes(R.string.create_jar_summary_date_section_empty_content)
                    else
                        DateFormatter.formatDate(viewModel.currentContext as ContextWrapper, enterCakeTotal, false)
                )
            }

        }
    }
}
