package app.sdk

import com.minolia.api.contacts.json.ContactNumbersBody
import com.minolia.api.contacts.json.ContactRequestBody
import com.minolia.api.login.json.LoginRequestBody
import com.minolia.api.login.json.RefreshTokenBody
import com.minolia.stubserver.StubServer
import java.time.Clock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ApiServiceTest : StandInTest() {
    /** A service whose refused calls renew the tokens through the auth API, as the app's authenticator does. */
    private fun <T> refreshing(type: Class<T>, tokens: TokenInfo) = api(type, object : SyncManager {
        var current: TokenInfo? = tokens
        override fun getSnapshot() = current
        override suspend fun await(): TokenInfo? = current?.let {
            resourceFromResponse { api(AuthApi::class.java, null).refreshToken(RefreshTokenBody(it.refreshToken)) }
                .let { refreshed -> TokenInfo(refreshed.accessToken, it.refreshToken) }.also { t -> current = t }
        }
    })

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
        val read = asFlow { resourceFromResponse { contacts.getContacts(pageSize = 20) } }.toList()
        assertTrue(read.first() is Resource.Loading<*>)
        val listed = read.last().data!!.results!!.single { it.id == created.body.id }
        assertEquals("Ann", listed.name)
    }

    @Test
    fun errorsKeepStatusAndTheAppErrorBody() = runBlocking {
        val badLogin = login("wrong")
        assertFalse(badLogin.status.isSuccessful)
        val error = runCatching { resourceFromResponse { badLogin } }.exceptionOrNull() as ApiErrorException
        assertEquals(401, error.code)
        assertEquals(true, error.displayMessage?.isNotEmpty())
        assertEquals(401, api(ContactsApi::class.java, null).getContacts(pageSize = 5).status.code)
    }

    @Test
    fun payRequestIsReadThroughTransferRepositoryAndCached() = runBlocking {
        val aud = Currency.fromCode("AUD")
        val session = login().body.also { sessions.setRegion(it.region) }
        val currencies = CurrencyRepositoryImpl(sessions)
        assertEquals(aud, currencies.observeCurrency().first())
        val repository = TransferRepository(api(TransferApi::class.java, TokenInfo(session.accessToken, session.refreshToken)),
            ClockedReader(Clock.systemUTC()), currencies)
        val id = server.payRequestIds().single()
        val read = repository.requestCardSession(CachePolicy.CACHE_IF_PRESENT, id).first { it !is Resource.Loading<*> } as Resource.Success<*>
        val transfer = read.data as MinoliaPayTransfer
        assertEquals(id, transfer.id)
        assertEquals("Gadget Store", transfer.merchant.name)
        assertEquals(CurrencyAmount(aud, 129.99), transfer.amount)
        assertEquals(transfer, (repository.requestCardSession(CachePolicy.CACHE_ONLY, id).first() as Resource.Success<*>).data)
    }

    @Test
    fun payeeSavedThroughContactsRepositoryIsListedUntilDeleted() = runBlocking {
        val repository = ContactsRepositoryImpl(api(ContactsApi::class.java, login().body.let { TokenInfo(it.accessToken, it.refreshToken) }),
            ChannelConfig(Clock.systemUTC()))
        val created = repository.fetchPaymentOptions(true, false, "Ann", "062000", "12345678")
            .first { it !is Resource.Loading<*> }.let { (it as Resource.Success<*>).data as BankContact }
        assertEquals("062 - 000", created.formatBsb())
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
        assertEquals(3, statements.size)
        assertEquals(java.time.YearMonth.now(java.time.ZoneOffset.UTC).minusMonths(1).atDay(1), latest.startDate)
        val url = (repository.observeQuote(latest.id).first { it !is Resource.Loading<*> } as Resource.Success<*>).data as String
        assertTrue(url.endsWith("/bank_statement/${latest.id}.pdf"))
        assertEquals(statements, (repository.fetchQuotes(AccountId(spending.id), CachePolicy.CACHE_ONLY).first() as Resource.Success<*>).data)
    }

    @Test
    fun staleAccessTokenIsRefreshedByTheAuthenticator() = runBlocking {
        val contacts = refreshing(ContactsApi::class.java, TokenInfo("stale", login().body.refreshToken))
        assertEquals(200, contacts.getContacts(pageSize = 5).status.code)
    }
}
