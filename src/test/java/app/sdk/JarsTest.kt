/*
 * Checks jars end to end: JarRepositoryImpl against the server's jar API with its balance and jar
 * caches, and the JarMapper rules. It also covers the balance cache update and the view models for
 * the jars tab, jar management, jar overview, goal editing, the month picker and the create-jar
 * coordinator. Jars are created through the real API first and then read back through the
 * repository or a view model. View-model flows are gathered by collected, which launches
 * collection in the view model's scope and idles the main looper, so it must be called before the
 * action that emits. flags reads the base's client, flagsOff has no flag on, and screen tests that
 * start Koin stop it in a finally block.
 */
package app.sdk

import com.minolia.api.common.json.CurrencyAmountBody
import com.minolia.api.jars.json.CreateJarRequestBody
import com.minolia.api.jars.json.JarGoalResponse
import com.minolia.api.jars.json.JarResponse
import com.minolia.api.jars.json.UpdateJarNameRequestBody
import java.math.BigDecimal
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import mdi.sdk.CreateJarViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

/** Jars: the jar repository on the API stand-in, the jar mapper and caches, the create-jar coordinator and view models. */
class JarsTest : StandInTest() {
    /**
     * Reads flags as the client has them, so portfolio jars are on by default.
     */
    private val flags = LdClientWrapper(ldClient)
    private val aud = Currencies.AUD
    /**
     * A flag store with no flag turned on.
     */
    private val flagsOff = flagsOn()

    private fun jarApi(): JarApi = api(JarApi::class.java)

    /**
     * Each call builds a repository with fresh caches. The flag store decides which summary is
     * fetched.
     */
    private fun repository(jars: JarApi, flagStore: FlagStore = flags) =
        JarRepositoryImpl(jars, BalanceCache(clock), JarCache(clock), flagStore, currencies)

    /**
     * Waits past Loading for the first Success or Failure.
     */
    private suspend fun <T> kotlinx.coroutines.flow.Flow<Resource<T>>.settled() = first { it !is Resource.Loading<*> }

    @Test
    fun createdStashJarIsReadWithItsGoalAndListedInBothSummaries() = runBlocking {
        val jars = jarApi()
        val goalDate = LocalDate.now().plusYears(1)
        // The goal date is sent at noon UTC, which keeps the same calendar date in any zone within
        // twelve hours of UTC.
        val created = jars.createStashJar(CreateJarRequestBody("Holiday", IconTypeSettings.getTypeName(ImageOption.VACATION), "1200", "${goalDate}T12:00:00Z")).body
        val jar = repository(jars).fetchItems(JarId(created.id), CachePolicy.READ_THROUGH).settled().data as Jar.StashJar
        assertEquals("Holiday", jar.name)
        assertEquals(ImageOption.VACATION, jar.imageType)
        // BigDecimal.compareTo ignores scale, so 1200 matches 1200.00.
        assertEquals(0, BigDecimal("1200").compareTo(jar.goal.amount.amount))
        assertEquals(goalDate, jar.goal.date.toLocalDate())
        // Portfolio jars on (the flag's default): the v2 page; both off: the v1 list with its aggregate.
        val v2 = repository(jars).fetchSummary(CachePolicy.READ_THROUGH).settled().data!!
        val v1 = repository(jars, flagsOff).fetchSummary(CachePolicy.READ_THROUGH).settled().data!!
        for (summary in listOf(v2, v1)) {
            assertTrue(summary.jars.any { it.id == JarId(created.id) && it is Jar.StashJar })
            // A new jar holds no money, so each summary's total is zero.
            assertTrue(summary.totalBalance.isZero(false))
        }
    }


    /**
     * Starts collecting in the view model's scope and idles, so the collector is running before
     * the test acts. The returned list keeps growing as the flow emits.
     */
    private fun <T> androidx.lifecycle.ViewModel.collected(flow: kotlinx.coroutines.flow.Flow<T>): List<T> =
        mutableListOf<T>().also { list -> viewModelScope.launch { flow.collect { list += it } }; shadowOf(Looper.getMainLooper()).idle() }

    private fun jarsRepository() = jarPortfolioRepository(flagsOff, flags)

