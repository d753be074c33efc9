package app.sdk

import com.minolia.api.contacts.json.ContactNumbersBody
import com.minolia.api.contacts.json.ContactRequestBody
import com.minolia.api.error.json.ApiErrorJson
import com.minolia.api.login.json.LoginRequestBody
import com.minolia.stubserver.StubServer
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiServiceTest {
    private val server = StubServer.start(0)
    private val moshi = Moshi.Builder().build()

    @After
    fun stop() = server.stop()

    // Built like UserApiServiceDefinition: base URL from ApiUrlProvider, the app's call adapter, Moshi.
    private fun <T> api(type: Class<T>, token: String? = null): T {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            if (token != null) request.header("Authorization", "Bearer $token")
            chain.proceed(request.build())
        }.build()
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
        val contacts = api(ContactsApi::class.java, login().body.accessToken)
        val body = ContactRequestBody("Ann", "bank", listOf(
            ContactRequestBody.ContactDetails(false, ContactNumbersBody("bsb", "062000", "12345678"))))
        val created = contacts.createContact(body)
        assertEquals(201, created.status.code)
        val listed = contacts.getContacts(pageSize = 20).body.results!!.single { it.id == created.body.id }
        assertEquals("Ann", listed.name)
    }

    @Test
    fun errorsKeepStatusAndTheAppErrorBody() = runBlocking {
        val badLogin = login("wrong")
        assertFalse(badLogin.status.isSuccessful)
        val error = moshi.adapter(ApiErrorJson::class.java).fromJson(badLogin.errorBody.source())!!
        assertEquals(true, error.errors.single().message?.isNotEmpty())
        assertEquals(401, api(ContactsApi::class.java).getContacts(pageSize = 5).status.code)
    }
}
