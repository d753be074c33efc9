package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * The jars tab (MainTabFragment's tab 3): the user's jars from the jars summary, on two pages, the
 * savings ("stash") jars and the investment ("grow") portfolio jars, with the page's total and a
 * create-jar row. A jar's tap opens its overview, the create row the create-jar flow.
 */
class JarsTabViewModel(
    application: Application,
    private val jarsRepository: JarsRepository,
    private val flagStore: FlagStore,
    logger: Logger4,
) : BaseViewModel(application, logger) {

    /** The tab's pages; MainTabFragment opens one by TabRequest.OpenJars. */
    enum class Page { STASH, GROW }

    /** Which jars a page lists: the portfolio jars, or the other (savings) jars. */
    enum class JarsTabSegment { GROW, OTHER }

    val page = MutableStateFlow(Page.STASH)

    /** The grow page exists only while portfolio jars are on. */
    val isGrowAvailable: Boolean
        get() = flagStore.isFlagEnabled(FeatureFlag.IS_PORTFOLIO_JARS_ENABLED)

    private val jarsStore = StateHolder<JarListState>(viewModelScope)
    val isLoading: Flow<Boolean> = jarsStore.loading
    val errors = errorMessages(jarsStore.errors, R.string.jars_tab_error_title)

    val mode: Flow<JarsTabSegment> = page.map {
        if (it == Page.GROW) JarsTabSegment.GROW else JarsTabSegment.OTHER
    }

    private val jars: Flow<List<Jar>> = jarsStore.source.map { it.jars.sorted() }
    private val growJars = jars.map { list -> list.filterIsInstance<Jar.PortfolioJar>() }
    private val otherJars = jars.map { list -> list.filter { it is Jar.StashJar || it is Jar.RainyDayJar } }

    /** The jars of the page shown, in their order. */
    val jarsToDisplay: Flow<List<Jar>> = combine(mode, growJars, otherJars, ::jarsToDisplayCombiner)

    /** Shimmers show while the first load runs and no jar is known yet. */
    val showShimmers: Flow<Boolean> =
        combine(isLoading, jarsToDisplay.onStart { emit(emptyList()) }, ::isLoadingCombiner)

    /** The page's rows: each jar, or an empty row when the page has none. */
    val items: Flow<List<JarListItem>> = combine(mode, jarsToDisplay) { mode, jars ->
        if (jars.isEmpty()) {
            listOf(
                if (mode == JarsTabSegment.GROW) {
                    JarListItem.Empty(getString(R.string.jars_tab_empty_grow_title), getString(R.string.jars_tab_empty_grow_message))
                } else {
                    JarListItem.Empty(getString(R.string.jars_tab_empty_stash_title), getString(R.string.jars_tab_empty_stash_message))
                },
            )
        } else {
            jars.map { jarItem(it) }
        }
    }

    /** The total of the page's jars. */
    val summary: Flow<AmountSummary?> = combine(jarsStore.source, jarsToDisplay) { state, jars ->
        val total = jars.fold(CurrencyAmount.zero(state.totalBalance.currency)) { sum, jar -> sum.add(jar.balance) }
        AmountSummary(getString(R.string.jars_tab_total_title), total.formatWithSymbol(false), null, false)
    }

    private val _openJar = FlowFieldUtils.createChannel<JarId>()
    val openJar = _openJar
    private val _createJar = FlowFieldUtils.createChannel<Unit>()
    val createJar = _createJar

    fun load() {
        start()
        jarsStore.load(jarsRepository.getJarsSummary(CachePolicy.CACHE_IF_PRESENT))
    }

    override fun onRetryClicked() {
        jarsStore.load(jarsRepository.getJarsSummary(CachePolicy.NETWORK_ONLY))
    }

    fun onPageSelected(index: Int) {
        val selected = Page.values()[index]
        if (selected == Page.GROW && !isGrowAvailable) return
        logger.log(Event.EventFactory.clickEvent(if (selected == Page.GROW) "grow_jars" else "stash_jars"))
        page.value = selected
    }

    fun onJarClicked(jarId: JarId) {
        logger.log(Event.EventFactory.clickEvent("jar"))
        _openJar.post(jarId)
    }

    fun onCreateJarClicked() {
        logger.log(Event.EventFactory.clickEvent("create_jar"))
        _createJar.post(Unit)
    }

    private fun jarItem(jar: Jar): JarListItem.Jar {
        val goal = JarEditLookup.findGoal(jar)
        val goalAmount = goal?.amount
        val image = when (jar) {
            is Jar.StashJar -> jar.imageType
            is Jar.RainyDayJar -> jar.imageType
            is Jar.PortfolioJar -> jar.imageType
            else -> null
        }
        return JarListItem.Jar(
            id = jar.id,
            name = jar.name,
            balance = jar.balance.formatWithSymbol(false),
            icon = image?.let { ImageHelper.imageResource(it) },
            progress = goalAmount?.takeIf { it.isPositive }?.let { jar.balance.divideAsFloat(it) },
            secondaryInfo = goalAmount?.let { getString(R.string.jars_tab_goal_template, it.formatWithSymbol(false)) },
            drawable = null,
        )
    }

    override val screenName: String
        get() = "jars_tab"
}
