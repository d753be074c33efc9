package app.sdk

import android.app.Application
import android.content.ContextWrapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

internal class TutorialRootViewModel(
    application: Application,
    private val tutorialType: TutorialType,
    private val tutorialManager: TutorialManager,
    private val featureFlagManager: FlagStore,
    logger: Logger4
) : BaseViewModel(application, logger) {

    /**
     * Throws ClassCastException if appContext() is not a ContextWrapper.
     */
    private val tutorialRepository by lazy {
        CryptoTutorialUtils.getTutorialButtonText(
            appContext() as ContextWrapper,
            tutorialType
        )
    }

    /**
     * Lazy, but the hasMultipleSteps initializer below reads it, so it is built during
     * construction.
     */
    private val tutorialEligibility by lazy {
        TutorialStories.buildStories(
            appContext() as ContextWrapper,
            featureFlagManager,
            tutorialType,
        )
    }

    // True once the tutorial has more than one story
    val hasMultipleSteps = tutorialEligibility.map { it.size > 1 }

    val tutorialState = MutableSharedFlow<StoryGroup?>()
    /**
     * Same instance as tutorialState, not a copy, so collectors of either name see the same
     * emissions.
     */
    val tutorialStateCopy = tutorialState

    override val tutorialKey: String
        get() = when (tutorialType) {
            TutorialType.SpendingJar -> "spending_jar_tutorial"
            TutorialType.BillsJar -> "bills_jar_tutorial"
            TutorialType.StashJar -> "stash_jar_tutorial"
            TutorialType.WealthJarsPortfolioTutorial -> "wealth_jars_portfolio_tutorial"
            TutorialType.WealthJarsTutorial -> "wealth_jars_tutorial"
            TutorialType.RainyDayJar -> "rainy_day_tutorial"
            TutorialType.CryptoJarsTutorial -> "crypto_jar_carousel"
            TutorialType.SalarySweeper -> "salary_sweeper_tutorial"
            TutorialType.Pulse -> "pulse_tutorial"
            TutorialType.AutoInvest -> "autoinvest_tutorial"
            TutorialType.OnboardingAUStorySpot -> "onboarding_au_story_spot"
            TutorialType.OnboardingAUStorySpend -> "onboarding_au_story_spend"
            TutorialType.OnboardingAUStoryStockback -> "onboarding_au_story_stockback"
        }

    override fun onStart() {
        super.onStart()
        tutorialManager.startTutorial(tutorialType)
    }
}
