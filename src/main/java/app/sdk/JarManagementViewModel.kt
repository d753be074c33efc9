/*
 * Drives a jar detail screen: it loads one jar into a state holder, derives display flows from
 * that jar, and exposes one-shot output channels that the click handlers post to after logging
 * each click. load() calls start() and then feeds the repository's jar into jarStateStore. Every
 * UI flow below is built on jarState or jarStateStore.resource, so each one recomputes whenever a
 * new jar value arrives. unload() calls stop() when the screen stops.
 */
package app.sdk

import android.app.Application
import app.sdk.Jar.PortfolioJar
import app.sdk.Jar.RainyDayJar
import app.sdk.Jar.StashJar
import android.content.ContextWrapper
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

internal class JarManagementViewModel(
    application: Application,
    private val jarId: JarId,
    private val jarsRepository: JarsRepository,
    private val remoteConfigManager: ItemSource,
    private val featureFlagManager: FlagStore,
    private val region: String,
    logger: Logger4,
) : BaseViewModel(application, logger) {

    /**
     * This single store is the source of the jar value, the loading state and the error messages
     * that the next three fields expose.
     */
    private val jarStateStore = StateHolder<Jar>(viewModelScope)
    val jarState = jarStateStore.source.stateInViewModel(this)
    val pendingActions = jarStateStore.loading
    val jarDetailState = errorMessages(jarStateStore.errors, R.string.jar_management_error_title)

    // UI state
    val jarIdFlow: Flow<String> = jarState.filterNotNull().map { it.name }
    /**
     * This reads the resource rather than jarState, so it stays false while the jar is loading or
     * has failed. A successfully loaded RainyDayJar also gives false.
     */
    val readyFlow: Flow<Boolean> = jarStateStore.resource.map { jarState ->
        jarState is Resource.Success && jarState.data !is RainyDayJar
    }
    /**
     * This and hasGoalFlow are complements for non-RainyDay jars, and both are false for a
     * RainyDayJar.
     */
    val noGoalFlow: Flow<Boolean> = jarState.filterNotNull().map {
        it !is RainyDayJar && JarEditLookup.findGoal(it) == null
    }
    val hasGoalFlow: Flow<Boolean> = jarState.filterNotNull().map {
        it !is RainyDayJar && JarEditLookup.findGoal(it) != null
    }
    // Hidden until the first jar arrives
    val portfolioOptions: Flow<Boolean> = jarState.filterNotNull()
        .map { it is PortfolioJar }
        .onStart { emit(false) }
    /**
     * A non-portfolio jar gives null. Otherwise the styled id is inserted into the template.
     */
    val portfolioIdText: Flow<CharSequence?> = jarState.filterNotNull().map { jar ->
        val portfolioId = (jar as? PortfolioJar)?.portfolioId
        portfolioId?.let {
            TextUtils.expandTemplate(
                getString(R.string.jar_management_portfolio_id_template),
                it.setFont(R.font.tt_hoves_600, getCurrentContext()),
            )
        }
    }
    /**
     * With an amount and a date, both go into the full template. With only an amount, the
     * amount-only template is used. A goal with only a date, or no goal at all, gives null.
     */
    val goalText: Flow<CharSequence?> = jarState.filterNotNull().map {
        val goal = JarEditLookup.findGoal(it)
        goal?.run {
            if (amount != null && date != null) {
                TextUtils.expandTemplate(
                    getString(R.string.jar_management_edit_goal_template),
                    checkNotNull(amount).formatWithSymbol(false).setFont(R.font.tt_hoves_500, getCurrentContext()),
                    DateFormatter.formatDate(
                        getCurrentContext() as ContextWrapper,
                        checkNotNull(date).toLocalDate(),
                        false
                    ),
                )
            } else if (amount != null) {
                TextUtils.expandTemplate(
                    getString(R.string.jar_management_edit_goal_amount_only_template),
                    checkNotNull(amount).formatWithSymbol(false).setFont(R.font.tt_hoves_500, getCurrentContext()),
                )
            } else {
                null
            }
        }
    }
    /**
     * Unlike the flows above, this one does not filter out nulls, so a null jar maps to false. The
     * feature flag is read again on every emission.
     */
    val stashJarEnabled: Flow<Boolean> = jarState
        .map {
            featureFlagManager.isFlagEnabled(FeatureFlag.IS_STASH_JAR_ACCOUNTS_ENABLED) &&
                region == "AU" &&
                (it is RainyDayJar || it is StashJar)
        }
    /**
     * Null whenever stashJarEnabled is false, which also hides the footer below.
     */
    val bsbNumberFlow: Flow<String?> = combine(jarState, stashJarEnabled) { _, show ->
        "123-456".takeIf { show }
    }
    /**
     * combine emits only after both sources have emitted. The jar value is ignored and only the
     * show flag decides the result.
     */
    val accountNumberFlow: Flow<String?> = combine(jarState, stashJarEnabled) { _, show ->
        "123 456 789".takeIf { show }
    }
    /**
     * Both inputs depend on the same show flag, so this ends up matching stashJarEnabled.
     */
    val accountFooterFlow: Flow<Boolean> = combine(bsbNumberFlow, accountNumberFlow) { bsb, account ->
        bsb != null && account != null
    }

    /**
     * Each private channel and its public val refer to the same object, and the screen collects
     * the public one.
     */
    private val _goalOutput = FlowFieldUtils.createChannel<String>()
    val goalOutput = _goalOutput
    private val _portfolioOutput = FlowFieldUtils.createChannel<JarId>()
    val portfolioOutput = _portfolioOutput
    private val _accountNumberOutput = FlowFieldUtils.createChannel<JarId>()
    val accountNumberOutput = _accountNumberOutput
    private val _bsbNumberOutput = FlowFieldUtils.createChannel<JarId>()
    val bsbNumberOutput = _bsbNumberOutput
    private val _accountFooterOutput = FlowFieldUtils.createChannel<JarId>()
    val accountFooterOutput = _accountFooterOutput
    private val _editGoalOutput = FlowFieldUtils.createChannel<AccountId>()
    val editGoalOutput = _editGoalOutput

    /**
     * start() runs before the load begins. Retrying repeats the same cache-if-present request.
     */
    fun load() {
        start()
        jarStateStore.load(jarsRepository.getJar(jarId, CachePolicy.CACHE_IF_PRESENT))
    }

    /** Leaves what [load] started, when the screen stops. */
    fun unload() = stop()

    override fun onRetryClicked() = load()

    /**
     * The click is logged first, then this view model's jarId is posted to the given channel.
     */
    private fun click(event: String, output: EventChannel<JarId>) {
        logger.log(Event.EventFactory.clickEvent(event))
        output.post(jarId)
    }

    fun onEditImageClick() = click("edit_image", _portfolioOutput)

    fun onEditNameClick() = click("edit_name", _accountNumberOutput)

    fun onEditGoalClick() = click("edit_goal", _accountFooterOutput)

    fun onAddGoalClick() = click("add_goal", _bsbNumberOutput)

    /** Only a loaded jar has an account whose documents can be listed. */
    fun onDocumentsAndStatementsClick() {
        logger.log(Event.EventFactory.clickEvent("documents_and_statements"))
        // If no jar is loaded yet, the click is logged but nothing is posted.
        jarState.value?.accountId?.let { _editGoalOutput.post(it) }
    }

    fun onFaqsClick() {
        logger.log(Event.EventFactory.clickEvent("faqs"))
        // This handler and the terms handler share the string channel, each posting its own link.
        _goalOutput.post("https://help.app.example/portfolio-jars")
    }

    fun onTermsAndConditionsClick() {
        logger.log(Event.EventFactory.clickEvent("terms_and_conditions"))
        _goalOutput.post("https://legal-portal.example/portfolio-jars-terms")
    }

    override val screenName: String
        get() = "stash_jar_detail"
}
