package app.sdk

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import com.minolia.api.accounts.json.TransferRequestBody
import com.minolia.api.login.json.LoginRequestBody
import com.minolia.douughapp.fraud.SardineFraudDetector
import com.minolia.douughapp.logging.Event
import com.minolia.stubserver.StubServer
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import java.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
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

/** AU pulse, the net position (INS-04): its view model on the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuPulseTest {
    private val server = StubServer.start(0)
    private val app = RuntimeEnvironment.getApplication()
    private val urls = ApiUrlProvider(server.baseUrl())
    private val sessions = SessionManager()
    private val clock = Clock.systemUTC()
    private val currencies = CurrencyRepositoryImpl(sessions)
    private val moshi = Moshi.Builder().add(CurrencyAmountAdapterFactory()).build()
    private val logger = object : Logger4 {
        override fun logEvent(event: Event) {}
        override fun accepts(event: Event) = false
        override fun setUserPropertyValue(value: Any?, key: String?) {}
    }
    private val flags = object : FlagStore {
        override fun isFlagEnabled(flag: FeatureFlag) = flag in listOf(
            FeatureFlag.IS_SPENDING_JAR_ENABLED, FeatureFlag.IS_PNPL_JAR_ENABLED, FeatureFlag.IS_LINKED_ACCOUNTS_TILE_ENABLED)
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
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build().create(type)
    }

    private val tokens by lazy {
        runBlocking { api(AuthApi::class.java, null).login(LoginRequestBody(StubServer.DEFAULT_EMAIL, StubServer.DEFAULT_PASSWORD)) }
            .body.also { sessions.setRegion(it.region) }.let { TokenInfo(it.accessToken, it.refreshToken) }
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

    private fun instruments() = InstrumentRepositoryImpl(
        app.getSharedPreferences("stocks", 0), api(StocksApi::class.java),
        ContentQueryLoader(app, moshi, com.minolia.api.stocks.json.InstrumentResponse::class.java, "instruments.json"),
        AssetCategoryResponseCache(app, moshi, com.minolia.api.stocks.json.AssetCategoryResponse::class.java, "asset_categories.json"),
        FileStore(clock), LogWriter(clock), ClockBasedSource(clock), AssetOrderCache(clock), InsightCache(clock), ThemeStore(clock),
        ExchangeInfoCache(clock), flags,
    )

    /** No featured ETF chosen. */
    private val noFeaturedEtf = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ItemRepository::class.java)) { _, _, _ ->
        flowOf(Resource.Success(null))
    } as ItemRepository


    @Test
    fun netPositionAddsTheJarsTheUsWalletAndLinkedAccountsLessPayLater() {
        val instruments = instruments()
        runBlocking {
            val jar = instruments.getTradingJar(CachePolicy.READ_THROUGH).first { it !is Resource.Loading }.data!!
            val spending = api(AccountsApi::class.java).getAccounts(100, "banking", "active").body.results!!.first()
            api(AccountsApi::class.java).transferFunds(TransferRequestBody(jar.accountId.value, spending.id, "100.00", false))
        }
        val pnpl = PnplRepositoryImpl(api(PnplApi::class.java), JarCache(clock), RepaymentPlanCache(clock), currencies,
            SpendingAccountCache(clock), TransactionsCache(clock), RewardsCache(clock), ClockedStore2(clock), ClockLedger(clock), flags)
        val viewModel = AuPulseViewModel(app, coil.ImageLoader(app), flags, accountsRepository(), pnpl, instruments,
            SyncRepository(api(ForexApi::class.java), RemoteStore(clock)), noFeaturedEtf, sessions, app.getSharedPreferences("pulse", 0), logger)
        val texts = mutableMapOf<String, CharSequence>()
        var rows = emptyList<PulseItem>()
        viewModel.viewModelScope.launch { viewModel.netPositionText.collect { texts["net"] = it } }
        viewModel.viewModelScope.launch { viewModel.totalAssetsText.collect { texts["assets"] = it } }
        viewModel.viewModelScope.launch { viewModel.totalLiabilitiesText.collect { texts["liabilities"] = it } }
        viewModel.viewModelScope.launch { viewModel.breakdownSections.collect { rows = it } }
        viewModel.start()
        idleUntil { texts.size == 3 && rows.isNotEmpty() }
        // The stand-in's user: the spending account, the 100.00 in the US wallet (at the stand-in's rates) and the
        // linked bank as assets, the pay-later jar's balance as the liability.
        assertEquals(mapOf("assets" to "$7,133.81", "liabilities" to "-$1,000.00", "net" to "$6,133.81"), texts.mapValues { it.value.toString() })
        assertEquals(listOf("Liabilities", "Investments", "Cash"), rows.map { (it as AccountGroupRow).title.toString() })
        viewModel.onCategoryClicked(AccountType.CASH)
        idleUntil { rows.size > 3 }
        val cash = rows.drop(3).map { (it as AccountListItem).title.toString() }
        assertEquals(listOf("Spend jar", "US wallet"), cash.takeLast(2))
    }
}