    @Test
    fun jarsTabScreenListsTheJarsOnTheStandIn() {
        val jars = jarApi()
        // The jar is created on the server before the screen loads, so the list has a known row.
        runBlocking { jars.createStashJar(CreateJarRequestBody("Bike", IconTypeSettings.getTypeName(ImageOption.VAN), "300", null)) }
        val repository = jarsRepository()
        startKoin {
            modules(module {
                single { app }
                single { sessions }
                single<Logger4> { this@JarsTest.logger }
                // The tab resolves its view model through Koin. The repository and flags come from
                // the SessionManager scope below.
                viewModel { p -> JarsTabViewModelDefinition.INSTANCE.invoke(this, p) as JarsTabViewModel }
                scope(TypeQualifier(SessionManager::class)) {
                    scoped<JarsRepository> { repository }
                    scoped<FlagStore> { flagsOff }
                }
            })
        }
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val tab = JarsTabFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
            val list = tab.requireView().findViewById<RecyclerView>(com.minolia.douughapp.R.id.recycler_view)
            fun names() = list.children.mapNotNull { it.findViewById<TextView>(com.minolia.douughapp.R.id.name)?.text?.toString() }.toList()
            // Each poll measures and lays out the recycler so that its rows are bound.
            idleUntil { list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 1080, 4000); "Bike" in names() }
            assertTrue("Bike" in names())
        } finally {
            stopKoin()
        }
    }

    @Test
    fun jarsTabListsThePagesJarsWithTheirTotalAndOpensATappedJar() {
        val jars = jarApi()
        runBlocking { jars.createStashJar(CreateJarRequestBody("Car", IconTypeSettings.getTypeName(ImageOption.VAN), null, null)) }
        val id = JarId(runBlocking { jars.createStashJar(CreateJarRequestBody("Holiday", IconTypeSettings.getTypeName(ImageOption.VACATION), "1200", null)).body.id })
        val viewModel = JarsTabViewModel(app, jarsRepository(), flagsOff, logger)
        val items = viewModel.collected(viewModel.items)
        val totals = viewModel.collected(viewModel.summary)
        val opened = viewModel.collected(viewModel.openJar)
        // All three collectors are running before load, so no emission is missed.
        viewModel.load()
        idleUntil { items.isNotEmpty() && totals.isNotEmpty() }
        val rows = items.last().filterIsInstance<JarListItem.Jar>()
        assertEquals(setOf("Car", "Holiday"), rows.map { it.name }.toSet())
        // No money against a 1200 goal gives zero progress.
        assertEquals(0f, rows.single { it.id == id }.progress)
        // The total is compared as formatted text against zero AUD.
        assertEquals(CurrencyAmount.zero(aud).formatWithSymbol(false).toString(), totals.last()!!.balance.toString())
        // With portfolio jars off the grow page can't be picked.
        viewModel.onPageSelected(JarsTabViewModel.Page.GROW.ordinal)
        // The page stays at STASH.
        assertEquals(JarsTabViewModel.Page.STASH, viewModel.page.value)
        viewModel.onJarClicked(id)
        idleUntil { opened.isNotEmpty() }
        // The tapped jar's id comes out exactly once.
        assertEquals(listOf(id), opened)
    }

    @Test
    fun jarManagementShowsTheLoadedJarAndHandsEachEditOnWithItsId() {
        val jars = jarApi()
        val id = JarId(runBlocking { jars.createStashJar(CreateJarRequestBody("Holiday", IconTypeSettings.getTypeName(ImageOption.VACATION), "1200", null)).body.id })
        val repository = jarsRepository()
        val viewModel = JarManagementViewModel(app, id, repository, LaunchDarklyConfigStore(ldClient), flagsOff, "AU", logger)
        // As the assertions show, jarIdFlow carries the jar's name, accountNumberOutput the rename
        // event, accountFooterOutput the goal edit and editGoalOutput the documents request.
        val titles = viewModel.collected(viewModel.jarIdFlow)
        val goals = viewModel.collected(viewModel.hasGoalFlow)
        val renames = viewModel.collected(viewModel.accountNumberOutput)
        val goalEdits = viewModel.collected(viewModel.accountFooterOutput)
        val documents = viewModel.collected(viewModel.editGoalOutput)
        viewModel.load()
        idleUntil { titles.isNotEmpty() }
        assertEquals(listOf("Holiday"), titles)
        assertEquals(listOf(true), goals)
        viewModel.onEditNameClick()
        viewModel.onEditGoalClick()
        viewModel.onDocumentsAndStatementsClick()
        // Waits on the last of the three actions.
        idleUntil { documents.isNotEmpty() }
        assertEquals(listOf(id), renames)
        assertEquals(listOf(id), goalEdits)
        // The documents request carries the jar's account id, read from the cache that load
        // filled, rather than the jar id.
        assertEquals(listOf(runBlocking { repository.getJar(id, CachePolicy.CACHE_ONLY).settled().data!!.accountId }), documents)
    }

    @Test
    fun jarIsServedFromItsCacheUntilTheNetworkIsAskedAndUnknownJarsFail() = runBlocking {
        val jars = jarApi()
        val id = jars.createStashJar(CreateJarRequestBody("Car", IconTypeSettings.getTypeName(ImageOption.VAN), null, null)).body.id
        val repository = repository(jars)
        // Fills the jar cache.
        repository.fetchItems(JarId(id), CachePolicy.READ_THROUGH).settled()
        // Renames the jar on the server only, so the cache still holds "Car".
        jars.updateStashJarName(id, UpdateJarNameRequestBody("New car"))
        assertEquals("Car", repository.fetchItems(JarId(id), CachePolicy.CACHE_IF_PRESENT).settled().data!!.name)
        // NETWORK_ONLY fetches the new name and also stores it, as the CACHE_ONLY read that
        // follows shows.
        assertEquals("New car", repository.fetchItems(JarId(id), CachePolicy.NETWORK_ONLY).settled().data!!.name)
        assertEquals("New car", repository.fetchItems(JarId(id), CachePolicy.CACHE_ONLY).settled().data!!.name)
        val missing = repository.fetchItems(JarId("nope"), CachePolicy.READ_THROUGH).settled()
        // An id the server does not know fails with an API error.
        assertTrue(missing is Resource.Failure && missing.error is ApiErrorException)
        // CACHE_ONLY fails when nothing is cached for the id.
        assertTrue(repository.fetchItems(JarId("other"), CachePolicy.CACHE_ONLY).settled() is Resource.Failure)
    }

    /**
     * Builds a response of the given type with a 12.5 USD balance and no account id, plus the
     * given image and goals.
     */
    private fun response(type: String, goals: List<JarGoalResponse>? = null, image: String? = null) = JarResponse(
        "j1", null, "Jar", type, CurrencyAmountBody(12.5, "USD", "currency"), null, null, null, null, null, image, 2, "062000", "1234", null, null, goals)

    @Test
    fun mapperPicksTheKindAndKeepsOnlyGoalsWithAPositiveAmountOrADate() {
        val unknown = JarMapper.fromResponse(response("mystery"), aud)
        // An unrecognised type maps to UnsupportedJar instead of failing.
        assertTrue(unknown is Jar.UnsupportedJar)
        // Without an account id the jar id stands in; a non-primitive balance keeps its own currency.
        assertEquals(AccountId("j1"), unknown.accountId)
        assertEquals(Currencies.USD, unknown.balance.currency)
        val bills = JarMapper.fromResponse(response("bills_jar"), aud) as Jar.BillsJar
        assertEquals("062000", bills.accountNumberDetails.routingNumber)
        // An image name that matches nothing still gives RAINY_DAY for this jar.
        val rainy = JarMapper.fromResponse(response("rainy_day", image = "nonsense"), aud) as Jar.RainyDayJar
        assertEquals(ImageOption.RAINY_DAY, rainy.imageType)
        val over = JarGoalResponse("g", null, "100", null, 0, 150f)
        // A reported 150 against a goal of 100 comes out as 1, so progress is capped at a full
        // goal.
        assertEquals(1f, (JarMapper.fromResponse(response("jar", listOf(over)), aud) as Jar.StashJar).goal.percentage!!, 0f)
        val zero = JarGoalResponse("g", null, "0", null, 0, null)
        // An amount of 0 with no date is dropped, so the jar has no goal.
        assertNull((JarMapper.fromResponse(response("jar", listOf(zero)), aud) as Jar.StashJar).goal)
        val dateOnly = JarGoalResponse("g", null, null, "2030-01-01T12:00:00Z", 0, null)
        // A date alone keeps the goal, with no amount.
        assertNull((JarMapper.fromResponse(response("jar", listOf(dateOnly)), aud) as Jar.StashJar).goal.amount)
        // portfolio_jar is refused with an IllegalStateException.
        assertTrue(runCatching { JarMapper.fromResponse(response("portfolio_jar"), aud) }.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun balanceCacheSwapsAnUpdatedJarIntoEveryListAndKeepsItAlone() = runBlocking {
        val cache = BalanceCache(clock)
        fun jar(id: String, name: String) = Jar.StashJar(JarId(id), AccountId(id), name, CurrencyAmount(aud, 5.0), 0, ImageOption.ANY, null)
        val total = CurrencyAmount(aud, 10.0)
        cache.put(JarListState(total, listOf(jar("a", "A"), jar("b", "B"))), "default_cache_key")
        // update replaces the jar with the same id in the stored list.
        cache.update(jar("b", "Renamed"))
        val list = cache["default_cache_key"].first()!!
        assertEquals(listOf("A", "Renamed"), list.jars.map { it.name })
        // The total stays as stored. update does not work it out again from 5 plus 5.
        assertEquals(total, list.totalBalance)
        // update also stores the jar on its own, under its id.
        assertEquals(listOf("Renamed"), cache["b"].first()!!.jars.map { it.name })
    }

    @Test
    fun coordinatorSendsDisclosureStatesAndClosesOnItsOwnChannel() = runBlocking {
        val coordinator = CreateJarViewModel(app, flags, 0, null)
        suspend fun next(action: () -> Unit): Any? {
            // Subscribes before the action runs, so the event the action sends is caught.
            val event = async(start = CoroutineStart.UNDISPATCHED) { coordinator.events.first() }
            action()
            return event.await()
        }
        val added = DisclosureChange.Added("Minister")
        // An addition on its own gives Idle.
        assertTrue(next { coordinator.onDisclosureAdded(added) } is CreateJarViewModel.UiEvent.Idle)
        // A removal keeps an earlier addition, which is then up for review.
        assertTrue(next { coordinator.onDisclosureRemoved(DisclosureChange.Removed("Acme", "ACM")) } is CreateJarViewModel.UiEvent.Review)
        assertEquals(added, coordinator.state.disclosures.added)
        // A removal wins over an addition.
        assertTrue(next { coordinator.onDisclosuresChanged(Disclosures(null, DisclosureChange.Removed("Acme", "ACM"), added)) } is CreateJarViewModel.UiEvent.ShowError)
        // No changes at all gives Idle.
        assertTrue(next { coordinator.onDisclosuresChanged(Disclosures(null, null, null)) } is CreateJarViewModel.UiEvent.Idle)
        // Closing goes out on closeEventFlow, apart from events.
        val closed = async(start = CoroutineStart.UNDISPATCHED) { coordinator.closeEventFlow.first() }
        coordinator.close()
        assertEquals(Unit, closed.await())
    }

    @Test
    fun goalEditsHandOnFromTheDateStepByModeAndTheGoalSummarySavesOrShowsTheRefusal() {
        // The date step: back to a summary that opened it; editing or adding a goal (modes 3, 4) to the goal's summary.
        fun next(mode: Int, fromSummary: Boolean): Any? = runBlocking {
            val coordinator = CreateJarViewModel(app, flags, mode, null)
            val event = async(start = CoroutineStart.UNDISPATCHED) { (if (fromSummary) coordinator.navEvents else coordinator.events).first() }
            coordinator.handleChosenGoalDate(null, fromSummary)
            event.await()
        }
        // When the date step was opened from a summary, the result comes on navEvents as Unit.
        assertEquals(Unit, next(3, true))
        assertTrue(next(3, false) is CreateJarViewModel.UiEvent.Done && next(4, false) is CreateJarViewModel.UiEvent.Done)
        assertTrue(next(0, false) is CreateJarViewModel.UiEvent.SelectImage)

        val jars = jarApi()
        val repository = jarsRepository()
        val id = JarId(runBlocking { jars.createStashJar(CreateJarRequestBody("Bike", IconTypeSettings.getTypeName(ImageOption.VAN), null, null)).body.id })
        // Fills the repository's cache, which the summary view model reads.
        runBlocking { repository.getJar(id, CachePolicy.READ_THROUGH).settled() }
        val summary = EditGoalSummaryViewModel(app, id, repository, logger)
        val messages = summary.collected(summary.checkEventsView)
        val closes = summary.collected(summary.goalEventsView)
        // collectJarSummary keeps running in the view model's scope while loadSummary loads the
        // jar.
        summary.viewModelScope.launch { summary.collectJarSummary() }
        summary.loadSummary()
        shadowOf(Looper.getMainLooper()).idle()
        // Sets the goal amount that the save sends.
        summary.jarSummary.value = CurrencyAmount(aud, 250.0)
        // A goal date that has passed is refused: the error shows and the edit stays open.
        summary.goalDate.value = LocalDate.now().minusDays(1)
        summary.saveGoal()
        // The refusal arrives in summaryState as an ApiErrorException.
        idleUntil { summary.summaryState.value != null }
        assertTrue(summary.summaryState.value is ApiErrorException)
        assertTrue(closes.isEmpty())
        // Clearing the date lets the save go through with an amount only.
        summary.goalDate.value = null
        summary.saveGoal()
        idleUntil { closes.isNotEmpty() }
        assertEquals(listOf("Your goal has been updated"), messages.map { it.toString() })
        // Read back from the server, the goal has an amount of 250 and no date.
        val goal = runBlocking { jars.getStashJar(id.value).body.goals }!!.single()
        assertEquals(0, BigDecimal("250").compareTo(BigDecimal(goal.amount)))
        assertNull(goal.date)
    }

    @Test
    fun monthPickerListsSevenYearsNewestFirstWithYearHeadersAndHandsOnTheTappedMonth() = runBlocking {
        // A fixed clock, so the month list does not move with the real date.
        val clock = Clock.fixed(LocalDate.of(2026, 3, 10).atStartOfDay().toInstant(ZoneOffset.UTC), ZoneOffset.UTC)
        val picker = SpendingJarDatePickerViewModel(app, logger, clock, LocalDate.of(2025, 11, 20))
        val items = picker.monthItems.value
        val months = items.filterIsInstance<CalendarItem.Month>()
        // 84 entries are seven years of twelve months, counted back from the current month.
        assertEquals(84, months.size)
        assertEquals(LocalDate.of(2026, 3, 10), months.first().date)
        // 84 months back from March 2026 ends at April 2019, and each entry keeps the clock's day,
        // the 10th.
        assertEquals(LocalDate.of(2019, 4, 10), months.last().date)
        assertEquals("November", months.single { it.isSelected }.displayText)
        // Each year's header comes before that year's months.
        assertEquals(8, items.count { it is CalendarItem.YearHeader })
        val first2020 = items.indexOfFirst { it is CalendarItem.Month && it.date.year == 2020 }
        // The item just above the first 2020 month is the 2020 header.
        assertEquals(2020, (items[first2020 - 1] as CalendarItem.YearHeader).year)
        // Subscribes before the tap, so the tapped date is caught.
        val tapped = async(start = CoroutineStart.UNDISPATCHED) { picker.months.first() }
        picker.onDateClicked(LocalDate.of(2024, 2, 1))
        assertEquals(LocalDate.of(2024, 2, 1), tapped.await())
    }

    @Test
    fun jarOverviewShowsTheJarsHeaderAndEmptyMonthAndHandsTransferAndEditOn() {
        val jars = jarApi()
        val id = JarId(runBlocking { jars.createStashJar(CreateJarRequestBody("Holiday", IconTypeSettings.getTypeName(ImageOption.VACATION), "1200", null)).body.id })
        // This jar collects no round-ups.
        val roundUps = object : RoundUpRepository {
            // No round-ups are set, so the header's round-up text is null.
            override fun getRoundUpSettings(cachingStrategy: CachePolicy) = kotlinx.coroutines.flow.flowOf(Resource.Success(emptyList<RoundUp>()))
            override fun getJars() = error("not read")
            override fun updateRoundUp(jarAccountId: String?, destinationAccountId: String, isActive: Boolean) = error("not read")
        }
        val overview = JarOverviewViewModel(app, coil.ImageLoader(app), id, jarsRepository(), roundUps, flagsOff, currencies, "AU", clock, logger)
        val titles = overview.collected(overview.title)
        val headers = overview.collected(overview.stashHeaderItem)
        val empty = overview.collected(overview.noTransactionsVisible)
        val transfers = overview.collected(overview.addMoneyToJarNavigationEvent)
        val edits = overview.collected(overview.editJar)
        // startCollecting keeps running in the view model's scope.
        overview.viewModelScope.launch { overview.startCollecting() }
        // Waits for the header and for the empty-month flag to turn true.
        idleUntil { headers.isNotEmpty() && empty.lastOrNull() == true }
        assertEquals(listOf("Holiday"), titles)
        // The header's balance, goal and round-up text are $0, Goal $1,200 and none.
        assertEquals(listOf("$0", "Goal $1,200", null), headers.last().let { listOf(it.balance.toString(), it.goalAmount.toString(), it.roundUpText) })
        // A new stash jar has no transactions this month, and no list options.
        assertEquals(true, empty.last())
        overview.onTransferButtonClicked()
        // The overflow menu sends the edit event carrying the jar's id.
        overview.onOverflowMenuClicked()
        idleUntil { edits.isNotEmpty() }
        // The transfer event carries this jar's id.
        assertEquals(listOf(id), transfers.map { it.id })
        assertEquals(listOf(id), edits)
    }
}
