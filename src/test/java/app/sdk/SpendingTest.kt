package app.sdk

import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import com.minolia.api.categoryspendingtargets.json.CreateSpendingTargetRequestBody
import com.minolia.api.login.json.LoginRequestBody
import com.minolia.douughapp.fraud.SardineFraudDetector
import com.minolia.douughapp.logging.Event
import com.minolia.stubserver.StubServer
import com.squareup.moshi.Moshi
import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Spending area: transactions, categories and spending targets through the repositories, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpendingTest {
    private val server = StubServer.start(0)
    private val app = RuntimeEnvironment.getApplication()
    private val urls = ApiUrlProvider(server.baseUrl())
    private val sessions = SessionManager()
    private val clock = Clock.systemUTC()
    private val tokens = runBlocking {
        api(AuthApi::class.java, null).login(LoginRequestBody(StubServer.DEFAULT_EMAIL, StubServer.DEFAULT_PASSWORD)).body
            .also { sessions.setRegion(it.region) }.let { TokenInfo(it.accessToken, it.refreshToken) }
    }
    private val currencies = CurrencyRepositoryImpl(sessions)
    private val transactionApi = api(TransactionApi::class.java)
    private val monthTargets = MonthStatementsSource(clock)
    private val categories = CategoryRepositoryImpl(api(CategoriesApiService::class.java), CategoryCache(clock), transactionApi,
        api(SpendingTargetApi::class.java), api(SpendingTargetApi2::class.java), monthTargets, TransactionCache(clock), currencies)
    private val transactionsCache = TransactionsCache(clock)
    private val transactions: TransactionRepository = TransactionRepositoryImpl(categories, transactionApi, transactionsCache,
        TransactionByCategoryCache(clock, transactionsCache), ClockedStore(clock), currencies)

    private var globalTargets = false
    private val targets = SpendingTargetsRepository(categories, categories.categorySpendingTargetsApiService, categories.spendingTargetsApiService,
        transactionApi, monthTargets, ClockedStore(clock), object : FlagStore {
            override fun isFlagEnabled(flag: FeatureFlag) = flag == FeatureFlag.IS_GLOBAL_SPENDING_TARGET_ENABLED && globalTargets
            override fun close() {}
        }, currencies)

    @After
    fun stop() = server.stop()

    // The app's HttpClientFactory client, base URL from ApiUrlProvider, its call adapter and Moshi.
    private fun <T> api(type: Class<T>, session: TokenInfo? = tokens): T {
        val detector = LDClient.init(app, LDConfig.Builder().mobileKey("test").build(), LDContext.create("user")).let {
            SardineFraudDetector(app, sessions, UuidGenerator(), urls) { LdClientWrapper(LDClient.get()) }
        }
        val logger = object : Logger4 {
            override fun logEvent(event: Event) {}
            override fun accepts(event: Event) = false
            override fun setUserPropertyValue(value: Any?, key: String?) {}
        }
        val client = HttpClientFactory.createHttpClient(app, sessions.currentSessionId(), urls, logger, object : SyncManager {
            override fun getSnapshot() = session
            override suspend fun await(): TokenInfo? = session
        }, detector)
        return Retrofit.Builder().baseUrl(urls.getBaseUrl(null)).client(client)
            .addCallAdapterFactory(AppCallAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(CurrencyAmountAdapterFactory()).build()))
            .build().create(type)
    }

    private suspend fun <T> Flow<Resource<T>>.done(): Resource<T> = first { it !is Resource.Loading<*> }

    private fun thisMonth(): ClosedRange<LocalDateTime> =
        LocalDate.now().withDayOfMonth(1).minusMonths(1).atStartOfDay()..LocalDate.now().plusDays(1).atStartOfDay()

    private fun seeded(name: String): Subscription = runBlocking {
        val spending = transactionApi.listTransactions(50, "2000-01-01T00:00:00Z", "2100-01-01T00:00:00Z", null, false).body.results!!
            .first { it.name == name }
        categories.observeTransaction(spending.id).done().data!!
    }

    @Test
    fun categoriesAreListedAndIncomeAndTransfersKeepTheirCategory() = runBlocking {
        val listed = categories.observeCategories().done().data!!
        assertEquals(10, listed.size)
        assertEquals(listOf("Income", "Transfers"), listed.filter { !it.flagged }.map { it.name })
        // The merged list is cached under "all_categories".
        assertEquals(listed, cachedResource(categories.categoryCache, CachePolicy.CACHE_ONLY, "all_categories") { error("no fetch") }.first().data)
    }

    @Test
    fun transactionIsMappedWithItsCategoryMerchantAndBillGroup() {
        val netflix = seeded("Netflix")
        assertEquals("Bills & utilities", netflix.category!!.name)
        assertEquals("Netflix", netflix.merchant!!.name)
        assertEquals(BillStatus.ACTIVE, netflix.billGroup!!.status)
        assertFalse(netflix.untracked)
        assertTrue(netflix.isDebit)
        // A purchase outside any bill group is untracked; money coming in never is.
        assertTrue(seeded("Coles").untracked)
        assertFalse(seeded("Salary ACME Pty Ltd").untracked)
        val missing = runBlocking { categories.observeTransaction("no-such-id").done() }
        assertTrue(((missing as Resource.Failure).error as ApiErrorException).displayMessage!!.isNotEmpty())
    }

    @Test
    fun accountTransactionsInARangeAndRecategorising() = runBlocking {
        val coles = seeded("Coles")
        val listed = transactions.observeTransactionsByAccount(coles.accountId, thisMonth(), CachePolicy.NETWORK_ONLY).done().data!!
        assertEquals(setOf("Telstra", "Coles", "Netflix", "Salary Acme Pty Ltd"), listed.map { it.name }.toSet())
        val moved = transactions.observeTransactionExtension(coles.extensionId, "4").done()
        assertTrue(moved is Resource.Success)
        val fresh = CategoryRepositoryImpl(categories.categoriesApiService, CategoryCache(clock), transactionApi, categories.categorySpendingTargetsApiService,
            categories.spendingTargetsApiService, MonthStatementsSource(clock), TransactionCache(clock), currencies)
        assertEquals("Eating out", fresh.observeTransaction(coles.id).done().data!!.category!!.name)
        // A category id that is no number fails before any request.
        assertTrue((transactions.observeTransactionExtension(coles.extensionId, "food").done() as Resource.Failure).error is NumberFormatException)
        assertEquals(coles.category, transactions.observeCategorySpending("3").done().data)
        assertNull(transactions.observeCategorySpending("99").done().data)
    }

    @Test
    fun monthTargetsAreReadPerCategoryAndOverall() = runBlocking {
        val month = LocalDate.now().withDayOfMonth(1)
        categories.categorySpendingTargetsApiService.createSpendingTargets(listOf(CreateSpendingTargetRequestBody("7", 120f, month.toString())))
        categories.spendingTargetsApiService.createSpendingTargets(listOf(CreateSpendingTargetRequestBody(null, 900f, month.toString())))
        val perCategory = categories.observeSpendingJarTargets(month, CachePolicy.NETWORK_ONLY).done().data!!.single()
        assertEquals("Bills & utilities", perCategory.categoryTarget!!.category.name)
        assertEquals(CurrencyAmount(currencies.getCurrency(), 120.0), perCategory.categoryTarget!!.amount)
        val overall = categories.getSpendingJarTargets(month, CachePolicy.NETWORK_ONLY).done().data!!.single()
        assertNull(overall.categoryTarget)
        assertEquals(month.toString(), overall.globalTarget!!.targetDate)
        // Another month holds no targets.
        assertTrue(categories.getSpendingJarTargets(month.minusMonths(2), CachePolicy.NETWORK_ONLY).done().data!!.isEmpty())
    }

    @Test
    fun categoryTargetIsSavedChangedAndSummarisedUntilRemoved() = runBlocking {
        val month = LocalDate.now().withDayOfMonth(1)
        val range = month.atStartOfDay()..month.plusMonths(1).atStartOfDay()
        val aud = currencies.getCurrency()
        assertTrue(targets.upsertCategorySpendingTarget("7", month, CurrencyAmount(aud, 100.0)).done() is Resource.Success)
        val saved = targets.getCategorySpendingTarget(month, CachePolicy.CACHE_IF_PRESENT).done().data!!.single()
        assertEquals("Bills & utilities", saved.category.name)
        targets.updateSpendingTarget(CurrencyAmount(aud, 120.0), saved.id, "7").done()
        assertEquals(CurrencyAmount(aud, 120.0), targets.getSpendingTarget(saved.id, month, CachePolicy.CACHE_IF_PRESENT).done().data!!.amount)
        assertNull(targets.getSpendingStatus(saved.id, month, CachePolicy.CACHE_IF_PRESENT).done().data)
        // Netflix and Telstra are the month's bills and utilities; every other visible category shows with nothing spent,
        // the biggest spending first.
        val summary = targets.spendingSummaryByCategory(range, CachePolicy.CACHE_IF_PRESENT).done().data!!
        assertEquals(listOf("Groceries", "Bills & utilities"), summary.categoryAmounts.take(2).map { it.category.name })
        assertEquals(10, summary.categoryAmounts.size)
        val bills = targets.spendingSummaryForCategory("7", range, CachePolicy.CACHE_IF_PRESENT).done().data!!
        assertEquals(CurrencyAmount(aud, 81.99), bills.amount)
        assertEquals(2, bills.transactionCount)
        assertEquals(CurrencyAmount(aud, 38.01), bills.missingAmount)
        assertNull(summary.globalSpendingAmount.single().remainingAmount())
        assertTrue(targets.deleteSpendingTarget(saved.id).done() is Resource.Success)
        assertTrue(targets.getCategorySpendingTarget(month, CachePolicy.CACHE_IF_PRESENT).done().data!!.isEmpty())
    }

    @Test
    fun overallTargetIsUsedWhenGlobalTargetsAreOn() = runBlocking {
        globalTargets = true
        val month = LocalDate.now().withDayOfMonth(1)
        val aud = currencies.getCurrency()
        targets.upsertCategorySpendingTarget(null, month, CurrencyAmount(aud, 900.0)).done()
        val overall = targets.getAllSpendingTargets(month, CachePolicy.CACHE_IF_PRESENT).done().data!!.single()
        assertEquals(overall, targets.getSpendingStatus(overall.id, month, CachePolicy.CACHE_IF_PRESENT).done().data)
        assertTrue(targets.getCategorySpendingTarget(month, CachePolicy.CACHE_IF_PRESENT).done().data!!.isEmpty())
        val summary = targets.spendingSummaryByCategory(month.atStartOfDay()..month.plusMonths(1).atStartOfDay(), CachePolicy.NETWORK_ONLY).done().data!!
        // 900 less the month's spending (84.20 + 16.99 + 65.00).
        assertEquals(CurrencyAmount(aud, 733.81), summary.globalSpendingAmount.single().remainingAmount())
    }
}
