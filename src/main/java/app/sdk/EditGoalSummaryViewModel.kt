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
    private val amountState: MutableStateFlow<CurrencyAmount?> = MutableStateFlow(null)
    private val dateState: MutableStateFlow<LocalDate?> = MutableStateFlow(null)
    /**
     * Lazy, so the string is looked up on first use rather than during construction.
     */
    private val amountTitle: Lazy<String?> = lazy { getStringRes(R.string.create_jar_summary_amount_section_title) }
    private val dateTitle: Lazy<String?> = lazy { getStringRes(R.string.create_jar_summary_date_section_title) }

    /**
     * A new section text follows each change of amountState or dateState. StateFlow skips a value
     * equal to the previous one.
     */
    private val amountSection: Flow<CharSequence?> = AmountSectionFlow(amountState, this)
    private val dateSection: Flow<CharSequence?> = DateSectionFlow(dateState, this)

    private val jarFlow: Flow<Jar?> = jarHolder.source
    /**
     * Holds null until jarHolder.flow emits a jar.
     */
    private val summaryState: StateFlow<Jar?> =
        jarHolder.source.stateInViewModel(this, logger, null)

    private val _goalEvents: EventChannel<IEvent> = FlowFieldUtils.createChannel()
    /**
     * This is the same channel object as the private field.
     */
    val goalEvents: EventChannel<IEvent> = _goalEvents
    private val _dateEvents: EventChannel<IEvent> = FlowFieldUtils.createChannel()
    val dateEvents: EventChannel<IEvent> = _dateEvents
    private val _amountEvents: EventChannel<IEvent> = FlowFieldUtils.createChannel()
    val amountEvents: EventChannel<IEvent> = _amountEvents
    private val _checkEvents: EventChannel<IEvent> = FlowFieldUtils.createChannel()
    val checkEvents: EventChannel<IEvent> = _checkEvents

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
