/*
 * Resolves the app's network, forex, user-defaults, device-registration and push definitions
 * together in one Koin graph against a local StubServer, then drives each one through a real HTTP
 * exchange or a Robolectric service. Each test instance starts its own server and Koin context in
 * property initializers, and the @After method stops both, so no graph or server carries over into
 * the next test. Tests that need authenticated calls first call logIn, which fills the shared
 * tokens field that the SyncManager binding hands out; until then every snapshot is null.
 */
package app.sdk

import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.minolia.douughapp.logging.CompositeLogger
import com.minolia.douughapp.notifications.service.MinoliaFirebaseMessagingService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import com.minolia.api.login.json.LoginRequestBody
import com.minolia.douughapp.fraud.SardineFraudDetector
import com.minolia.douughapp.logging.Event
import com.minolia.stubserver.StubServer
import com.squareup.moshi.Moshi
import java.time.Clock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** The modules' network and device definitions (AppModule2's and ServicesModule's entries) resolved together on the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiModulesTest {
    /**
     * Its baseUrl() feeds ApiUrlProvider below, so every API definition in the graph sends its
     * requests to this server.
     */
    private val server = StubServer.start(0)
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read by the SyncManager binding through getSnapshot. It stays null until logIn succeeds,
     * which lets the push test check behaviour with no session.
     */
    private var tokens: TokenInfo? = null

    @After
    fun stop() {
        // Koin's global context must be stopped, or the next test's startKoin in its property
        // initializer would fail because a context is already running.
        stopKoin()
        server.stop()
    }

    // What AppModule2 takes from the other modules (not built yet) is given here; the rest are its own lines.
    private val koin = startKoin {
        modules(module {
            single<Context> { app }
            single { SessionManager() }
            single { ApiUrlProvider(server.baseUrl()) }
            single<Clock> { Clock.systemUTC() }
            single<Moshi> { Moshi.Builder().add(CurrencyAmountAdapterFactory()).build() }
            // A Logger4 that accepts no event and ignores every call, so logging done by resolved
            // definitions has no effect.
            single<Logger4> {
                object : Logger4 {
                    override fun logEvent(event: Event) {}
                    override fun accepts(event: Event) = false
                    override fun setUserPropertyValue(value: Any?, key: String?) {}
                }
            }
            single<SyncManager> {
                object : SyncManager {
                    /**
                     * Reads the field at call time, so it reflects the latest logIn; await always
                     * yields null.
                     */
                    override fun getSnapshot() = tokens
                    override suspend fun await(): TokenInfo? = null
                }
            }
            single {
                // LDClient.init has to run first, because the lambda below calls LDClient.get(),
                // which fails on an uninitialised client; that get is deferred until
                // SardineFraudDetector invokes the lambda.
                LDClient.init(app, LDConfig.Builder().mobileKey("test").build(), LDContext.create("user"))
                SardineFraudDetector(app, get(), UuidGenerator(), get()) { LdClientWrapper(LDClient.get()) }
            }
            // A factory under the qualifier from HttpClientFactory.getBaseUrlKey(), so the String
            // is built anew on each lookup rather than kept.
            factory<String>(HttpClientFactory.getBaseUrlKey(), BaseUrlDefinition)
            // The positional arguments are the qualifier (none) and createdAtStart (false), so
            // each of these singletons is built lazily on its first get, using the named
            // definition object as its builder.
            single<OkHttpClient>(null, false, OkHttpClientDefinition)
            single<Retrofit>(null, false, RetrofitBuilderFactory)
            single<AccountsApi>(null, false, AccountsApiDefinition)
            single<PdfApi>(null, false, PdfApiDefinition)
            single<OneHourDurationProvider>(null, false, OneHourDurationProviderDefinition)
            single<QuoteRepository>(null, false, QuoteRepositoryDefinition)
            // The "session" preferences file; the push test reads last_registered_push_token from
            // it.
            single<SharedPreferences> { app.getSharedPreferences("session", Context.MODE_PRIVATE) }
            single<FirebaseMessaging> {
                // The order matters: the exception handler is installed and a default FirebaseApp
                // is initialised with minimal options before FirebaseMessaging.getInstance(),
                // which needs that default app.
                com.minolia.douughapp.start.StartApp.installRuntimeExceptionHandler()
                FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
                FirebaseMessaging.getInstance()
            }
            single<PushChannel>(null, false, PushChannelDefinition)
            single<DeviceRepositoryImpl>(null, false, DevicesApiDefinition)
            single<DeviceRegistrationManager>(null, false, DeviceRegistrationManagerFactory)
            single<ForexApi>(null, false, ExchangeApiDefinition)
            single<RemoteStore>(null, false, RemoteStoreDefinition)
            single<TradingJarCache>(null, false, TradingJarCacheDefinition)
            single<AnimationFactory>(null, false, SyncRepositoryFactory)
            single<UserDefaultsService>(null, false, UserDefaultsServiceFactory)
            single { UserDefaultsCache(get()) }
            single<UserDefaultsRepository>(null, false, PairServiceFactory)
        })
    }.koin

    private suspend fun logIn() {
        // Uses the graph's own Retrofit, so the login goes to the same stub server with the
        // server's default credentials.
        val login = koin.get<Retrofit>().create(AuthApi::class.java).login(LoginRequestBody(StubServer.DEFAULT_EMAIL, StubServer.DEFAULT_PASSWORD)).body
        // Both tokens are stored where the SyncManager binding picks them up for later calls.
        tokens = TokenInfo(login.accessToken, login.refreshToken)
    }

    @Test
    fun statementsRepositoryResolvedFromTheModuleListsTheSpendingAccountsStatements() = runBlocking {
        logIn()
        // single() fails unless the response holds exactly one account, and !! fails when results
        // is null.
        val spending = koin.get<AccountsApi>().getAccounts(5, "banking", "active").body.results!!.single()
        val statements = koin.get<QuoteRepository>().fetchQuotes(AccountId(spending.id), CachePolicy.NETWORK_ONLY)
            .first { it !is Resource.Loading<*> } as Resource.Success<*>
        assertEquals(3, (statements.data as List<*>).size)
    }

    @Test
    fun fxRepositoryGivesTheRateKeptForTheSessionAndQuotesAnAmount() = runBlocking {
        logIn()
        val forex = koin.get<AnimationFactory>()
        // READ_THROUGH fetches the rate and keeps it; the expected value is 1/1.52 ≈ 0.6579.
        val rate = forex.createColorAnimation(Currencies.AUD, Currencies.USD, CachePolicy.READ_THROUGH).first { it is Resource.Success }.data!!
        assertEquals(1 / 1.52f, rate, 0.0001f)
        // The rate read is kept: a cache-only read gives it without the API.
        assertEquals(rate, forex.createColorAnimation(Currencies.AUD, Currencies.USD, CachePolicy.CACHE_ONLY).first().data)
        // 152 AUD at a rate of 1/1.52 gives exactly 100 USD, which the assertion below checks.
        val quote = forex.createTextStyle(CurrencyAmount(Currencies.AUD, 152.0), Currencies.AUD, Currencies.USD, true, false)
            .first { it !is Resource.Loading<*> }.let { (it as Resource<*>).data as ForexQuote }
        // compareTo is used instead of equals, so 100 and 100.00 both pass regardless of scale.
        assertEquals(0, java.math.BigDecimal("100").compareTo(quote.destination.amount))
    }

    @Test
    fun userDefaultIsTheTypeAloneUntilSavedThenTheSavedEntity() = runBlocking {
        logIn()
        val defaults = koin.get<UserDefaultsRepository>()
        // Before any save, the value for type 2 carries no entityId.
        assertNull(defaults.getValue(2, CachePolicy.NETWORK_ONLY).first { it !is Resource.Loading<*> }.data!!.entityId)
        // Waiting for the first non-Loading emission ensures the save has finished before the
        // reads below.
        defaults.setValue(2, 3, "etf-1").first { it !is Resource.Loading<*> }
        // The saved choice is read back from the cache, and from the API.
        val cached = defaults.getValue(2, CachePolicy.CACHE_IF_PRESENT).first().data!!
        val fetched = defaults.getValue(2, CachePolicy.NETWORK_ONLY).first { it !is Resource.Loading<*> }.data!!
        // Per this expectation, type 2 maps to FEATURED_ETF_CHOICE and 3 to INSTRUMENT.
        assertEquals(UserDefaultsEntity(UserDefaultsType.FEATURED_ETF_CHOICE, EntityType.INSTRUMENT, "etf-1"), cached)
        assertEquals(cached, fetched)
    }

    @Test
    fun aNewPushTokenCountsAsRegisteredOnlyOnceTheApiTookIt() = runBlocking {
        val registration = koin.get<DeviceRegistrationManager>()
        val preferences = koin.get<SharedPreferences>()
        // Called before logIn, so the assertion below shows no token is recorded while there is no
        // session.
        PushTokenRegistrationLambda(registration, "fcm-token-1")()
        assertNull(preferences.getString("last_registered_push_token", null))
        logIn()
        PushTokenRegistrationLambda(registration, "fcm-token-1")()
        assertEquals("fcm-token-1", preferences.getString("last_registered_push_token", null))
    }

    @Test
    fun aPushWithMessageTextIsShownAsTheAppsNotification() {
        // The messaging service needs a Logger2 and a UserIdentityManager scoped to
        // SessionManager, which the base module lacks; loadModules adds them to the running
        // context.
        koin.loadModules(listOf(module {
            single<Logger2> { CompositeLogger() }
            scope<SessionManager> { scoped { UserIdentityManager(app, null, LdClientWrapper(LDClient.init(app, LDConfig.Builder().mobileKey("test").build(), LDContext.create("user")).get()), get(), get(), null, null) } }
        }))
        // Building through Robolectric runs the service's onCreate before the message is
        // delivered.
        val service = Robolectric.buildService(MinoliaFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("device@fcm").addData("title", "Salary in").addData("message", "Your pay arrived").build())
        // single() requires that exactly one notification was posted.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Salary in", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your pay arrived", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
