package app.sdk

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
    private val server = StubServer.start(0)
    private val app = RuntimeEnvironment.getApplication()
    private var tokens: TokenInfo? = null

    @After
    fun stop() {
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
            single<Logger4> {
                object : Logger4 {
                    override fun logEvent(event: Event) {}
                    override fun accepts(event: Event) = false
                    override fun setUserPropertyValue(value: Any?, key: String?) {}
                }
            }
            single<SyncManager> {
                object : SyncManager {
                    override fun getSnapshot() = tokens
                    override suspend fun await(): TokenInfo? = null
                }
            }
            single {
                LDClient.init(app, LDConfig.Builder().mobileKey("test").build(), LDContext.create("user"))
                SardineFraudDetector(app, get(), UuidGenerator(), get()) { LdClientWrapper(LDClient.get()) }
            }
            factory<String>(HttpClientFactory.getBaseUrlKey(), ApiServiceFactoryDefinition)
            single<OkHttpClient>(null, false, FraudDetectorDefinition)
            single<Retrofit>(null, false, RetrofitBuilderFactory)
            single<AccountsApi>(null, false, AccountsApiDefinition)
            single<PdfApi>(null, false, PdfApiDefinition)
            single<OneHourDurationProvider>(null, false, OneHourDurationProviderDefinition)
            single<QuoteRepository>(null, false, QuoteRepositoryDefinition)
            single<SharedPreferences> { app.getSharedPreferences("session", Context.MODE_PRIVATE) }
            single<FirebaseMessaging> {
                FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
                FirebaseMessaging.getInstance()
            }
            single<PushChannel>(null, false, PushChannelDefinition)
            single<DeviceRepositoryImpl>(null, false, DevicesApiDefinition)
            single<DeviceRegistrationManager>(null, false, DeviceRegistrationManagerFactory)
        })
    }.koin

    private suspend fun logIn() {
        val login = koin.get<Retrofit>().create(AuthApi::class.java).login(LoginRequestBody(StubServer.DEFAULT_EMAIL, StubServer.DEFAULT_PASSWORD)).body
        tokens = TokenInfo(login.accessToken, login.refreshToken)
    }

    @Test
    fun statementsRepositoryResolvedFromTheModuleListsTheSpendingAccountsStatements() = runBlocking {
        logIn()
        val spending = koin.get<AccountsApi>().getAccounts(5, "banking", "active").body.results!!.single()
        val statements = koin.get<QuoteRepository>().fetchQuotes(AccountId(spending.id), CachePolicy.NETWORK_ONLY)
            .first { it !is Resource.Loading<*> } as Resource.Success<*>
        assertEquals(3, (statements.data as List<*>).size)
    }

    @Test
    fun aNewPushTokenCountsAsRegisteredOnlyOnceTheApiTookIt() = runBlocking {
        val registration = koin.get<DeviceRegistrationManager>()
        val preferences = koin.get<SharedPreferences>()
        PushTokenRegistrationLambda(registration, "fcm-token-1")()
        assertNull(preferences.getString("last_registered_push_token", null))
        logIn()
        PushTokenRegistrationLambda(registration, "fcm-token-1")()
        assertEquals("fcm-token-1", preferences.getString("last_registered_push_token", null))
    }
}
