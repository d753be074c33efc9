/*
 * Drives a story-style tutorial. It builds the pages for one TutorialType, fills some of them with
 * fund settings and the pay-later limit, and plays them in turn with a progress animation. For the
 * AU story types, buildStepsFlow combines the fixed page list with values mapped out of the
 * settings and pay-later resources that initialize loads, and stepsFlow then drops null pages.
 * indexState and progressState track the position. advance, goBack and the pause calls cancel the
 * single running animation job before starting a new one from the current progress. When an
 * animation finishes, the tutorial type is posted on refreshSignal.
 */
package app.sdk

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine
import app.sdk.Jar.PnplJar
import android.app.Application
import android.content.ContextWrapper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow

class TutorialStoryViewModel(
    application: Application,
    private val tutorialType: TutorialType,
    private val tutorialManager: TutorialManager,
    featureFlagManager: FlagStore,
    private val settingsRepository: SettingsRepository,
    private val pnplRepository: PnplRepository,
    logger: Logger4
) : BaseViewModel(application, logger) {

    /**
     * Holds the fund settings. initialize loads it, and its resource feeds PrimaryAmountFlow,
     * FloatFlow, DeltaFlow and BoundFlow in buildStepsFlow.
     */
    private val configState: StateHolder<FundSettings> = StateHolder(viewModelScope)
    /**
     * Holds the pay-later jar. Its resource feeds AmountFlow, which only the PNPL_JAR story
     * combines.
     */
    private val amountState: StateHolder<PnplJar> = StateHolder(viewModelScope)

    /**
     * Button text for this tutorial type. The cast throws ClassCastException if context is not a
     * ContextWrapper. combinedState reads value during construction, so the text is computed then
     * rather than on first use.
     */
    val jarsProvider: Lazy<String> = lazy{
        CryptoTutorialUtils.getTutorialButtonText(context as ContextWrapper, tutorialType)
    }

    /**
     * Pages in order, with null where a page is left out. The unchecked cast relies on
     * buildStories returning such a list. stepCount's seed counts only the non-null entries, so it
     * matches what stepsFlow emits.
     */
    @Suppress("UNCHECKED_CAST")
    private val steps: List<OverlayContent?> =
        TutorialStories.buildStories(context as ContextWrapper, featureFlagManager, tutorialType) as List<OverlayContent?>

    /**
     * Kotlin initializes properties in declaration order, and buildStepsFlow reads steps,
     * configState and amountState, so this must stay below all three or it would read null.
     * A page behind a flag that is off is left out of the story.
     */
    val stepsFlow: Flow<List<OverlayContent>> = buildStepsFlow().map { it.filterNotNull() }

    /**
     * Fraction of the whole story played. syncProgress sets it to index / count, and each new
     * animation takes it as its start point.
     */
    val progressState: MutableStateFlow<Float> = StateFlowFactory.create(0f)
    /**
     * Index of the current page. When advance runs on the last page, it reaches stepCount, one
     * past the last page.
     */
    val indexState: MutableStateFlow<Int> = StateFlowFactory.create(0)

    /**
     * Same object as indexState, not a copy, so a write through either is seen by both.
     */
    val currentIndexState: MutableStateFlow<Int> = indexState

    /**
     * Seeded with the number of pages and started eagerly, so advance and goBack compare against a real
     * count before anything collects the flow.
     */
    val stepCount: StateFlow<Int> =
        ItemCountFlow(stepsFlow).stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            steps.count { it != null }
        )

    /**
     * Receives the tutorial type each time an animation runs to its end.
     */
    private val refreshTrigger: EventChannel<TutorialType> = FlowFieldUtils.createChannel()

    /** The story played to its end: the screen hands its tutorial on. */
    val refreshSignal: EventChannel<TutorialType> = refreshTrigger

    /** The button's text. */
    val combinedState: Flow<String> = flowOf(jarsProvider.value)

    /**
     * The animation currently allowed to run. Only replaceJob assigns it, and it cancels the old
     * job first.
     */
    private var pendingJob: Job? = null

    private var isAdvancing: Boolean = false

    /**
     * Returns a fixed name per tutorial type. The when has no else branch, so a new TutorialType
     * value will not compile until it gets a branch here and in buildStepsFlow.
     */
    override val screenName: String get() =
        when (tutorialType) {
            TutorialType.SPENDING_JAR          -> "spending_jar_tutorial"
            TutorialType.BILLS_JAR             -> "bills_jar_tutorial"
            TutorialType.STASH_JAR             -> "stash_jar_tutorial"
            TutorialType.PORTFOLIO_JARS        -> "wealth_jars_portfolio_tutorial"
            TutorialType.WEALTH_JARS           -> "wealth_jars_tutorial"
            TutorialType.RAINY_DAY_JAR         -> "rainy_day_tutorial"
            TutorialType.CRYPTO_JAR            -> "crypto_jar_carousel"
            TutorialType.AUTOPILOT             -> "salary_sweeper_tutorial"
            TutorialType.PULSE                 -> "pulse_tutorial"
            TutorialType.AUTOPILOT_AU          -> "autoinvest_tutorial"
            TutorialType.PNPL_JAR              -> "onboarding_au_story_spot"
            TutorialType.SPEND_JAR_AU          -> "onboarding_au_story_spend"
            TutorialType.STOCKBACK             -> "onboarding_au_story_stockback"
        }

    override fun onStart() {
        super.onStart()
        // Tells tutorialManager that this type's tutorial has started, after the base class's own
        // onStart.
        tutorialManager.start(tutorialType)
    }

    /** Loads what the AU stories show: the settings' fee, shares and threshold, and the pay-later limit. */
    @Suppress("UNCHECKED_CAST")
    fun initialize() {
        // The cast is unchecked, so a wrong element type fails only later, when a collector casts
        // value.value to FundSettings and throws ClassCastException.
        configState.load(settingsRepository.observeSettings() as Flow<Resource<FundSettings>>)
        amountState.load(pnplRepository.fetchUserData(CachePolicy.CACHE_IF_PRESENT))
    }

    /** Playback starts, or goes on from where it was paused, while the screen shows. */
    fun onResume() {
        start()
        startProgressAnimation()
    }

    fun onPause() {
        // The animation is cancelled before stop(), and progressState is not reset here, so
        // onResume starts again from the same progress.
        replaceJob(null)
        stop()
    }

    /** A long press pauses the story, another plays it on. */
    fun togglePlaybackPause() {
        // An active job means the story is playing, so it is cancelled. Otherwise a new animation
        // starts from the current progress; this also happens after a finished animation, since a
        // completed job is no longer active.
        if (pendingJob?.isActive == true) replaceJob(null) else startProgressAnimation()
    }

    fun advance() {
        // The bound lets the index reach stepCount itself. With 3 pages, index 2 moves to 3 and
        // progress becomes 3 / 3 = 1.0. At index 3, nothing happens.
        if (indexState.value < stepCount.value) {
            // The running animation is cancelled before the index moves. Progress is then
            // re-seeded, and a fresh animation starts from the new page.
            replaceJob(null)
            indexState.value = indexState.value + 1
            syncProgress()
            startProgressAnimation()
        }
    }

    fun goBack() {
        // Needs more than one page. With a single page and an index above 0, nothing happens.
        if (indexState.value > 0 && stepCount.value > 1) {
            replaceJob(null)
            // Past the last story the index has to step back over the end position as well.
            if (indexState.value >= stepCount.value) {
                // With 3 pages, index 3 becomes 1 and progress 1 / 3. Because stepCount is above 1
                // here, the result never drops below 0.
                indexState.value = indexState.value - 2
            } else {
                indexState.value = indexState.value - 1
            }
            syncProgress()
            startProgressAnimation()
        } else if (indexState.value == 0) {
            advance()
        }
    }

    private fun replaceJob(job: Job?) {
        // The old job is cancelled before the new one is stored. Passing null simply stops
        // playback.
        pendingJob?.cancel()
        pendingJob = job
    }

    /** The animator derives the story from the progress, so the progress starts at the story the index moved to. */
    private fun syncProgress() {
        // The Float numerator makes this a Float division: index 2 of 5 gives 0.4. Callers reach
        // here only when stepCount is at least 1, so there is no division by zero.
        progressState.value = indexState.value.toFloat() / stepCount.value
    }

    private fun startProgressAnimation() {
        // Read before launching, so the animation starts from the progress at the moment of the
        // call.
        val start = progressState.value
        replaceJob(
            viewModelScope.launch {
                TutorialStoryAnimator(start, this@TutorialStoryViewModel).animate()
                // Reached only after animate returns. It posts the tutorial type, which
                // refreshSignal exposes.
                refreshTrigger.post(tutorialType)
            }
        )
    }

    companion object {
        /**
         * Credit limit that AmountFlow uses when a non-loading resource has no pay-later jar or no
         * limit.
         */
        val DEFAULT_AMOUNT: CurrencyAmount = CurrencyAmount(Currencies.DEFAULT, 500.0)

        /** Stockback's payout threshold when the settings give none (StockbackViewModel's, which it keeps to itself). */
        val DEFAULT_THRESHOLD: CurrencyAmount = CurrencyAmount(Currencies.DEFAULT, 5.0)
    }

    /**
     * Turns pay-later resources into the credit limit. A Loading resource passes its limit only if
     * it already carries data, and any other resource falls back to DEFAULT_AMOUNT, so a finished
     * load always emits. Example: Loading with no value emits nothing, while a non-loading result
     * with a null jar emits 500.0.
     */
    private class AmountFlow constructor(private val upstream: Flow<Resource<PnplJar>>) : Flow<CurrencyAmount> {
        override suspend fun collect(collector: FlowCollector<CurrencyAmount>) {
            upstream.collect(AmountFlowCollector(collector))
        }

        private class AmountFlowCollector<T> constructor(private val downstream: FlowCollector<CurrencyAmount>) : FlowCollector<T> {
            // While loading only a known value is emitted; otherwise a default fills the gap.
            override suspend fun emit(value: T) {
                // The upstream must emit Resource wrappers; any other value throws
                // ClassCastException here.
                val flowValue = value as Resource<*>
                // Loading can still carry cached data, which is emitted if present.
                val isLoading = flowValue is Resource.Loading
                val amount = flowValue.value as PnplJar?
                val emitted: CurrencyAmount? = if (isLoading) {
                    amount?.creditLimit
                } else {
                    amount?.creditLimit ?: DEFAULT_AMOUNT
                }
                // Null here means Loading without data, which is skipped rather than sent as a
                // default.
                if (emitted != null) downstream.emit(emitted)
            }
        }
    }

    /**
     * Same pattern for the stockback percentage, using 0.07f when a non-loading resource has none.
     */
    private class FloatFlow constructor(private val upstream: Flow<Resource<FundSettings>>) : Flow<Float> {
        override suspend fun collect(collector: FlowCollector<Float>) {
            upstream.collect(FloatFlowCollector(collector))
        }

        private class FloatFlowCollector<T> constructor(private val downstream: FlowCollector<Float>) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val flowValue = value as Resource<*>
                val isLoading = flowValue is Resource.Loading
                val settings = flowValue.value as FundSettings?
                val emitted: Float? = if (isLoading) {
                    settings?.progressDetails?.stockbackPercent
                } else {
                    settings?.progressDetails?.stockbackPercent ?: 0.07f
                }
                if (emitted != null) downstream.emit(emitted)
            }
        }
    }

    /**
     * Builds the page-list flow for the tutorial type. combine waits until every source has
     * emitted once, so while settings are Loading with no data, the story list does not emit and
     * stepCount keeps its seed. Creating all five mapped flows costs little, since each only wraps
     * its upstream and does nothing until collected.
     */
    private fun buildStepsFlow(): Flow<List<OverlayContent?>> {
        val base: Flow<List<OverlayContent?>> = MutableValue(steps)
        val amountFlow: Flow<CurrencyAmount> = AmountFlow(amountState.resource)
        val primaryAmountFlow: Flow<CurrencyAmount> = PrimaryAmountFlow(configState.resource)
        val stepFractionFlow: Flow<Float> = FloatFlow(configState.resource)
        val fadeFractionFlow: Flow<Float> = DeltaFlow(configState.resource)
        val limitFlow: Flow<CurrencyAmount> = BoundFlow(configState.resource)
        return when (tutorialType) {
            // Pay-later story: pages with the credit limit, upfront fee and spot percentage.
            TutorialType.PNPL_JAR               ->
                combine(
                    base,
                    amountFlow,
                    primaryAmountFlow,
                    fadeFractionFlow,
                    StoryCombineStep()
                )

            // Pages combined with the stockback percentage only.
            TutorialType.SPEND_JAR_AU           ->
                combine(
                    base,
                    stepFractionFlow,
                    StoryMergeStep()
                )

            // Pages combined with the stockback percentage and payout threshold.
            TutorialType.STOCKBACK              ->
                combine(
                    base,
                    stepFractionFlow,
                    limitFlow,
                    StoryMapStep()
                )

            // These stories show only the fixed page list.
            TutorialType.SPENDING_JAR,
            TutorialType.BILLS_JAR,
            TutorialType.STASH_JAR,
            TutorialType.PORTFOLIO_JARS,
            TutorialType.WEALTH_JARS,
            TutorialType.RAINY_DAY_JAR,
            TutorialType.CRYPTO_JAR,
            TutorialType.AUTOPILOT,
            TutorialType.PULSE,
            TutorialType.AUTOPILOT_AU           -> base
        }
    }

    /**
     * Emits the size of each list. It is fed stepsFlow, with nulls already removed, so its count
     * agrees with stepCount's seed.
     */
    private class ItemCountFlow constructor(private val upstream: Flow<List<OverlayContent?>>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(ItemCountFlowCollector(collector))
        }

        private class ItemCountFlowCollector<T> constructor(private val downstream: FlowCollector<Int>) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // A value that is not a List throws ClassCastException.
                downstream.emit((value as List<*>).size)
            }
        }
    }

    /**
     * Payout threshold from settings, or DEFAULT_THRESHOLD when a non-loading resource has none.
     */
    private class BoundFlow constructor(private val upstream: Flow<Resource<FundSettings>>) : Flow<CurrencyAmount> {
        override suspend fun collect(collector: FlowCollector<CurrencyAmount>) {
            upstream.collect(BoundFlowCollector(collector))
        }

        private class BoundFlowCollector<T> constructor(private val downstream: FlowCollector<CurrencyAmount>) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val flowValue = value as Resource<*>
                val isLoading = flowValue is Resource.Loading
                val settings = flowValue.value as FundSettings?
                val emitted: CurrencyAmount? = if (isLoading) {
                    settings?.progressDetails?.payoutThreshold
                } else {
                    settings?.progressDetails?.payoutThreshold ?: DEFAULT_THRESHOLD
                }
                if (emitted != null) downstream.emit(emitted)
            }
        }
    }

    /**
     * Spot upfront fee from settings, or WelcomeViewModel.defaultUpfrontFee when a non-loading
     * resource has none.
     */
    private class PrimaryAmountFlow constructor(private val upstream: Flow<Resource<FundSettings>>) : Flow<CurrencyAmount> {
        override suspend fun collect(collector: FlowCollector<CurrencyAmount>) {
            upstream.collect(PrimaryAmountFlowCollector(collector))
        }

        private class PrimaryAmountFlowCollector<T> constructor(private val downstream: FlowCollector<CurrencyAmount>) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val flowValue = value as Resource<*>
                val isLoading = flowValue is Resource.Loading
                val settings = flowValue.value as FundSettings?
                val emitted: CurrencyAmount? = if (isLoading) {
                    settings?.fees?.spotUpfrontFee
                } else {
                    settings?.fees?.spotUpfrontFee ?: WelcomeViewModel.defaultUpfrontFee
                }
                if (emitted != null) downstream.emit(emitted)
            }
        }
    }

    /**
     * Spot percentage from settings, or 0.04f when a non-loading resource has none.
     */
    private class DeltaFlow constructor(private val upstream: Flow<Resource<FundSettings>>) : Flow<Float> {
        override suspend fun collect(collector: FlowCollector<Float>) {
            upstream.collect(DeltaFlowCollector(collector))
        }

        private class DeltaFlowCollector<T> constructor(private val downstream: FlowCollector<Float>) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val flowValue = value as Resource<*>
                val isLoading = flowValue is Resource.Loading
                val settings = flowValue.value as FundSettings?
                val emitted: Float? = if (isLoading) {
                    settings?.progressDetails?.spotPercentage
                } else {
                    settings?.progressDetails?.spotPercentage ?: 0.04f
                }
                if (emitted != null) downstream.emit(emitted)
            }
        }
    }
}
