/*
 * Runs the app's API services and repositories against a stub server over HTTP. Most tests log in
 * through AuthApi, build a service with the returned tokens and then check a repository read, its
 * Resource emissions and a second read from cache. Reads skip Resource.Loading by taking the first
 * other emission. The last test builds the full token path with Koin and changes the server's
 * token lifetime and user state to drive a refresh, a refused retry and a logout.
 */
package app.sdk

import com.minolia.api.contacts.json.ContactNumbersBody
import com.minolia.api.contacts.json.ContactRequestBody
import com.minolia.api.login.json.LoginRequestBody
import com.minolia.stubserver.StubServer
import java.time.Clock
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiServiceTest : StandInTest() {
    /**
     * Returns the raw response. A wrong password gives an unsuccessful status instead of throwing,
     * which the error test relies on.
     */
    private fun login(password: String = StubServer.DEFAULT_PASSWORD) = runBlocking {
        api(AuthApi::class.java, null).login(LoginRequestBody(StubServer.DEFAULT_EMAIL, password))
    }

    @Test
    fun createdContactIsListedAfterLogin() = runBlocking {
        val contacts = api(ContactsApi::class.java, login().body.let { TokenInfo(it.accessToken, it.refreshToken) })
        val body = ContactRequestBody("Ann", "bank", listOf(
            ContactRequestBody.ContactDetails(false, ContactNumbersBody("bsb", "062000", "12345678"))))
        val created = contacts.createContact(body)
        assertEquals(201, created.status.code)
        // The flow emits Loading first; its last emission carries the page, and single matches the
        // created id so other contacts on the server don't matter.
        val read = asFlow { resourceFromResponse { contacts.getContacts(pageSize = 20) } }.toList()
        assertTrue(read.first() is Resource.Loading<*>)
        val listed = read.last().data!!.results!!.single { it.id == created.body.id }
        assertEquals("Ann", listed.name)
    }

    @Test
    fun errorsKeepStatusAndTheAppErrorBody() = runBlocking {
        val badLogin = login("wrong")
        assertFalse(badLogin.status.isSuccessful)
        // resourceFromResponse throws ApiErrorException for an unsuccessful response, carrying the
        // HTTP status and the display message read from the error body.
        val error = runCatching { resourceFromResponse { badLogin } }.exceptionOrNull() as ApiErrorException
        assertEquals(401, error.code)
        assertEquals(true, error.displayMessage?.isNotEmpty())
        // Without tokens a protected call still returns its 401 as a status instead of throwing.
        assertEquals(401, api(ContactsApi::class.java, null).getContacts(pageSize = 5).status.code)
    }

    @Test
    fun payRequestIsReadThroughTransferRepositoryAndCached() = runBlocking {
        val aud = Currency.fromCode("AUD")
        // The region is set from the login response before the currency repository is built, so
        // its currency comes out as AUD.
        val session = login().body.also { sessions.setRegion(it.region) }
        val currencies = CurrencyRepositoryImpl(sessions)
        assertEquals(aud, currencies.observeCurrency().first())
        val repository = TransferRepository(api(TransferApi::class.java, TokenInfo(session.accessToken, session.refreshToken)),
            MinoliaPayTransferCache(Clock.systemUTC()), currencies)
        // single fails unless the server holds exactly one pay request.
        val id = server.payRequestIds().single()
        val read = repository.requestCardSession(CachePolicy.CACHE_IF_PRESENT, id).first { it !is Resource.Loading<*> } as Resource.Success<*>
        val transfer = read.data as MinoliaPayTransfer
        assertEquals(id, transfer.id)
        assertEquals("Gadget Store", transfer.merchant.name)
        assertEquals(CurrencyAmount(aud, 129.99), transfer.amount)
        // The CACHE_ONLY read returns the same transfer, so the first read stored it.
        assertEquals(transfer, (repository.requestCardSession(CachePolicy.CACHE_ONLY, id).first() as Resource.Success<*>).data)
    }

    @Test
    fun payeeSavedThroughContactsRepositoryIsListedUntilDeleted() = runBlocking {
        val repository = ContactsRepositoryImpl(api(ContactsApi::class.java, login().body.let { TokenInfo(it.accessToken, it.refreshToken) }),
            ChannelConfig(Clock.systemUTC()))
        val created = repository.fetchPaymentOptions(true, false, "Ann", "062000", "12345678")
            .first { it !is Resource.Loading<*> }.let { (it as Resource.Success<*>).data as BankContact }
        // The six-digit BSB 062000 is split into two groups of three joined by " - ".
        assertEquals("062 - 000", created.formatBsb())
        // Each call reads the list again, so the check after the delete sees the list as the
        // repository then holds it.
        suspend fun listed() = repository.getContacts(CachePolicy.CACHE_IF_PRESENT).first { it !is Resource.Loading<*> }.data!!
        assertEquals(created, listed().single { it.contactId == created.contactId })
        assertTrue(repository.deleteContact(created.contactId).first { it !is Resource.Loading<*> } is Resource.Success<*>)
        assertTrue(listed().none { it.contactId == created.contactId })
    }

    @Test
    fun monthlyStatementsAreListedAndEachGivesItsPdfUrl() = runBlocking {
        val tokens = login().body.let { TokenInfo(it.accessToken, it.refreshToken) }
        val spending = api(AccountsApi::class.java, tokens).getAccounts(5, "banking", "active").body.results!!.single()
        val repository = BankStatementRepository(api(PdfApi::class.java, tokens), OneHourDurationProvider(Clock.systemUTC()))
        val statements = (repository.fetchQuotes(AccountId(spending.id), CachePolicy.CACHE_IF_PRESENT)
            .first { it !is Resource.Loading<*> } as Resource.Success<*>).data as List<*>
        val latest = statements.first() as BankStatement
        // The server lists three statements, the first starting on the first day of last month in
        // UTC.
        assertEquals(3, statements.size)
        assertEquals(java.time.YearMonth.now(java.time.ZoneOffset.UTC).minusMonths(1).atDay(1), latest.startDate)
        val url = (repository.observeQuote(latest.id).first { it !is Resource.Loading<*> } as Resource.Success<*>).data as String
        assertTrue(url.endsWith("/bank_statement/${latest.id}.pdf"))
        assertEquals(statements, (repository.fetchQuotes(AccountId(spending.id), CachePolicy.CACHE_ONLY).first() as Resource.Success<*>).data)
    }

    /**
     * The app's token path: AuthTokenManagerImpl behind HttpClientFactory's authenticator, and its AuthApi as
     * ApiServiceFactory builds it on that Retrofit. An expired access token is refreshed once and the call retried;
     * a refused refresh ends the session and clears the tokens.
     */
    @Test
    fun anExpiredTokenIsRefreshedOnceAndARefusedRefreshEndsTheSession() = runBlocking<Unit> { withTimeout(30_000) {
        // Koin starts empty because the token manager reaches AuthApi only through a lazy lookup,
        // so the module can be loaded after the manager and the Retrofit instance are built.
        val koin = startKoin { }.koin
        val prefs = app.getSharedPreferences("tokens", 0)
        val manager = AuthTokenManagerImpl(lazy { koin.get<AuthApi>() }, prefs, prefs, sessions, QuietLogger)
        val retrofit = Retrofit.Builder().baseUrl(urls.getBaseUrl(null)).client(HttpClientFactory.createHttpClient(app, clientCacheId(), urls, logger, manager, detector()))
            .addCallAdapterFactory(AppCallAdapterFactory()).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        koin.loadModules(listOf(module { single { retrofit }; single { ApiServiceFactory.INSTANCE(this, it) as AuthApi }; single<AuthTokenManager> { manager } }))
        val contacts = retrofit.create(ContactsApi::class.java)
        val state = server.state()
        // A zero lifetime makes the tokens from this login expired as soon as they are issued.
        state.accessTokenLifetime = Duration.ZERO
        val expired = manager.login(StubServer.DEFAULT_EMAIL, Password(StubServer.DEFAULT_PASSWORD))
        sessions.startSession(object : AccountStore() {}, "user-1")

        // Tokens issued from here last an hour, so the 200 shows that the authenticator refreshed
        // the token and retried the call.
        state.accessTokenLifetime = Duration.ofHours(1)
        assertEquals(200, contacts.getContacts(pageSize = 5).status.code)
        val refreshed = manager.getTokens()!!
        assertNotEquals(expired.accessToken, refreshed.accessToken)

        // A refreshed token refused again isn't refreshed again: the call gets its 401, the session stays.
        state.accessTokenLifetime = Duration.ZERO
        manager.saveTokens(TokenInfo("expired", refreshed.refreshToken))
        assertEquals(401, contacts.getContacts(pageSize = 5).status.code)
        // The access token is no longer the saved one, so the single refresh did run before the
        // retry was refused.
        assertNotEquals("expired", manager.getTokens()!!.accessToken)

        // The state is changed under its own lock; with the user disabled the server refuses the
        // refresh.
        synchronized(state) { state.t("users").values.first { it["email"] == StubServer.DEFAULT_EMAIL }["enabled"] = false }
        assertEquals(401, contacts.getContacts(pageSize = 5).status.code)
        // A refused refresh leaves the logged-out state, no tokens and no encrypted refresh token
        // in the preferences.
        assertSame(LoggedOutState.INSTANCE, sessions.currentSession())
        assertNull(manager.getTokens())
        assertNull(prefs.getString("encrypted_refresh_token", null))
    } }
}
