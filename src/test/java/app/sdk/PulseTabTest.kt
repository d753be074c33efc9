package app.sdk

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import com.minolia.api.login.json.LoginRequestBody
import com.minolia.douughapp.fraud.SardineFraudDetector
import com.minolia.douughapp.logging.Event
import com.minolia.stubserver.StubServer
import com.squareup.moshi.Moshi
import java.time.Clock
import com.plaid.link.result.LinkInstitution
import com.plaid.link.result.LinkSuccess
import com.plaid.link.result.LinkSuccessMetadata
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The pulse tab (INS-01): its view model on the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PulseTabTest {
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
    private val flags = object : FlagStore {
        override fun isFlagEnabled(flag: FeatureFlag) = flag == FeatureFlag.IS_PULSE_NET_WORTH_SUMMARY_ENABLED
        override fun close() {}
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

    private fun viewModel(): PulseTabViewModel {
        val institutions = UserInstitutionsCache(clock)
        val connected = AccountsCache(clock)
        val spending = SpendingAccountCache(clock)
        val accountsApi = api(AccountsApi::class.java)
        val institutionsApi = api(UserInstitutionsApi::class.java)
        val store = SpendingAccountRepository(accountsApi, institutionsApi, spending, institutions, connected, currencies)
        val accounts = AccountsRepositoryImpl(app, store, accountsApi, api(CardApi::class.java), institutionsApi, institutions, connected, spending,
            CardCache(clock), TransactionsCache(clock), urls, sessions, app.getSharedPreferences("accounts", 0))
        val jarApi = api(JarApi::class.java)
        val categories = CategoryRepositoryImpl(api(CategoriesApiService::class.java), CategoryCache(clock), api(TransactionApi::class.java),
            api(SpendingTargetApi::class.java), api(SpendingTargetApi2::class.java), MonthStatementsSource(clock), TransactionCache(clock), currencies)
        val jars = JarPortfolioRepository(urls, sessions, JarRepositoryImpl(jarApi, BalanceCache(clock), JarCache(clock), flags, currencies), jarApi,
            accountsApi, AccountDocumentCache(clock), BalanceCache(clock), categories, api(TransactionApi::class.java), api(JarsApi::class.java),
            PortfolioCache(clock), TransactionsCache(clock), LaunchDarklyConfigStore(LDClient.get()), flags, currencies)
        val preferences = app.getSharedPreferences("pulse", 0)
        return PulseTabViewModel(app, currencies, coil.ImageLoader(app), clock, jars, UserReportRepository(app, api(InsightsApi::class.java), InsightsReportCache(clock),
            InsightReportCache(clock), currencies), accounts, flags, TutorialManager(preferences), PlaidHandlerFactory(app), preferences, logger)
    }


    @Test
    fun pulseShowsTheNetWorthAndTheCashGroupWithTheLinkedBankAndTheSpendingAccount() {
        val viewModel = viewModel()
        val rows = mutableListOf<List<PulseItem>>()
        val summaries = mutableListOf<PulseTotalWorthSummaryItem>()
        viewModel.viewModelScope.launch { viewModel.connectedAccountItems.collect { rows += it } }
        viewModel.viewModelScope.launch { viewModel.summary.collect { summaries += it } }
        viewModel.onStart()
        idleUntil { summaries.isNotEmpty() }
        // The stand-in's user: A$5,000 at the linked bank, A$2,233.81 in spending, no jars and no debts.
        assertEquals(listOf("$7.23K", "$7.23K", "$0"), summaries.last().let { listOf(it.totalNetWorth, it.totalAssets, it.totalLiabilities) }.map { it.toString() })
        // Each account type has its row, in a fixed order; only cash has accounts.
        assertEquals(AccountType.values().toList(), rows.last().map { (it as AccountGroupRow).type })
        assertEquals("$7,233.81", (rows.last()[0] as AccountGroupRow).balanceText.toString())

        viewModel.onCategoryClicked(AccountType.CASH)
        idleUntil { rows.last().size > 5 }
        val cash = rows.last().takeWhile { it !is AccountGroupRow || it.type == AccountType.CASH }
        assertEquals(listOf("Cash", "Linked bank", "Linked Bank", "Minolia", "Spending", "Savings jars"), cash.map {
            when (it) {
                is AccountGroupRow -> it.title
                is AccountHeaderRow -> it.title
                is AccountListItem -> it.title
            }.toString()
        })
        val linked = cash[2] as AccountListItem
        assertEquals("$5,000.00" to ListPosition.BOTTOM, linked.balanceText.toString() to linked.position)
    }

    @Test
    fun aBankLinkedFromThePulseTabListsItsAccountWithTheBanksInNameOrder() {
        val viewModel = viewModel()
        val rows = mutableListOf<List<PulseItem>>()
        viewModel.viewModelScope.launch { viewModel.connectedAccountItems.collect { rows += it } }
        viewModel.onStart()
        viewModel.onCategoryClicked(AccountType.CASH)
        idleUntil { rows.lastOrNull().orEmpty().size > 5 }
        viewModel.onPlaidLinkSuccess(LinkSuccess("public-sandbox", LinkSuccessMetadata(LinkInstitution("ins_1", "Acme Bank"), emptyList(), "session",
            """{"institution":{"name":"Acme Bank","institution_id":"ins_1"}}""")))
        idleUntil { rows.last().any { it is AccountHeaderRow && it.title == "Acme Bank" } }
        val cash = rows.last().takeWhile { it !is AccountGroupRow || it.type == AccountType.CASH }
        // Banks in the order of their names, each bank's one account last in its group; the new account holds nothing yet.
        assertEquals(listOf("Cash", "Acme Bank", "Acme Bank Account", "Linked bank", "Linked Bank"), cash.take(5).map {
            when (it) {
                is AccountGroupRow -> it.title
                is AccountHeaderRow -> it.title
                is AccountListItem -> it.title
            }.toString()
        })
        assertEquals(listOf(ListPosition.BOTTOM, ListPosition.BOTTOM), listOf(cash[2], cash[4]).map { (it as AccountListItem).position })
        assertEquals("$7,233.81", (cash[0] as AccountGroupRow).balanceText.toString())
    }
}
