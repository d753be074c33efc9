/*
 * Drives a screen for picking which kind of jar to create. refresh loads a jar summary and a
 * profile status into two state holders, and from them the class derives counts, one loading flag
 * and one error message. Row clicks become one-shot events: the stash row always navigates, while
 * the portfolio row routes on the latest profile status to navigation or to one of three event
 * channels. onStart starts the first load with the cache-friendly policy.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.minolia.douughapp.R

class CreateJarMethodSelectionViewModel(
    application: Application,
    private val jarsRepository: JarsRepository,
    private val userRepository: UserRepository2,
    logger: Logger,
) : BaseViewModel(application, logger) {
    private val jarsState = StateHolder<JarListState>(viewModelScope)
    private val userState = StateHolder<ProfileStatus>(viewModelScope)

    /**
     * Size of the jars list in the omni jar that JarListMapper2 builds from each state. It is null
     * until the flow is first collected and a state arrives, because sharing starts lazily.
     */
    val jarCount: StateFlow<Int?> =
        jarsState.source
            .map { state -> JarListMapper2.getOmniJar(state).jars.size }
            .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Holds the latest ProfileStatus. Because sharing is Lazily, the value stays null until
     * something collects this flow, and a null value sends onPortfolioJarRowClick to its else
     * branch.
     */
    val userJarCount: StateFlow<ProfileStatus?> =
        userState.source
            .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Counts only the Jar.StashJar entries of the raw state, not of the omni jar that jarCount
     * uses.
     */
    private val stashJarCount: Flow<Int> =
        jarsState.source
            .map { state -> state.jars.count { it is Jar.StashJar } }

    // Value of the latest successful load, used as the jar allowance below.
    private val jarsLoadResult: StateFlow<Int?> =
        jarsRepository.getSessionState()
            .filterIsInstance<Resource.Success<Int>>()
            .map { success -> success.data }
            .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * True while either holder is loading. As with any combine, it emits nothing until both
     * loading flows have emitted at least once.
     */
    val isLoading: Flow<Boolean> =
        combine(
            jarsState.loading,
            userState.loading,
        ) { jarsLoading, userLoading ->
            jarsLoading || userLoading
        }

    /**
     * When both holders report an error, the jar error wins over the user error.
     */
    val errorMessage =
        errorMessages(combine(jarsState.errors, userState.errors) { jarError, userError ->
            jarError ?: userError
        }, R.string.jars_tab_error_title)

    // Floored at 0 so the remaining count never goes negative.
    val stashJarsRemaining: Flow<Int> =
        combine(stashJarCount, jarsLoadResult.filterNotNull()) { usedJars, allowance ->
            (allowance - usedJars).coerceAtLeast(0)
        }

    /**
     * These flows are created without replay or buffer. emit suspends until subscribers take the
     * value, and a value emitted while no one is subscribed is dropped.
     */
    private val successEvents = MutableSharedFlow<String?>()
    val successFlow: SharedFlow<String?> = successEvents
    private val warningEvents = MutableSharedFlow<String?>()
    val warningFlow: SharedFlow<String?> = warningEvents
    private val infoEvents = MutableSharedFlow<String?>()
    val infoFlow: SharedFlow<String?> = infoEvents
    private val navigationEvents = MutableSharedFlow<CreateJarType?>()
    val navigationFlow: SharedFlow<CreateJarType?> = navigationEvents

    private val closeEvents = EventChannel<Unit>()
    val closeClicks: Flow<Unit> = closeEvents
    val jarTypeSelected: Flow<CreateJarType> = navigationFlow.filterNotNull()
    private val refreshEvents = EventChannel<Unit>()
    val refreshClicks: Flow<Unit> = refreshEvents
    private val confirmEvents = EventChannel<Unit>()
    val confirmClicks: Flow<Unit> = confirmEvents

    fun onCloseClick() {
        closeEvents.tryEmit(Unit)
    }

    fun onStashJarRowClick() {
        // The event is launched in viewModelScope because emit on a shared flow is a suspend call.
        viewModelScope.launch { navigationEvents.emit(CreateJarType.STASH) }
    }

    /**
     * A passed investor profile goes on to the portfolio jar's steps, a failed one to its failure
     * (refreshClicks), one still in review to its polling (confirmClicks); without one the portfolio
     * landing (closeClicks) asks for it.
     */
    fun onPortfolioJarRowClick() {
        // Reads only the current value, so a status that arrives later does not re-run this
        // choice.
        when (userJarCount.value) {
            ProfileStatus.PASS -> viewModelScope.launch { navigationEvents.emit(CreateJarType.PORTFOLIO) }
            ProfileStatus.FAIL -> refreshEvents.tryEmit(Unit)
            ProfileStatus.PENDING, ProfileStatus.PROCESSING -> confirmEvents.tryEmit(Unit)
            else -> closeEvents.tryEmit(Unit)
        }
    }

    override val screenName: String
        get() = "create_wealth_jars_intro"

    override fun onStart() {
        super.onStart()
        refresh(logEvent = false)
    }

    fun refresh(logEvent: Boolean) {
        // Only the jar summary honours logEvent: true gives READ_THROUGH and false gives
        // CACHE_IF_PRESENT. The profile status is always read with CACHE_IF_PRESENT.
        val policy = if (logEvent) CachePolicy.READ_THROUGH else CachePolicy.CACHE_IF_PRESENT
        jarsState.load(jarsRepository.getJarsSummary(policy))
        userState.load(userRepository.observeRewards(CachePolicy.CACHE_IF_PRESENT))
    }
}
