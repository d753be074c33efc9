/*
 * Binds one TutorialType to the screen: two single-value flows give that type's button text and
 * its story list, screenName maps the type to a screen name, onStart tells the tutorial manager,
 * and a button click emits the type on a shared flow. Both lazy flows cast context to
 * ContextWrapper.
 */
package app.sdk

import android.app.Application
import android.content.ContextWrapper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal class TutorialRootViewModel(
    application: Application,
    private val tutorialType: TutorialType,
    private val tutorialManager: TutorialManager,
    private val featureFlagManager: FlagStore,
    logger: Logger4
) : BaseViewModel(application, logger) {

    /**
     * Throws ClassCastException if context is not a ContextWrapper.
     */
    val tutorialRepository by lazy {
        // Computed once, on first access; flowOf then gives each collector that one value and
        // completes.
        flowOf(CryptoTutorialUtils.getTutorialButtonText(
            context as ContextWrapper,
            tutorialType
        ))
    }

    /**
     * The cast to List<OverlayContent?> is not checked per element at runtime, so a wrong element
     * type fails only when read.
     */
    @Suppress("UNCHECKED_CAST")
    val tutorialEligibility by lazy {
        flowOf(TutorialStories.buildStories(
            context as ContextWrapper,
            featureFlagManager,
            tutorialType,
        ) as List<OverlayContent?>)
    }

    // True once the tutorial has more than one story
    val hasMultipleSteps = tutorialEligibility.map { stories -> stories.count { it != null } > 1 }

    /**
     * With no replay or buffer, a value emitted while nobody collects is dropped.
     */
    val tutorialState = MutableSharedFlow<TutorialType?>()
    /**
     * Same instance as tutorialState, not a copy.
     */
    val tutorialStateCopy = tutorialState

    /**
     * The when has no else branch, so every TutorialType value needs its own name here.
     */
    override val screenName: String
        get() = when (tutorialType) {
            TutorialType.SPENDING_JAR -> "spending_jar_tutorial"
            TutorialType.BILLS_JAR -> "bills_jar_tutorial"
            TutorialType.STASH_JAR -> "stash_jar_tutorial"
            TutorialType.PORTFOLIO_JARS -> "wealth_jars_portfolio_tutorial"
            TutorialType.WEALTH_JARS -> "wealth_jars_tutorial"
            TutorialType.RAINY_DAY_JAR -> "rainy_day_tutorial"
            TutorialType.CRYPTO_JAR -> "crypto_jar_carousel"
            TutorialType.AUTOPILOT -> "salary_sweeper_tutorial"
            TutorialType.PULSE -> "pulse_tutorial"
            TutorialType.AUTOPILOT_AU -> "autoinvest_tutorial"
            TutorialType.PNPL_JAR -> "onboarding_au_story_spot"
            TutorialType.SPEND_JAR_AU -> "onboarding_au_story_spend"
            TutorialType.STOCKBACK -> "onboarding_au_story_stockback"
        }

    override fun onStart() {
        super.onStart()
        tutorialManager.start(tutorialType)
    }

    /** The pages' events are named after the screen. */
    fun eventPrefix(): String = screenName

    val tracker: Logger get() = logger

    /** The tutorial is done: the screen closes and hands its type on. */
    fun onPrimaryButtonClicked() {
        // Runs in viewModelScope, so a click after the scope is cancelled emits nothing.
        viewModelScope.launch { tutorialState.emit(tutorialType) }
    }
}
