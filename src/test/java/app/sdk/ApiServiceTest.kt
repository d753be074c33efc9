package app.sdk

import com.minolia.api.error.json.ApiErrorJson
import com.sun.net.httpserver.HttpServer
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.InetSocketAddress

class ApiServiceTest {
    private lateinit var server: HttpServer
    private var status = 200
    private var answer = ""
    private var path = ""

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            path = exchange.requestURI.toString()
            val bytes = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    // Built like UserApiServiceDefinition: base URL from ApiUrlProvider, the app's call adapter, Moshi.
    private fun contactsApi(moshi: Moshi): ContactsApi {
        val urls = ApiUrlProvider("http://127.0.0.1:${server.address.port}/")
        return Retrofit.Builder().baseUrl(urls.getBaseUrl(null)).client(OkHttpClient())
            .addCallAdapterFactory(AppCallAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build().create(ContactsApi::class.java)
    }

    @Test
    fun successIsParsedByTheAppAdapters() = runBlocking {
        answer = """{"next":null,"previous":null,"results":[{"id":7,"name":"Ann","type":"bank","contact_details":[]}]}"""
        val response = contactsApi(Moshi.Builder().build()).getContacts(pageSize = 5)
        assertEquals("/v1/contacts/?page_size=5", path)
        assertEquals(200, response.status.code)
        val contact = response.body.results!!.single()
        assertEquals(7L, contact.id)
        assertEquals("Ann", contact.name)
    }

    @Test
    fun errorKeepsStatusAndErrorBody() = runBlocking {
        status = 400
        answer = """{"errors":[{"code":"invalid","display_message":"Name is required"}]}"""
        val moshi = Moshi.Builder().build()
        val response = contactsApi(moshi).getContacts(pageSize = 5)
        assertFalse(response.status.isSuccessful)
        assertEquals(400, response.status.code)
        val error = moshi.adapter(ApiErrorJson::class.java).fromJson(response.errorBody.source())!!
        assertEquals("Name is required", error.errors.single().message)
    }
}
