/*
 * Gives area tests a shared base: a stub server, API service interfaces built with Retrofit on the
 * app's HTTP client, and factories that wire repositories, a separate Koin graph or the whole main
 * activity against that server. JUnit builds a fresh instance for each test method, so the server,
 * session manager, caches and login all belong to one test. The first service call that names no
 * session triggers a login through the lazy tokens, and that login also stores the user's region
 * on the session. Flag-store helpers and a silent logger let tests choose flags and mute logging.
 */
package app.sdk

import android.app.Application
import androidx.startup.InitializationProvider
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import com.minolia.api.login.json.LoginRequestBody
import com.minolia.douughapp.fraud.SardineFraudDetector
import com.minolia.douughapp.logging.BranchLogger
import com.minolia.douughapp.logging.CompositeLogger
import com.minolia.douughapp.logging.Event
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.main.MainActivity
import com.minolia.stubserver.StubServer
import com.squareup.moshi.Moshi
import java.time.Clock
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.ScopeDSL
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** A logger that keeps nothing. */
object QuietLogger : Logger2 {
    /**
     * Drops every event it is given.
     */
    override fun logEvent(event: Event) {}
    override fun accepts(event: Event) = false
    override fun setUserPropertyValue(value: Any?, key: String?) {}
}

/** A flag store with [on] on and every other flag off. */
fun flagsOn(vararg on: FeatureFlag): FlagStore = object : FlagStore {
    // Checks membership in the vararg array on each call. Called with no arguments it turns every
    // flag off, as sessionGraph does.
    override fun isFlagEnabled(flag: FeatureFlag) = flag in on
    override fun close() {}
}

/** A flag store with every flag on but [off]. */
fun allFlagsBut(vararg off: FeatureFlag): FlagStore = object : FlagStore {
    // The inverse of flagsOn: called with no arguments, every flag is on.
    override fun isFlagEnabled(flag: FeatureFlag) = flag !in off
    override fun close() {}
}

