/*
 * Backs a keypad screen for entering a jar's goal amount. Keypad calls feed goalAmountSource, and
 * its result drives goalAmountState, the display text, the layout ratio and whether saving is
 * allowed. When a jar id is given, onStart loads that jar into jarState so collectJar can fill in
 * its current goal. Confirming emits the typed amount on events, while noGoal emits null, so
 * collectors must read null as no goal.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class CreateJarGoalAmountViewModel(
    application: Application,
    private val goalMode: Int,
    private val createJarType: CreateJarType,
    private val jar: JarId?,
    val isEditMode: Boolean,
    private val jarsRepository: JarsRepository,
    currencyRepository: CurrencyRepository,
    logger: Logger
) : BaseViewModel(application, logger) {

    val jarState = StateHolder<Jar>(viewModelScope)

    override fun onStart() {
        super.onStart()
        // With no jar id nothing is loaded, so jarState gets no value and collectJar has nothing
        // to emit.
        jar?.let { jar ->
            jarState.load(jarsRepository.getJar(jarId = jar, cachePolicy = CachePolicy.CACHE_IF_PRESENT))
        }
    }

    internal val goalAmountSource = CurrencyAmountAccumulator()

    val currencyState: StateFlow<Currency?> = currencyRepository
        .observeCurrency()
        .stateInViewModel(this)

    val charFlow: Flow<Char> = currencyState
        .filterNotNull()
        .map { it.decimalSeparator }

    val goalAmountState = goalAmountSource
        .result
        .map { it.amount }
        .stateInViewModel(this)

    val textFlow: Flow<CharSequence> = goalAmountSource
        .result
        .map { it.displayText }

    val notEditModeLazy: Lazy<Flow<Boolean>> = lazy { flowOf(!isEditMode) }

    /**
     * For example, STASH gives 0.4 once any text is typed and 0.3 while empty, while PORTFOLIO
     * gives 0.2 while empty and 0.3 otherwise.
     */
    val goalRatioFlow: Flow<Float> = textFlow.map {
        when (createJarType) {
            CreateJarType.STASH -> it.isNotEmpty().ifTrue(
                trueAction = { 0.4f },
                falseAction = { 0.3f },
            )
            CreateJarType.PORTFOLIO -> it.isEmpty().ifTrue(
                trueAction = { 0.2f },
                falseAction = { 0.3f },
            )
        }
    }

    val showGoalHintLazy: Lazy<Flow<Boolean>> = lazy { flowOf(!isEditMode && goalMode == 0) }

    val showGoalAmountLazy: Lazy<Flow<Boolean>> = lazy { flowOf(!isEditMode && goalMode == 0) }

    /**
     * A null state, before the first amount arrives, maps to false.
     */
    val canSaveFlow: Flow<Boolean> = goalAmountState.map { it?.isPositive ?: false }

    /**
     * Events
     */
    private val pendingEvents: MutableSharedFlow<CurrencyAmount?> = FlowFieldUtils.eventFlow()
    val events: MutableSharedFlow<CurrencyAmount?> = pendingEvents

    /** The keyboard's input into the goal amount; confirm sends the typed amount on. */
    val amountEntry = AmountEntry()

    inner class AmountEntry {
        fun set(digit: Int) = goalAmountSource.appendDigit(digit)
        fun backspace() = goalAmountSource.deleteLast()
        fun clear() = goalAmountSource.clear()
        fun setValue(amount: CurrencyAmount) = goalAmountSource.setAmount(amount)
        fun confirm() {
            // Nothing is sent while the state is still null. tryEmit never suspends, so the amount
            // is lost when no collector is subscribed or the single buffer slot still holds an
            // undelivered event.
            goalAmountState.value?.let { pendingEvents.tryEmit(it) }
        }
    }

    /** The keyboard's decimal key. */
    fun clickNext() = goalAmountSource.appendDecimalDelimiter()

    fun clearValue() = goalAmountSource.clear()

    /** Skips the goal amount: the jar has none. */
    fun noGoal() {
        // Null, not an amount, tells collectors the jar has no goal.
        pendingEvents.tryEmit(null)
    }

    /** Fills in an edited jar's current goal amount. */
    fun collectJar() = CreateJarGoalAmountJarCollector(jarState.source.filterNotNull(), this)

    /** Keys typed in the amount's currency once it has loaded. */
    fun collectCurrency() = CreateJarGoalAmountCollector(currencyState.filterNotNull(), this)

    override val screenName: String get() = when (createJarType) {
        CreateJarType.STASH -> "stash_jar_goal_amount"
        CreateJarType.PORTFOLIO -> "portfolio_jar_goal_amount"
    }

}
