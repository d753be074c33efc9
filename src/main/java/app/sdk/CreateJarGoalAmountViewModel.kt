package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

internal class CreateJarGoalAmountViewModel(
    application: Application,
    private val goalMode: Int,
    private val createJarType: CreateJarType,
    private val jar: JarId?,
    private val isEditMode: Boolean,
    private val jarsRepository: JarsRepository,
    currencyRepository: CurrencyRepository,
    logger: Logger
) : BaseViewModel(application, logger) {

    val jarState = StateHolder<Jar>(viewModelScope)

    override fun onStart() {
        super.onStart()
        // Only an existing jar is observed; with a null jar, jarState is never bound.
        jar?.let { jar ->
            jarState.load(jarsRepository.getJar(jarId = jar, cachePolicy = CachePolicy.CACHE_IF_PRESENT))
        }
    }

    private val goalAmountSource = CurrencyAmountAccumulator()

    val currencyState: StateFlow<Currency?> = currencyRepository
        .observeCurrency()
        .stateInViewModel(this)

    /**
     * Emits nothing until a currency has loaded, because null values are skipped.
     */
    val charFlow: Flow<String> = currencyState
        .filterNotNull()
        .map { it.symbol }

    val goalAmountState = goalAmountSource
        .result
        .map { it.amount }
        .stateInViewModel(this)

    val textFlow: Flow<CharSequence> = goalAmountSource
        .result
        .map { it.displayText }

    val notEditModeLazy: Lazy<Boolean> = lazy { !isEditMode }

    /**
     * FUTURE gives 0.4 when there is text and 0.3 when it is empty. PORTFOLIO gives 0.2 when empty
     * and 0.3 when there is text.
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

    val showGoalHintLazy: Lazy<Boolean> = lazy { !isEditMode && goalMode == 0 }

    val showGoalAmountLazy: Lazy<Boolean> = lazy { !isEditMode && goalMode == 0 }

    /**
     * A null amount, as before any input, maps to false, so only a positive amount allows saving.
     */
    val canSaveFlow: Flow<Boolean> = goalAmountState.map { it?.isPositive ?: false }

    /**
     * Events
     */
    private val pendingEvents: MutableSharedFlow<Unit> = FlowFieldUtils.eventFlow()
    val events: MutableSharedFlow<Unit> = pendingEvents

    /**
     * Each jar type maps to its own key.
     */
    override val screenName: String get() = when (createJarType) {
        CreateJarType.STASH -> "stash_jar_goal_amount"
        CreateJarType.PORTFOLIO -> "portfolio_jar_goal_amount"
    }

}