/**
 * The area tests' base: a stand-in server of the test's own, and the app's API services on it as
 * UserApiServiceDefinition builds them (HttpClientFactory's client with the fraud detector, the base URL from
 * ApiUrlProvider, the app's call adapter and Moshi). Koin, when a test starts it, stops after each test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class StandInTest {
    /**
     * Started as the test instance is built, so each test method gets its own server; stopStandIn
     * stops it.
     */
    protected val server: StubServer = StubServer.start(0)
    protected val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Every service, the fraud detector and both Koin graphs take their base URL from this
     * provider, so all traffic goes to this test's server.
     */
    protected val urls = ApiUrlProvider(server.baseUrl())
    protected val sessions = SessionManager()
    protected val clock: Clock = Clock.systemUTC()
    protected val currencies = CurrencyRepositoryImpl(sessions)
    /**
     * Adds the app's currency-amount adapter so that bodies carrying money parse into the app's
     * types. This Moshi instance feeds both Retrofit and the stocks JSON loaders.
     */
    protected val moshi: Moshi = Moshi.Builder().add(CurrencyAmountAdapterFactory()).build()
    /**
     * The result of init is ignored; LDClient.get() returns the shared client that the flag
     * wrapper and the config stores read.
     */
    protected val ldClient: LDClient = LDClient.init(app, LDConfig.Builder().mobileKey("test").build(), LDContext.create("user")).let { LDClient.get() }
    /**
     * Open so that a subclass can swap in a logger that keeps events.
     */
    protected open val logger: Logger2 = QuietLogger

    /** The stand-in's user logged in; their region is the session's. */
    protected val tokens: TokenInfo by lazy {
        // The login itself is made with a null session. Going through sync() would ask for tokens
        // again while this lazy block is still computing them. The response's region is written to
        // the session before the tokens are wrapped, so anything that reads the session after the
        // first call sees it.
        runBlocking { api(AuthApi::class.java, null).login(LoginRequestBody(StubServer.DEFAULT_EMAIL, StubServer.DEFAULT_PASSWORD)) }
            .body.also { sessions.setRegion(it.region) }.let { TokenInfo(it.accessToken, it.refreshToken) }
    }

    @After
    fun stopStandIn() {
        // Stops the global Koin context before the server, so nothing resolved from Koin keeps
        // talking to a server that is gone.
        stopKoin()
        server.stop()
    }

    /**
     * Builds a new fraud detector on each call. Its flags come from the LaunchDarkly client
     * wrapper, not from any flag store a test passes to the factories.
     */
    protected open fun detector() = SardineFraudDetector(app, sessions, UuidGenerator(), urls) { LdClientWrapper(ldClient) }

    /** The tokens a service sends when a test names none (the logged-in user's). */
    protected open fun sync(): SyncManager = fixed(tokens)

    /**
     * A sync manager pinned to one token pair: both the snapshot and the suspending wait return it
     * unchanged, so nothing refreshes. With null, neither call ever yields tokens.
     */
    protected fun fixed(session: TokenInfo?) = object : SyncManager {
        override fun getSnapshot() = session
        override suspend fun await(): TokenInfo? = session
    }

    /**
     * Shorthand for a fixed session, including null for calls that must be made before login.
     */
    protected fun <T> api(type: Class<T>, session: TokenInfo?): T = api(type, fixed(session))

    /**
     * Each call asks the factory for a client and builds a new Retrofit instance around it. The
     * default sync() is evaluated at call time, so the first call that names no session logs the
     * user in.
     */
    protected fun <T> api(type: Class<T>, sync: SyncManager = sync()): T {
        val client = HttpClientFactory.createHttpClient(app, clientCacheId(), urls, logger, sync, detector())
        return Retrofit.Builder().baseUrl(urls.getBaseUrl(null)).client(client)
            .addCallAdapterFactory(AppCallAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build().create(type)
    }

    /** The accounts repository on the user's session: the spending account's store, cards and connected accounts. */
    protected fun accountsRepository(session: TokenInfo = tokens): AccountsRepositoryImpl {
        // The institution, connected-account and spending caches are passed to both the spending
        // account store and the repository, so what one writes the other reads. The card and
        // transaction caches belong to the repository alone.
        val institutions = UserInstitutionsCache(clock)
        val connected = AccountsCache(clock)
        val spending = SpendingAccountCache(clock)
        val accountsApi = api(AccountsApi::class.java, session)
        val institutionsApi = api(UserInstitutionsApi::class.java, session)
        val store = SpendingAccountRepository(accountsApi, institutionsApi, spending, institutions, connected, currencies)
        // Mode 0 is Context.MODE_PRIVATE. The same "accounts" file also backs sessionGraph, and
        // the context returns one preferences instance per name.
        return AccountsRepositoryImpl(app, store, accountsApi, api(CardApi::class.java, session), institutionsApi, institutions, connected, spending,
            CardCache(clock), TransactionsCache(clock), urls, sessions, app.getSharedPreferences("accounts", 0))
    }

    /**
     * Every API uses the same session. The category and transaction caches are new on each call,
     * so two repositories built here share no cached data.
     */
    protected fun categoryRepository(session: TokenInfo = tokens) = CategoryRepositoryImpl(api(CategoriesApiService::class.java, session),
        CategoryCache(clock), api(TransactionApi::class.java, session), api(SpendingTargetApi::class.java, session),
        api(SpendingTargetApi2::class.java, session), MonthStatementsSource(clock), TransactionCache(clock), currencies)

    /**
     * jarFlags lets the inner jar repository see different flags from the portfolio; by default
     * both read the same store. The balance cache and jar API are shared between the two, and
     * unlike the other factories this one always uses the logged-in tokens.
     */
    protected fun jarPortfolioRepository(flags: FlagStore, jarFlags: FlagStore = flags): JarPortfolioRepository {
        val jarApi = api(JarApi::class.java, tokens)
        val balances = BalanceCache(clock)
        return JarPortfolioRepository(urls, sessions, JarRepositoryImpl(jarApi, balances, JarCache(clock), jarFlags, currencies), jarApi,
            api(AccountsApi::class.java, tokens), AccountDocumentCache(clock), balances, categoryRepository(), api(TransactionApi::class.java, tokens),
            api(JarsApi::class.java, tokens), PortfolioCache(clock), TransactionsCache(clock), LaunchDarklyConfigStore(ldClient), flags, currencies)
    }

    /**
     * Built on the logged-in tokens and the "stocks" preferences file. The context returns one
     * instance per file name, so whatever the repository keeps there outlives the repository
     * object within a test.
     */
    protected fun instrumentRepository(flags: FlagStore) = InstrumentRepositoryImpl(
        app.getSharedPreferences("stocks", 0), api(StocksApi::class.java, tokens),
        ContentQueryLoader(app, moshi, com.minolia.api.stocks.json.InstrumentResponse::class.java, "instruments.json"),
        AssetCategoryResponseCache(app, moshi, com.minolia.api.stocks.json.AssetCategoryResponse::class.java, "asset_categories.json"),
        InstrumentDetailsCache(clock), LogWriter(clock), TradingJarCache(clock), AssetOrderCache(clock), InsightCache(clock), ThemeStore(clock),
        ExchangeInfoCache(clock), flags,
    )

    /**
     * Every cache is new on each call; the flags are passed through unchanged.
     */
    protected fun pnplRepository(flags: FlagStore) = PnplRepositoryImpl(api(PnplApi::class.java, tokens), JarCache(clock), RepaymentPlanCache(clock),
        currencies, SpendingAccountCache(clock), TransactionsCache(clock), RewardsCache(clock), CardPaymentModeCache(clock), FundingSourceListCache(clock), flags)

    /** The session's transfer graph as AppModule2 joins it: the store, the accounts and jars repositories, the transfers repository. */
    protected fun sessionGraph(session: TokenInfo = tokens): org.koin.core.Koin = koinApplication {
        modules(module {
            single<Application> { app }
            single<android.content.Context> { app }
            single { api(AccountsApi::class.java, session) }
            single { api(UserInstitutionsApi::class.java, session) }
            single { api(CardApi::class.java, session) }
            single { api(JarApi::class.java, session) }
            single { api(TransferApi::class.java, session) }
            single { SpendingAccountCache(clock) }
            single { AccountsCache(clock) }
            single { UserInstitutionsCache(clock) }
            single { CardCache(clock) }
            single { TransactionsCache(clock) }
            single { JarCache(clock) }
            single { BalanceCache(clock) }
            single { MonthStatementsSource(clock) }
            single { SpendingSummaryCache(clock) }
            // flagsOn() with no arguments, so every flag is off in this graph.
            single<FlagStore> { flagsOn() }
            single<CurrencyRepository> { CurrencyRepositoryImpl(sessions) }
            single { sessions }
            single { urls }
            single { app.getSharedPreferences("accounts", 0) }
            single<AccountsStore> { SpendingAccountRepositoryFactory.invoke(this, it) }
            single<AccountsRepository> { AccountsRepositoryFactory.invoke(this, it) }
            single<PaymentRepository> { JarRepositoryDefinition.invoke(this, it) }
            single<TransfersRepository> { TransfersRepositoryDefinition.invoke(this, it) }
        })
    }.koin

    /**
     * The host as the app starts it for a locked session (it opens on the lock screen), on the stand-in: the host's own
     * definitions, the area's [screens], and the session's [scoped] pieces beside the image loader and the app lock.
     */
    protected fun lockedHost(flags: FlagStore, screens: Module.() -> Unit, scoped: ScopeDSL.() -> Unit): MainActivity {
        // Must run before buildActivity, so the androidx.startup initializers have run when the
        // host starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.minolia.douughapp.androidx-startup")
        val hostLogger = CompositeLogger()
        val prefs = app.getSharedPreferences("session", 0)
        // The same "session" file serves as both preference arguments. Resetting the attempts
        // first keeps failed unlock attempts already stored in that file from carrying into the
        // test.
        val lock = SharedPrefsAppLockStore(clock, prefs, prefs).also { it.resetAttempts() }
        // Uses the global context, which stopStandIn stops. A second startKoin in the same test
        // would fail, because a global context would already exist.
        startKoin {
            modules(module {
                single { app }
                single { sessions }
                single<Clock> { clock }
                single<Logger> { hostLogger }
                single<Logger2> { hostLogger }
                single<Logger4> { hostLogger }
                single { BranchLogger(app) }
                single { urls }
                single { SardineFraudDetector(app, sessions, UuidGenerator(), get(), { flags }) }
                viewModel { p -> FundAccountViewModelDefinition.INSTANCE.invoke(this, p) as FundAccountViewModel }
                viewModel { p -> AppCoordinatorDefinition.INSTANCE.invoke(this, p) as AppCoordinator }
                viewModel { p -> GoogleWalletTokenizationViewModelDefinition.INSTANCE.invoke(this, p) as GoogleWalletTokenizationViewModel }
                viewModel { p -> AppLockChallengeViewModelDefinition.INSTANCE.invoke(this, p) as AppLockChallengeViewModel }
                // The area's view model definitions join the host's definitions in the same
                // module.
                screens()
                // The caller's scoped additions are applied last, after the image loader,
                // currencies, app lock, biometrics and preferences.
                scope(TypeQualifier(SessionManager::class)) {
                    scoped { coil.ImageLoader(app) }
                    scoped<CurrencyRepository> { currencies }
                    scoped<AppLockManager> { lock }
                    scoped { BiometricManager(app, prefs) }
                    scoped { prefs }
                    scoped()
                }
            })
        }
        // The session starts before the activity is built, so the host finds a locked user when it
        // is created. The user's verification flags are all true and the activation step is
        // FINISHED.
        sessions.startSession(LockedUserState(UserSession(ApprovedSignUp(
            "u1", StubServer.DEFAULT_EMAIL, "", UserVerification(true, true, true, true, true, true), true,
            CompleteUserProfile(null, null, null, null, null, null), ProgressState(0, 0, true, true, true), null, emptyList(),
            null, ProvidedStatus.PROVIDED, null, false, AgreementState.UserAgreements(null, null, null, null), true,
        ), ActivationStep.FINISHED, true)))
        // setup() brings the activity to resumed before returning; callers drive navigation from
        // there.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }
}
