package app.sdk

import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import com.minolia.api.accounts.json.TransferRequestBody
import com.minolia.api.jars.json.CreateJarRequestBody
import com.minolia.api.login.json.LoginRequestBody
import com.minolia.douughapp.fraud.SardineFraudDetector
import com.minolia.douughapp.logging.Event
import com.minolia.stubserver.StubServer
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Moving money: the transfer flow's coordinators and the money endpoints on the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TransfersTest {
    private val server = StubServer.start(0)
    private val app = RuntimeEnvironment.getApplication()
    private val urls = ApiUrlProvider(server.baseUrl())
    private val sessions = SessionManager()
    @OptIn(KoinInternalApi::class)
    private val scope = koinApplication { modules(module { single<android.app.Application> { app } }) }.koin.scopeRegistry.rootScope
    private val spendingId = AccountId("spending")
    private val jarId = AccountId("jar")

    @After
    fun stop() = server.stop()

    private fun <T> api(type: Class<T>, tokens: TokenInfo): T {
        val logger = object : Logger4 {
            override fun logEvent(event: Event) {}
            override fun accepts(event: Event) = false
            override fun setUserPropertyValue(value: Any?, key: String?) {}
        }
        LDClient.init(app, LDConfig.Builder().mobileKey("test").build(), LDContext.create("user"))
        val detector = SardineFraudDetector(app, sessions, UuidGenerator(), urls) { LdClientWrapper(LDClient.get()) }
        val client = HttpClientFactory.createHttpClient(app, sessions.currentSessionId(), urls, logger, object : SyncManager {
            override fun getSnapshot() = tokens
            override suspend fun await(): TokenInfo? = null
        }, detector)
        return Retrofit.Builder().baseUrl(urls.getBaseUrl(null)).client(client)
            .addCallAdapterFactory(AppCallAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(CurrencyAmountAdapterFactory()).build()))
            .build().create(type)
    }

    private fun setupCoordinator(selection: Selection?) =
        AccountViewModelDefinition.INSTANCE.invoke(scope, parametersOf(1, spendingId, selection)) as AccountViewModel

    @Test
    fun setupFlowOpensTheTargetPickerOnlyWhenTheDirectionIsKnown() = runBlocking {
        suspend fun firstScreen(coordinator: AccountViewModel): Any? {
            val screen = async(start = CoroutineStart.UNDISPATCHED) { coordinator.destinations.first() }
            coordinator.route()
            return screen.await()
        }
        val picking = setupCoordinator(Selection(jarId, setOf(spendingId), TransferDirection.OUT, false))
        assertEquals(TransferDirection.OUT, picking.selectedAccount)
        assertTrue(firstScreen(picking) is AccountViewModel.Event.TargetPicker)

        val open = setupCoordinator(null)
        assertEquals(null, open.selectedAccount)
        assertTrue(firstScreen(open) is AccountViewModel.Event.PickDirection)

        // The transfer flow's coordinator takes mode, source and the preselected target in that order.
        val flow = TargetPickerViewModelDefinition.INSTANCE.invoke(scope, parametersOf(3, spendingId, jarId)) as TargetPickerViewModel
        assertEquals(3, flow.tabIndex)
        assertEquals(spendingId, flow.originatingAccountId)
        assertEquals(jarId, flow.selectedAccountId)
    }

    @Test
    fun moneyMovesBetweenOwnAccountsAndBothBalancesShowIt() = runBlocking {
        val session = api(AuthApi::class.java, TokenInfo("", "")).login(LoginRequestBody(StubServer.DEFAULT_EMAIL, StubServer.DEFAULT_PASSWORD)).body
        val tokens = TokenInfo(session.accessToken, session.refreshToken)
        val accounts = api(AccountsApi::class.java, tokens)
        val jar = api(JarApi::class.java, tokens).createJar(CreateJarRequestBody("Holiday", "beach", null, null)).body.accountId!!
        suspend fun balance(type: String, provider: String? = null) = (if (provider == null) accounts.getAccounts(20, type, "active")
            else accounts.getAccountsByProvider(20, provider, "active")).body.results!!.first { it.type == type }
        val spending = balance("banking")
        suspend fun current(id: String) = accounts.getAccounts(20, if (id == spending.id) "banking" else "jar", "active").body.results!!
            .single { it.id == id }.balance.current.value.let { BigDecimal.valueOf(it) }
        val before = current(spending.id)

        resourceFromResponse { accounts.transferFunds(TransferRequestBody(jar, spending.id, "150.25", false)) }
        assertEquals(0, (before - BigDecimal("150.25")).compareTo(current(spending.id)))
        assertEquals(0, BigDecimal("150.25").compareTo(current(jar)))

        // liquidate sends everything the source holds, whatever amount is given.
        resourceFromResponse { accounts.transferFunds(TransferRequestBody(spending.id, jar, null, true)) }
        assertEquals(0, current(jar).signum())
        assertEquals(0, before.compareTo(current(spending.id)))

        // A transfer larger than the balance is refused with the server's message, and nothing moves.
        try {
            resourceFromResponse { accounts.transferFunds(TransferRequestBody(jar, spending.id, (before + BigDecimal.ONE).toPlainString(), false)) }
            fail("overdraft accepted")
        } catch (e: ApiErrorException) {
            assertTrue(e.displayMessage!!.contains("Insufficient funds"))
        }
        assertEquals(0, before.compareTo(current(spending.id)))
    }

    private fun accountsRepository(tokens: TokenInfo): AccountsRepositoryImpl {
        val clock = java.time.Clock.systemUTC()
        val institutions = UserInstitutionsCache(clock)
        val connected = AccountsCache(clock)
        val spending = SpendingAccountCache(clock)
        val accountsApi = api(AccountsApi::class.java, tokens)
        val institutionsApi = api(UserInstitutionsApi::class.java, tokens)
        val store = SpendingAccountRepository(accountsApi, institutionsApi, spending, institutions, connected, CurrencyRepositoryImpl(sessions))
        return AccountsRepositoryImpl(app, store, accountsApi, api(CardApi::class.java, tokens), institutionsApi, institutions, connected, spending,
            CardCache(clock), TransactionsCache(clock), urls, sessions, app.getSharedPreferences("accounts", 0))
    }

    @Test
    fun fundingFromAConnectedAccountMovesMoneyAndBothBalancesShowIt() = runBlocking {
        val session = api(AuthApi::class.java, TokenInfo("", "")).login(LoginRequestBody(StubServer.DEFAULT_EMAIL, StubServer.DEFAULT_PASSWORD)).body
        val repository = accountsRepository(TokenInfo(session.accessToken, session.refreshToken))
        suspend fun <T> Flow<Resource<T>>.result() = first { it !is Resource.Loading }
        val spending = (repository.getAccount(CachePolicy.CACHE_IF_PRESENT).result() as Resource.Success).data
        val bank = (repository.getLinkedAccounts(CachePolicy.CACHE_IF_PRESENT).result() as Resource.Success).data.single()
        assertEquals("Linked Bank", bank.name)
        val aud = spending.balance.current.currency

        assertTrue(repository.fundAccount(bank.id, CurrencyAmount(aud, BigDecimal("40.00"))).result() is Resource.Success)
        val after = (repository.getAccount(CachePolicy.CACHE_IF_PRESENT).result() as Resource.Success).data
        assertEquals(0, (spending.balance.current.amount + BigDecimal("40.00")).compareTo(after.balance.current.amount))
        val bankAfter = (repository.getAccount(bank.id, CachePolicy.CACHE_IF_PRESENT).result() as Resource.Success).data
        assertEquals(0, (bank.balance.current.amount - BigDecimal("40.00")).compareTo(bankAfter.balance.current.amount))

        // More than the connected account holds is refused with the server's message, and nothing moves.
        val refused = repository.fundAccount(bank.id, CurrencyAmount(aud, BigDecimal("1000000"))).result()
        assertTrue((refused as Resource.Failure).error.let { it is ApiErrorException && it.displayMessage!!.contains("Insufficient funds") })
        assertEquals(after, (repository.getAccount(CachePolicy.NETWORK_ONLY).result() as Resource.Success).data)
    }
}
