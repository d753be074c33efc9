package app.sdk

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import com.minolia.api.login.json.LoginRequestBody
import com.minolia.douughapp.fraud.SardineFraudDetector
import com.minolia.douughapp.logging.Event
import com.minolia.stubserver.StubServer
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import java.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The home tab (HOME-02): its screen and view model on the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeTabTest {
    private val server = StubServer.start(0)
    private val app = RuntimeEnvironment.getApplication()
    private val urls = ApiUrlProvider(server.baseUrl())
    private val sessions = SessionManager()
    private val clock = Clock.systemUTC()
    private val currencies = CurrencyRepositoryImpl(sessions)
    private val logger = object : Logger4 {
        override fun logEvent(event: Event) {}
        override fun accepts(event: Event) = false
        override fun setUserPropertyValue(value: Any?, key: String?) {}
    }

    @After
    fun stop() = server.stop()

    private fun <T> api(type: Class<T>, session: TokenInfo? = tokens): T {
        val detector = LDClient.init(app, LDConfig.Builder().mobileKey("test").build(), LDContext.create("user")).let {
            SardineFraudDetector(app, sessions, UuidGenerator(), urls) { LdClientWrapper(LDClient.get()) }
        }
        val client = HttpClientFactory.createHttpClient(app, clientCacheId(), urls, logger, object : SyncManager {
            override fun getSnapshot() = session
            override suspend fun await(): TokenInfo? = session
        }, detector)
        return Retrofit.Builder().baseUrl(urls.getBaseUrl(null)).client(client)
            .addCallAdapterFactory(AppCallAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(CurrencyAmountAdapterFactory()).build()))
            .build().create(type)
    }

    private val tokens by lazy {
        runBlocking { api(AuthApi::class.java, null).login(LoginRequestBody(StubServer.DEFAULT_EMAIL, StubServer.DEFAULT_PASSWORD)) }
            .body.also { sessions.setRegion(it.region) }.let { TokenInfo(it.accessToken, it.refreshToken) }
    }

    /** A collaborator of a feature this test leaves off: each of its flows stays empty. */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (Flow::class.java.isAssignableFrom(method.returnType)) emptyFlow<Any>() else null
    } as T

    private fun flags(vararg on: FeatureFlag) = object : FlagStore {
        override fun isFlagEnabled(flag: FeatureFlag) = flag in on
        override fun close() {}
    }

    private fun accountsRepository(): AccountsRepositoryImpl {
        val institutions = UserInstitutionsCache(clock)
        val connected = AccountsCache(clock)
        val spending = SpendingAccountCache(clock)
        val accountsApi = api(AccountsApi::class.java)
        val institutionsApi = api(UserInstitutionsApi::class.java)
        val store = SpendingAccountRepository(accountsApi, institutionsApi, spending, institutions, connected, currencies)
        return AccountsRepositoryImpl(app, store, accountsApi, api(CardApi::class.java), institutionsApi, institutions, connected, spending,
            CardCache(clock), TransactionsCache(clock), urls, sessions, app.getSharedPreferences("accounts", 0))
    }

    private fun pnplRepository(flags: FlagStore) = PnplRepositoryImpl(api(PnplApi::class.java), JarCache(clock), RepaymentPlanCache(clock), currencies,
        SpendingAccountCache(clock), TransactionsCache(clock), RewardsCache(clock), ClockedStore2(clock), ClockLedger(clock), flags)


    /** A repository whose every list or state is [value]. */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> returning(value: Any): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (Flow::class.java.isAssignableFrom(method.returnType)) flowOf(Resource.Success(value)) else null
    } as T

    private fun homeViewModel(preferences: android.content.SharedPreferences, todo: TodoRepository = unused()): HomeTabViewModel {
        val flags = flags(FeatureFlag.IS_SPENDING_JAR_ENABLED, FeatureFlag.IS_PNPL_JAR_ENABLED, FeatureFlag.IS_TODO_LIST_ENABLED)
        return HomeTabViewModel(app, SavedStateHandle(), sessions, unused(), unused(), accountsRepository(), unused(), currencies,
            unused(), unused(), BackgroundFlowCollector(), flags, clock, preferences, unused(), unused(), todo,
            unused(), InstrumentRepositoryProvider(org.koin.core.Koin().getScope("_root_")), unused(), unused(),
            pnplRepository(flags), unused(), unused(), "US", logger)
    }

    @Test
    fun homeTabScreenShowsTheUsersSectionsWithWhatTheyHold() {
        val preferences = app.getSharedPreferences("home_screen", 0).apply { edit().putBoolean("has_shown_enable_notifications", true).commit() }
        val todo = TodoListRepositoryImpl(accountsRepository(), returning(JarListState(CurrencyAmount.zero(Currencies.USD), emptyList())),
            returning(emptyList<PreferenceRequest>()), unused())
        val viewModel = homeViewModel(preferences, todo)
        startKoin { modules(module { viewModel { viewModel } }) }
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val tab = HomeTabFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
            val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            fun rows() = list.children.mapNotNull { row ->
                row.findViewById<TextView>(R.id.section_title)?.let { it.text.toString() to row.findViewById<TextView>(R.id.section_detail).text.toString() }
            }.toList()
            idleUntil {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 4000)
                rows().size == 4 && rows().none { it.second == "Loading…" }
            }
            // The to-do list (a jar and a deposit sweep still to set up), the spending account's balance, pay later.
            assertEquals(listOf("Get started", "Spending", "Pay later", "Pay later jar"), rows().map { it.first })
            assertEquals("Next: Create a jar (2 left)", rows()[0].second)
            // Hiding the pay-later banner takes it off the list and keeps it off.
            list.children.first { it.findViewById<TextView>(R.id.section_title).text == "Pay later" }.findViewById<View>(R.id.section_action).performClick()
            idleUntil { list.layout(0, 0, 1080, 4000); rows().size == 3 }
            assertEquals(listOf("Get started", "Spending", "Pay later jar"), rows().map { it.first })
            assertTrue(preferences.getBoolean("has_hidden_pay_later_banner", false))
        } finally {
            stopKoin()
        }
    }

    @Test
    fun toDoListsGiveTheStepsStillToDo() {
        // The stand-in's user has money in the spending account and a linked bank; no jar, a deposit without a sweep.
        val deposit = PreferenceRequest("g1", "ACME", CurrencyAmount.zero(Currencies.USD), null)
        val todo = TodoListRepositoryImpl(accountsRepository(), returning(JarListState(CurrencyAmount.zero(Currencies.USD), emptyList())),
            returning(listOf(deposit)), returning(emptyList<RoundUp>()))
        fun keys(list: Flow<Resource<List<TodoItem>>>) = runBlocking { list.first { it is Resource.Success }.data!!.map { it.key } }
        assertEquals(listOf(TodoListRepositoryImpl.CREATE_JAR, TodoListRepositoryImpl.DEPOSIT_SWEEPER), keys(todo.todoTasks(CachePolicy.READ_THROUGH)))
        assertEquals(listOf(TodoListRepositoryImpl.ROUND_UPS), keys(todo.auTodoItems(CachePolicy.READ_THROUGH)))
    }

    @Test
    fun theSavedSectionOrderComesFirstAndNewSectionsFollowInDisplayOrder() {
        val preferences = app.getSharedPreferences("order", 0)
        preferences.edit().putString("home_section_order", "JARS|GONE_SECTION|US_SPENDING_JAR").commit()
        val order = (unused<ItemSource>()).homeSectionOrder(preferences)
        assertEquals(listOf(FeatureSource.JARS, FeatureSource.US_SPENDING_JAR, FeatureSource.AU_OVERVIEW), order.take(3))
        assertEquals(FeatureSource.entries.toSet(), order.toSet())
        assertEquals(FeatureSource.entries.size, order.size)
    }

    @Test
    fun homeListsTheEnabledSectionsInOrderFillingTheSpendingAccountAndPayLaterJarFromTheStandIn() {
        val flags = flags(FeatureFlag.IS_SPENDING_JAR_ENABLED, FeatureFlag.IS_PNPL_JAR_ENABLED)
        val viewModel = HomeTabViewModel(app, SavedStateHandle(), sessions, unused(), unused(), accountsRepository(), unused(), currencies,
            unused(), unused(), BackgroundFlowCollector(), flags, clock, app.getSharedPreferences("home", 0), unused(), unused(), unused(),
            unused(), InstrumentRepositoryProvider(org.koin.core.Koin().getScope("_root_")), unused(), unused(),
            pnplRepository(flags), unused(), unused(), "US", logger)
        val homes = mutableListOf<List<SectionState<Any>>?>()
        viewModel.viewModelScope.launch { viewModel.homeState.collect { homes += it } }
        viewModel.onStart()
        fun last() = homes.lastOrNull().orEmpty()
        idleUntil { last().count { it is SectionState.Ready } == 3 }
        // US: the spending account, the pay-later banner and jar; the rest is off (the invest jar with stocks and crypto).
        assertEquals(listOf(FeatureSource.US_SPENDING_JAR, FeatureSource.PAY_LATER_BANNER, FeatureSource.PNPL_JAR), last().map { it.source })
        assertEquals(listOf(true, true, true), last().map { it is SectionState.Ready })
        val account = (last()[0] as SectionState.Ready).data as AccountItem
        assertEquals(AccountStatus.ACTIVE, account.status)
        val jar = (last()[2] as SectionState.Ready).data as Jar.PnplJar
        assertTrue(jar.creditLimit.amount.signum() > 0)
    }
}
