package app.sdk

import app.sdk.Jar.PnplJar
import android.app.Application
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import kotlin.math.floor
import kotlin.math.min

import coil.ImageLoader

class OnboardingStoriesViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    val sessionManager: SessionManager,
    val userRepository: UserRepository,
    val backgroundFlowCollector: BackgroundFlowCollector,
    val settingsRepository: SettingsRepository,
    val pnplRepository: PnplRepository,
    featureFlagManager: FlagStore,
    logger: Logger
) : BaseViewModel(application, logger) {

    val spendingJarEnabled: Boolean = featureFlagManager.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED)

    val pnplJarEnabled: Boolean = featureFlagManager.isFlagEnabled(FeatureFlag.IS_PNPL_JAR_ENABLED)

    private val progressState: StateHolder<FundSettings> = StateHolder(viewModelScope)

    /** Stockback percentage from the settings, defaulting once loading is over */
    private val progressFloat: Flow<Float> = progressState.resource.transform { res ->
        val fraction = when (res) {
            is Resource.Loading<*> -> res.data?.progressDetails?.stockbackPercent
            else -> res.data?.progressDetails?.stockbackPercent ?: 0.07f
        } ?: return@transform
        emit(fraction)
    }

    /** Pay later jar */
    private val textState: StateHolder<PnplJar> = StateHolder(viewModelScope)

    /** Text overrides keyed by view id */
    val textOverrides: Flow<Map<Int, String>> = if (spendingJarEnabled.not() && pnplJarEnabled.not()) {
        flowOf(emptyMap())
    } else {
        // startWithNull lets combine emit before either source has a value. Both keys are always
        // present and hold an empty string until their value arrives.
        progressFloat.startWithNull()
            .combine(textState.source.startWithNull()) { fundFloat, pnplFloat ->
                mapOf(
                    R.id.stockback_title to fundFloat?.let {
                        getFormattedString(R.string.au_onboarding_stories_stockback_title, it.format(0, 6))
                    }.orEmpty(),
                    R.id.spot_subtitle to pnplFloat?.let {
                        getFormattedString(R.string.au_onboarding_stories_spot_subtitle, it.creditLimit.formatWithSymbol(false))
                    }.orEmpty()
                )
            }
    }

    /** Animation progress */
    val progressFraction: MutableStateFlow<Float> = MutableStateFlow(0f)

    /** The count of the slides in the story */
    val storyCount = if (spendingJarEnabled) 5 else 3

    /** The current index in the story */
    private val currentIndex: MutableStateFlow<Int> = MutableStateFlow(0)

    /** The current index as a state flow */
    val currentIndexState: StateFlow<Int> = currentIndex

    /** The current step the story is on (derived from current index) */
    val stepIndex: Flow<Int> = currentIndexState.map { index ->
        (index - 1).coerceAtLeast(0)
    }.distinctUntilChanged()

    /** Whether or not we're on the last step */
    val stepFlow: Flow<Boolean> = currentIndexState.map { index ->
        index == storyCount
    }

    override val screenName: String
        get() = "onboarding_au_story"

    /** The job for the current animation */
    private var pendingJob: Job? = null

    var animationActive: Boolean = false

    /** Advance the story */
    fun next() {
        // The index stays within 0..storyCount.
        if (currentIndexState.value < storyCount) {
            // Cancel any ongoing animation
            replaceJob(null)
            currentIndex.value += 1
            progressFraction.value = (currentIndex.value - 1).coerceAtLeast(0) / storyCount.toFloat()
            startAnimation()
        }
    }

    /** Go back in the story */
    fun previous() {
        when {
            // At index 1 this does nothing. At index 0 it behaves like next().
            currentIndexState.value > 1 -> {
                // Cancel any ongoing animation
                replaceJob(null)
                currentIndex.value -= 1
                progressFraction.value = (currentIndex.value - 1).coerceAtLeast(0) / storyCount.toFloat()
                startAnimation()
            }
            currentIndexState.value == 0 -> next()
        }
    }

    /** Cancel the existing job if there is one and replace it */
    private fun replaceJob(new: Job?) {
        pendingJob?.cancel()
        pendingJob = new
    }

    /** Start the timed progress animation */
    private fun startAnimation() {
        // The animation resumes from the current progress rather than from zero.
        val startFraction = progressFraction.value
        replaceJob(viewModelScope.launch {
            val startTime = SystemClock.elapsedRealtime()
            val targetFraction = 1f
            // The full run takes 6000 ms per slide, scaled to the remaining fraction. For example,
            // with 3 slides it takes 18000 ms from 0 and 9000 ms from 0.5.
            val interval = (targetFraction - startFraction) * 6000 * storyCount
            while (progressFraction.value < 1f) {
                val elapsedSinceStart = SystemClock.elapsedRealtime() - startTime
                progressFraction.value = min(targetFraction, startFraction + (elapsedSinceStart / interval))
                // For example, with 5 slides a fraction of 0.4 gives floor(3) = 3, and a fraction
                // of 1 gives 6, which is capped to 5.
                currentIndex.value = floor(progressFraction.value * storyCount + 1).toInt().coerceAtMost(storyCount)
                // The loop updates progress roughly every 10 ms until the fraction reaches 1.
                delay(10)
            }
        })
    }

    /** Loads what the stories show: the stockback share from the settings and the pay-later limit. */
    @Suppress("UNCHECKED_CAST")
    fun startCollecting() {
        progressState.load(settingsRepository.observeSettings() as Flow<Resource<FundSettings>>)
        if (pnplJarEnabled) {
            textState.load(pnplRepository.fetchUserData(CachePolicy.CACHE_IF_PRESENT))
        }
    }

    /** The story plays on from where it was. */
    fun resume() {
        if (!animationActive) {
            animationActive = true
            startAnimation()
        }
    }

    /** The story holds still. */
    fun pause() {
        animationActive = false
        replaceJob(null)
    }

    /** Holding the story pauses it until the finger is lifted. */
    fun longPress() = pause()

    fun longPressEnd() = resume()

    /** The stories are done: the user moves on to the next activation step. */
    fun getStarted() {
        val session = sessionManager.currentSession() as? UserSession ?: return
        sessionManager.updateSession(userRepository.nextStep(session.activationProgressStep), session.user, session.hasSetAppLock)
    }
}

/** Emits null first, so a combine with this flow does not wait for its first value. */
private fun <T> Flow<T>.startWithNull(): Flow<T?> = onStart<T?> { emit(null) }
