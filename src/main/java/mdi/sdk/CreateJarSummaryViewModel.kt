package mdi.sdk

import android.app.Application
import app.sdk.*
import android.content.ContextWrapper
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.time.LocalDate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Drives the summary step of creating a jar of the given jarType. Each user choice sits in a
 * nullable MutableStateFlow that is mapped to display text and gates the save button. On save, one
 * of two StateHolders is fed, and its result, loading and errors come back out as flows. Section
 * clicks pass through channels that the view collects as navigation events.
 */
class CreateJarSummaryViewModel(
    application: Application,
    val jarType: CreateJarType,
    val jarsRepository: JarsRepository,
    val backgroundFlowCollector: BackgroundFlowCollector,
    logger: Logger
) : BaseViewModel(application, logger) {

    /**
     * Used only when jarType is STASH; its source, loading and errors feed jarCreated,
     * stashJarLoading and errorMessage.
     */
    val createJarState: StateHolder<Jar> = StateHolder(viewModelScope)
    /**
     * Used only when jarType is PORTFOLIO; its source also feeds dateSelectionState and
     * recommendationReceived.
     */
    val recommendationState = StateHolder<JarDetailsResponse>(viewModelScope)

    /**
     * Null means not chosen yet: the section shows its empty-content text and the save button
     * stays disabled.
     */
    val amountFlow = MutableStateFlow<CurrencyAmount?>(null)
    val dateFlow = MutableStateFlow<LocalDate?>(null)
    val nameFlow = MutableStateFlow<String?>(null)
    val imageFlow = MutableStateFlow<ImageOption?>(null)

    val amountSectionTitle by lazy {
        getStringRes(R.string.create_jar_summary_amount_section_title)
    }

    val dateSectionTitle by lazy {
        getStringRes(R.string.create_jar_summary_date_section_title)
    }

    val nameSectionTitle by lazy {
        getStringRes(R.string.create_jar_summary_name_section_title)
    }

    val investingExperienceFlow = MutableStateFlow<InvestingExperience?>(null)
    val investingRiskFlow = MutableStateFlow<RecommendationSize?>(null)
    val socialResponsibilityFlow = MutableStateFlow<Boolean?>(null)

    val investingExperienceSectionTitle by lazy {
        getStringRes(R.string.create_jar_summary_investing_experience_section_title)
    }

    val investingRiskSectionTitle by lazy {
        getStringRes(R.string.create_jar_summary_investing_risk_section_title)
    }

    val socialResponsibilitySectionTitle by lazy {
        getStringRes(R.string.create_jar_summary_investing_social_responsibility_section_title)
    }

    /**
     * A null amount maps to the placeholder string; any other amount is formatted with
     * formatWithSymbol(false).
     */
    val amountSectionText: Flow<CharSequence> = amountFlow.map {
        it?.let {
            it.formatWithSymbol(false)
        } ?: getStringRes(R.string.create_jar_summary_amount_section_empty_content)
    }

    val dateSectionText: Flow<CharSequence> = dateFlow.map {
        it?.let {
            // This needs getCurrentContext() to return a ContextWrapper, since the cast fails for
            // any other Context.
            DateFormatter.formatDate(getCurrentContext() as ContextWrapper, it, false)
        } ?: getStringRes(R.string.create_jar_summary_date_section_empty_content)
    }

    /**
     * This passes nameFlow through unchanged, so a null name reaches the view as null.
     */
    val nameText = nameFlow

    /**
     * filterNotNull emits nothing until an experience is chosen; resetting the value to null emits
     * nothing, so the last text stays shown.
     */
    val investingExperienceText: Flow<String> = investingExperienceFlow.filterNotNull().map {
        getCurrentContext().getString(
            when (it) {
                InvestingExperience.Professional -> R.string.create_portfolio_jar_investing_experience_short_professional
                InvestingExperience.Extensive -> R.string.create_portfolio_jar_investing_experience_short_extensive
                InvestingExperience.Some -> R.string.create_portfolio_jar_investing_experience_short_some
                InvestingExperience.None -> R.string.create_portfolio_jar_investing_experience_short_none
            }
        )
    }

    /**
     * The when covers all three RecommendationSize values, so each risk maps to exactly one short
     * string.
     */
    val investingRiskText: Flow<String> = investingRiskFlow.filterNotNull().map {
        getCurrentContext().getString(
            when (it) {
                RecommendationSize.HIGH -> R.string.create_portfolio_jar_investing_risk_short_high
                RecommendationSize.MEDIUM -> R.string.create_portfolio_jar_investing_risk_short_medium
                RecommendationSize.LOW -> R.string.create_portfolio_jar_investing_risk_short_low
            }
        )
    }

    val socialResponsibilityText: Flow<String> = socialResponsibilityFlow.filterNotNull().map {
        if (it) getStringRes(R.string.yes) else getStringRes(R.string.no)
    }

    /**
     * Nothing is emitted until an image is chosen; each option is turned into an Int resource id
     * by ImageHelper.imageResource.
     */
    val imageResId: Flow<Int> = imageFlow.filterNotNull().map {
        ImageHelper.imageResource(it)
    }

    val isPortfolio: Boolean by lazy { jarType == CreateJarType.PORTFOLIO }

    // Only forwarded while creating a stash jar
    val stashJarLoading: Flow<Boolean> = createJarState.loading.filter {
        jarType == CreateJarType.STASH
    }

    // Only forwarded while creating a portfolio jar
    val portfolioRecommendationLoading: Flow<Boolean> = recommendationState.loading.filter {
        jarType == CreateJarType.PORTFOLIO
    }

    // The first non-null error of the two state holders
    val errorMessage: StateFlow<Exception?> = combine(createJarState.errors, recommendationState.errors) { createJarError, recommendationError ->
        createJarError ?: recommendationError
    }.stateInViewModel(this, logger)

    /**
     * Exposes the latest recommendation, or null, as a StateFlow scoped to this view model.
     */
    val dateSelectionState = recommendationState.source.stateInViewModel(this)

    /**
     * Channel() has no buffer, so trySend from a click succeeds only while a collector is waiting
     * in receive; otherwise the click is dropped. Each Output name refers to the same channel
     * object as its Input.
     */
    val amountSectionInput = Channel<Unit>()
    val amountSectionOutput = amountSectionInput

    val dateSectionInput = Channel<Unit>()
    val dateSectionOutput = dateSectionInput

    val nameSectionInput = Channel<Unit>()
    val nameSectionOutput = nameSectionInput

    val investingExperienceSectionInput = Channel<Unit>()
    val investingExperienceSectionOutput = investingExperienceSectionInput

    val investingRiskSectionInput = Channel<Unit>()
    val investingRiskSectionOutput = investingRiskSectionInput
    
    val socialResponsibilitySectionInput = Channel<Unit>()
    val socialResponsibilitySectionOutput = socialResponsibilitySectionInput

    val imageSectionInput = Channel<Unit>()
    val imageSectionOutput = imageSectionInput

    val summaryInput = Channel<Unit>()
    val summaryOutput = summaryInput

    /**
     * The when covers both jar types, so the scale is always defined.
     */
    val contentScale: Float by lazy {
        when(jarType){
            CreateJarType.STASH -> 0.9f
            CreateJarType.PORTFOLIO -> 0.8f
        }
    }

    /**
     * All five sources are StateFlows, so this emits at once. The second value, named timeHorizon,
     * is imageFlow's value. For a STASH jar with a name and an image, the result is true even
     * while experience is null.
     */
    val isSaveButtonEnabled: Flow<Boolean> = combine(
        nameFlow,
        imageFlow,
        investingExperienceFlow,
        investingRiskFlow,
        socialResponsibilityFlow
    ) { name, timeHorizon, experience, risk, socialResponsibility ->
        when (jarType) {
            CreateJarType.STASH -> name != null && timeHorizon != null
            CreateJarType.PORTFOLIO -> name != null && timeHorizon != null &&  experience != null && risk != null && socialResponsibility != null
        }
    }

    /**
     * The label is read once, on first access; jarType does not change afterwards.
     */
    val saveButtonText: String by lazy {
        when(jarType){
            CreateJarType.STASH -> getStringRes(R.string.create_jar_summary_save_button)
            CreateJarType.PORTFOLIO -> getStringRes(R.string.next)
        }
    }

    /**
     * receiveAsFlow hands each event to only one collector, so two collectors of the same flow
     * would split the clicks between them.
     */
    val navigateToAmount: Flow<Unit> = amountSectionOutput.receiveAsFlow()
    val navigateToDate: Flow<Unit> = dateSectionOutput.receiveAsFlow()
    val navigateToName: Flow<Unit> = nameSectionOutput.receiveAsFlow()
    val navigateToImage: Flow<Unit> = imageSectionOutput.receiveAsFlow()
    val navigateToInvestingExperience: Flow<Unit> = investingExperienceSectionOutput.receiveAsFlow()
    val navigateToInvestingRisk: Flow<Unit> = investingRiskSectionOutput.receiveAsFlow()
    val navigateToSocialResponsibility: Flow<Unit> = socialResponsibilitySectionOutput.receiveAsFlow()

    /** The created stash jar. */
    val jarCreated: Flow<JarId> = createJarState.source.filterNotNull().map { it.id }

    /** The portfolio recommendation for the answers given. */
    val recommendationReceived: Flow<JarDetailsResponse> = recommendationState.source.filterNotNull()

    /**
     * Delegates to the inherited start(); onViewStopped pairs with it through stop().
     */
    fun onViewStarted() = start()

    fun onViewStopped() = stop()

    /**
     * Each click handler returns the ChannelResult of trySend, which is a failure when no
     * collector is waiting.
     */
    fun onAmountSectionClick() = amountSectionInput.trySend(Unit)
    fun onDateSectionClick() = dateSectionInput.trySend(Unit)
    fun onNameSectionClick() = nameSectionInput.trySend(Unit)
    fun onImageClick() = imageSectionInput.trySend(Unit)
    fun onInvestingExperienceSectionClick() = investingExperienceSectionInput.trySend(Unit)
    fun onInvestingRiskSectionClick() = investingRiskSectionInput.trySend(Unit)
    fun onSocialResponsibilitySectionClick() = socialResponsibilitySectionInput.trySend(Unit)

    /**
     * A stash jar is created with its name, image and the goal given (amount and date may be
     * missing); a portfolio jar first asks for the recommendation that fits the answers.
     */
    @Suppress("UNCHECKED_CAST")
    fun onSaveButtonClick() {
        // Returning early when the name or image is missing mirrors isSaveButtonEnabled, so
        // nothing is loaded without both.
        val name = nameFlow.value ?: return
        val image = imageFlow.value ?: return
        when (jarType) {
            // The amount and date are passed as they are, so either may be null.
            CreateJarType.STASH -> createJarState.load(
                jarsRepository.getPortfolioValueFlow(name, image, amountFlow.value, dateFlow.value) as Flow<Resource<Jar>>
            )
            CreateJarType.PORTFOLIO -> {
                // The amount and date are read before the answers are checked, and they may be
                // null.
                val amount = amountFlow.value
                val date = dateFlow.value
                recommendationState.load(
                    jarsRepository.getTransactionsFlow(
                        investingExperienceFlow.value ?: return,
                        investingRiskFlow.value ?: return,
                        socialResponsibilityFlow.value ?: return,
                        amount,
                        date
                    ) as Flow<Resource<JarDetailsResponse>>
                )
            }
        }
    }

    /**
     * The same screen name is reported for both jar types.
     */
    override val screenName: String get() = "stash_jar_summary"
}
