/*
 * Runs the insights reports and home screens end to end against StubServer. A real Retrofit and
 * OkHttp stack logs in and then calls the report API through UserReportRepository and its two
 * caches. The tests read reports under different cache policies and check the weekly and monthly
 * figures against the server's seeded transactions. They also drive the report list, the report
 * viewer and the activate-card reminder, through their view models and screens. Screens are polled
 * with idleUntil, and tests that start Koin stop it in a finally block so the next test can start
 * it again. The server starts with each test instance and is stopped after each test.
 */
package app.sdk

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.minolia.douughapp.R
import com.minolia.douughapp.fraud.SardineFraudDetector
import com.minolia.douughapp.main.AppCoordinator
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import com.minolia.api.login.json.LoginRequestBody
import com.minolia.api.userreports.json.GetInsightsReportsResponseBody
import com.minolia.api.userreports.json.InsightsReportDataResponseBody
import com.minolia.api.userreports.json.ReportTypeResponseBody
import com.minolia.douughapp.logging.Event
import com.minolia.stubserver.StubServer
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import java.time.Clock
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.viewModelScope
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The home and insights area: reports read through UserReportRepository from the stand-in server, and the report list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeAndInsightsTest {
    /**
     * Port 0 lets the server take any free port, and requests find it through server.baseUrl().
     */
    private val server = StubServer.start(0)
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Both the caches and the tests' notion of today read this UTC clock, so "today" here and in
     * the report periods is the same day.
     */
    private val clock = Clock.systemUTC()
    private val logger = object : Logger4 {
        override fun logEvent(event: Event) {}
        // Turns every event away.
        override fun accepts(event: Event) = false
        override fun setUserPropertyValue(value: Any?, key: String?) {}
    }
    /**
     * Fixes the currency at AUD, which is why the expected amounts below are built with
     * Currencies.AUD.
     */
    private val aud = object : CurrencyRepository {
        override fun getCurrency() = Currencies.AUD
        override fun observeCurrency(): Flow<Currency> = flowOf(Currencies.AUD)
    }

    @After
    fun stop() = server.stop()

    /**
     * Each call builds a repository with empty caches, so separate calls share no cached reports.
     */
    private fun repository(): InsightsRepository {
        val moshi = Moshi.Builder().add(CurrencyAmountAdapterFactory()).build()
        // Both Retrofit instances share the base URL, the call adapter and the Moshi converter.
        // Only the OkHttp client differs.
        fun retrofit(client: OkHttpClient) = Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
            .addCallAdapterFactory(AppCallAdapterFactory()).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        // Logs in with the server's default account, on a client without the auth header, to
        // obtain the access token.
        val token = runBlocking {
            retrofit(OkHttpClient()).create(AuthApi::class.java).login(LoginRequestBody(StubServer.DEFAULT_EMAIL, StubServer.DEFAULT_PASSWORD)).body.accessToken
        }
        // Every report request carries the token as a Bearer Authorization header.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        // The list call and the single-report call each get their own cache, and both caches are
        // timed by the same clock.
        return UserReportRepository(app, retrofit(client).create(InsightsApi::class.java), InsightsReportCache(clock), InsightReportCache(clock), aud)
    }

    /**
     * The range ends at midnight starting tomorrow, so all of today is inside it, and it starts 24
     * months before that. If today is the 10th, it runs to 00:00 on the 11th.
     */
    private val lastTwoYears = LocalDate.now(clock).plusDays(1).atStartOfDay().let { it.minusMonths(24)..it }

    /**
     * The cast to Success means a Loading or Failure result fails the test with a
     * ClassCastException.
     */
    private fun <T> Resource<T>.ok(): T = (this as Resource.Success<T>).data

    /**
     * Builds the amount from a decimal string, so the value is exact.
     */
    private fun aud(value: String) = CurrencyAmount(Currencies.AUD, BigDecimal(value))

    @Test
    fun weeklyAndMonthlyReportsCarryThisPeriodsSpendingBillsAndMoneyIn() = runBlocking {
        // last() waits for the final emission of the read-through fetch, which comes after the
        // network answer.
        val reports = repository().fetchInsightsReport(lastTwoYears, CachePolicy.READ_THROUGH).last().ok()
        val today = LocalDate.now(clock)
        // single fails if the current week's report is missing or appears twice.
        val week = reports.filterIsInstance<WeeklyInsightsReport>().single { today in it.dateRange }
        // The seeded salary and three purchases, of which Netflix and Telstra are tracked bills.
        assertEquals(0, aud("84.20").compareTo(week.spending))
        assertEquals(0, aud("2400").compareTo(week.moneyIn))
        // The paid-bills total covers only the two tracked bills.
        assertEquals(0, aud("81.99").compareTo(week.paidBills.total))
        assertEquals(setOf("Netflix", "Telstra"), week.paidBills.bills.map { it.name }.toSet())
        assertTrue(week.billsSetUp)
        val month = reports.filterIsInstance<MonthlyInsightsReport>().single { it.yearMonth == YearMonth.from(today) }
        // The expected 166.19 is 84.20 plus 81.99, the week's spending and its bills added
        // together.
        assertEquals(0, aud("166.19").compareTo(month.totalSpending))
        // monthlySpending runs oldest first, over three months ending with the current one.
        assertEquals(listOf(YearMonth.from(today).minusMonths(2), YearMonth.from(today).minusMonths(1), YearMonth.from(today)), month.monthlySpending.map { it.month })
        // Newest period first.
        assertEquals(reports.sortedByDescending { (it as? WeeklyInsightsReport)?.dateRange?.start ?: (it as MonthlyInsightsReport).yearMonth.atDay(1) }, reports)
    }

    @Test
    fun cachedReportsOutliveTheServerWhileReadThroughAndUnknownReportsFail() = runBlocking {
        val repository = repository()
        // This first full read fills the cache that the later CACHE_IF_PRESENT read depends on.
        val first = repository.fetchInsightsReport(lastTwoYears, CachePolicy.READ_THROUGH).last().ok()
        val id = first.first().reportId
        // Reading the single report by id fills its own cache, which is needed once the server is
        // down.
        assertEquals(id, repository.fetchInsightReport(CachePolicy.READ_THROUGH, id).last().ok().reportId)
        // An id the server does not know comes back as a Failure that carries the HTTP status.
        val unknown = repository.fetchInsightReport(CachePolicy.READ_THROUGH, "weekly-1999-01-04").last() as Resource.Failure
        assertEquals(404, (unknown.error as ApiErrorException).code)
        // From here on every network call fails, so only cached data can succeed.
        server.stop()
        // first() is enough, because a cache hit is emitted straight away and must equal the
        // earlier list.
        assertEquals(first, repository.fetchInsightsReport(lastTwoYears, CachePolicy.CACHE_IF_PRESENT).first().ok())
        assertEquals(id, repository.fetchInsightReport(CachePolicy.CACHE_IF_PRESENT, id).first().ok().reportId)
        // READ_THROUGH still goes to the network, and its final emission is the failure.
        assertTrue(repository.fetchInsightsReport(lastTwoYears, CachePolicy.READ_THROUGH).last() is Resource.Failure)
    }


    @Test
    fun reportListLabelsLastWeekAndLastMonthAndOpensTheTappedReport() {
        // Built directly rather than through Koin, so the test holds the same instance whose flows
        // it collects.
        val viewModel = ReportListViewModel(app, clock, repository(), logger)
        var items: List<InsightsReportListItem>? = null
        var opened: String? = null
        val collector = viewModel.viewModelScope.launch { viewModel.reportItems.collect { items = it } }
        // Launched before any click, so it is already waiting when onReportClicked sends the id.
        viewModel.viewModelScope.launch { opened = viewModel.reportFlow.first() }
        // onStart starts the load whose result reportItems emits.
        viewModel.onStart()
        idleUntil { items != null }
        // Stops collecting after the first list, so a later emission cannot replace items while
        // they are checked.
        collector.cancel()
        val today = LocalDate.now(clock)
        // A monthly id is "monthly-" followed by the YearMonth text of its month.
        val lastMonth = items!!.filterIsInstance<InsightsReportListItem.MonthlyReport>().single { it.reportId == "monthly-" + YearMonth.from(today).minusMonths(1) }
        assertEquals("Open last month's report", lastMonth.ctaText)
        val lastWeek = items!!.filterIsInstance<InsightsReportListItem.WeeklyReport>()
            .single { it.reportId == "weekly-" + today.minusDays(7).with(java.time.DayOfWeek.MONDAY) }
        assertEquals("Open last week's report", lastWeek.ctaText)
        // Every item other than these two gets the plain label.
        assertEquals(setOf("Open report"), items!!.filter { it !== lastMonth && it !== lastWeek }.map {
            (it as? InsightsReportListItem.WeeklyReport)?.ctaText ?: (it as InsightsReportListItem.MonthlyReport).ctaText
        }.toSet())
        viewModel.onReportClicked(lastWeek.reportId)
        idleUntil { opened != null }
        assertEquals(lastWeek.reportId, opened)
    }

    /** The reports screen shows the stand-in's reports as tiles, last month's among them. */
    @Test
    fun reportListScreenShowsTheReportsAsTiles() {
        val viewModel = ReportListViewModel(app, clock, repository(), logger)
        // Koin hands this instance to the fragment when it looks up its view model.
        startKoin { modules(module { viewModel { viewModel } }) }
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val screen = InsightsReportListFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
            val list = screen.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
            fun ctas() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.cta_text)?.text?.toString() }
            idleUntil {
                // Robolectric does not lay out views on its own, so each poll measures and lays
                // out the list at 1080 by 4000 to make it bind rows.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 4000)
                ctas().isNotEmpty()
            }
            // The bound labels are passed as the failure message, so a failure shows what was on
            // screen.
            assertTrue(ctas().toString(), "Open last month's report" in ctas())
        } finally {
            stopKoin()
        }
    }

    @Test
    fun viewerPagesFollowTheReportsFiguresAndTrends() {
        val repository = repository()
        val today = LocalDate.now(clock)
        fun pages(reportId: String): InsightsReportState {
            // Each report id gets its own view model, and all of them share one repository and its
            // caches.
            val viewModel = InsightsReportViewModel(app, coil.ImageLoader(app), reportId, repository, logger)
            var state: InsightsReportState? = null
            viewModel.viewModelScope.launch { state = viewModel.reportFlow.first() }
            viewModel.onStart()
            idleUntil { state != null }
            return state!!
        }
        // This week's report id is "weekly-" followed by this week's Monday.
        val week = pages("weekly-" + today.with(java.time.DayOfWeek.MONDAY)).sections
        assertTrue(week.first() is InsightReportViewerPage.CoverPage)
        val overview = week.filterIsInstance<WeeklyOverviewCard>().single()
        // Bills and other spending as shares of the money in (to two places): 81.99 and 84.20 of 2400.
        assertEquals(81.99f / 2400f, overview.billsPercentage, 0.006f)
        assertEquals(84.20f / 2400f, overview.spendingPercentage, 0.006f)
        val daily = week.filterIsInstance<DailyBreakdownPage>().single()
        // Nothing was spent in the four weeks before, so the week is above the average.
        assertEquals(DailyBreakdownPage.WeeklyTrend.INCREASE, daily.trend)
        val bars = listOf(daily.monday, daily.tuesday, daily.wednesday, daily.thursday, daily.friday, daily.saturday, daily.sunday)
        // dayOfWeek.ordinal counts from Monday at 0, which matches the bar order, and today's bar
        // is the full one.
        assertEquals(1f, bars[today.dayOfWeek.ordinal].percentage)
        // Each of the other six days shows no spending.
        assertEquals(6, bars.count { it.percentage == 0f })
        // The seeded bills are paid this week and next due in a month.
        assertEquals(1, week.filterIsInstance<BillsOverviewPage>().size)
        // Both seeded bills are listed as paid.
        assertEquals(2, week.filterIsInstance<BillsPaidPage>().single().bills.size)
        assertTrue(week.none { it is UpcomingBills })
        val month = pages("monthly-" + YearMonth.from(today)).sections.filterIsInstance<MonthlySpendingTotalPage>().single()
        assertEquals(MonthlySpendingTotalPage.MonthlyTrend.INCREASE, month.trend)
        // Only one of the three months has spending, and it sets the full bar.
        assertEquals(listOf(1f, 0f, 0f), month.months.map { it.categoryPercentage })
        assertEquals(null, month.emptyMessage)
    }

    @Test
    fun mapperSkipsOtherReportTypesAndCountsMissingAmountsAsZero() {
        // Builds a response that starts on a Monday, with the given type and data, each of which
        // may be null.
        fun body(type: String?, data: InsightsReportDataResponseBody?) =
            GetInsightsReportsResponseBody("r", "2024-03-04T00:00:00Z", type?.let { ReportTypeResponseBody(it) }, data)
        // A yearly type and a missing type both map to null.
        assertEquals(null, body("yearly", null).toInsightsReport(Currencies.AUD))
        assertEquals(null, body(null, null).toInsightsReport(Currencies.AUD))
        val week = body("weekly", null).toInsightsReport(Currencies.AUD) as WeeklyInsightsReport
        // A weekly report covers seven days from its start, Monday the 4th through Sunday the
        // 10th.
        assertEquals(LocalDate.of(2024, 3, 4)..LocalDate.of(2024, 3, 10), week.dateRange)
        // Missing data gives zero money in, no bills set up and no paid bills.
        assertEquals(CurrencyAmount.zero(Currencies.AUD), week.moneyIn)
        assertEquals(false, week.billsSetUp)
        assertTrue(week.paidBills.bills.isEmpty())
    }

    @Test
    fun activateCardReminderPostsToTheCoordinatorAndCloses() {
        val log = logger
        // Koin supplies the application, the logger and the view-model definition that the sheet
        // resolves.
        val koin = startKoin {
            modules(module {
                single<Application> { app }
                single<Logger4> { log }
                viewModel { p -> ActivateCardReminderViewModelDefinition.INSTANCE.invoke(this, p) }
            })
        }.koin
        try {
            // Every flag reads as off.
            val flags = object : FlagStore {
                override fun isFlagEnabled(flag: FeatureFlag) = false
                override fun close() = Unit
            }
            val sessions = SessionManager()
            // A named scope that the providers below resolve their objects from.
            val root = koin.createScope("coordinator", named("coordinator"))
            val coordinator = AppCoordinator(app, SavedStateHandle(), clock, sessions, FlagStoreProvider(root), AppLockManagerProvider(root),
                SharedPreferencesProvider(root), UserIdentityManagerProvider(root),
                SardineFraudDetector(app, sessions, object : IdGenerator { override fun newId() = "id" }, ApiUrlProvider(server.baseUrl()), { flags }))
            val seen = mutableListOf<AppCoordinator.CoordinatorAction>()
            // UNDISPATCHED on Unconfined subscribes at once on this thread, so the action sent by
            // the click is not missed.
            GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { coordinator.actions.collect { seen += it } }
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // The activity's coordinator, as MainActivity holds it.
            ViewModelProvider(activity, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = coordinator as T
            })[AppCoordinator::class.java]
            val sheet = HomeActivateCardReminderBottomSheetFragment()
            sheet.show(activity.supportFragmentManager, "reminder")
            // The sheet is shown through a deferred transaction, so the test first waits for its
            // view and then for the text to be bound.
            idleUntil { sheet.view != null }
            idleUntil { sheet.requireView().findViewById<TextView>(R.id.contact_us_text).text.isNotEmpty() }
            assertEquals(app.getString(R.string.home_activate_card_reminder_contact_us), sheet.requireView().findViewById<TextView>(R.id.contact_us_text).text.toString())
            sheet.requireView().findViewById<View>(R.id.activate_button).performClick()
            // Tapping activate dismisses the sheet.
            idleUntil { !sheet.isAdded }
            // The only action collected is Idle.
            assertEquals(listOf<AppCoordinator.CoordinatorAction>(AppCoordinator.CoordinatorAction.Idle), seen)
            assertTrue(!sheet.isAdded)
        } finally {
            stopKoin()
        }
    }
}
