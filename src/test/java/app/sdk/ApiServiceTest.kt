package app.sdk

import com.minolia.api.contacts.json.ContactNumbersBody
import com.minolia.api.contacts.json.ContactRequestBody
import com.minolia.api.login.json.LoginRequestBody
import com.minolia.api.login.json.RefreshTokenBody
import com.minolia.stubserver.StubServer
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiServiceTest {
    private val server = StubServer.start(0)
    private val moshi = Moshi.Builder().build()

    @After
    fun stop() = server.stop()

    // Built like UserApiServiceDefinition and HttpClientFactory: base URL from ApiUrlProvider, the
    // app's token authenticator, call adapter and Moshi.
    private fun <T> api(type: Class<T>, tokens: TokenInfo? = null): T {
        val auth = OkHttpAuthenticator(object : SyncManager {
            var current = tokens
            override fun getSnapshot() = current
            override suspend fun await(): TokenInfo? = current?.let {
                resourceFromResponse { api(AuthApi::class.java).refreshToken(RefreshTokenBody(it.refreshToken)) }
                    .let { refreshed -> TokenInfo(refreshed.accessToken, it.refreshToken) }.also { t -> current = t }
            }
        })
        val client = OkHttpClient.Builder().authenticator(auth).addInterceptor(auth).build()
        return Retrofit.Builder().baseUrl(ApiUrlProvider(server.baseUrl()).getBaseUrl(null)).client(client)
            .addCallAdapterFactory(AppCallAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build().create(type)
    }

    private fun login(password: String = StubServer.DEFAULT_PASSWORD) = runBlocking {
        api(AuthApi::class.java).login(LoginRequestBody(StubServer.DEFAULT_EMAIL, password))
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
        assertEquals(401, api(ContactsApi::class.java).getContacts(pageSize = 5).status.code)
    }

    @Test
    fun staleAccessTokenIsRefreshedByTheAuthenticator() = runBlocking {
        val contacts = api(ContactsApi::class.java, TokenInfo("stale", login().body.refreshToken))
        assertEquals(200, contacts.getContacts(pageSize = 5).status.code)
    }
}
