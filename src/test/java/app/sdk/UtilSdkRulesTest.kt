/*
 * Runs under Robolectric to check rules that need the platform: the fraud detector's flag gate and
 * its loading-then-answer flow, the browser link span, and the limit on screen parameters. The
 * detector gets an in-test flag store that answers every flag with one boolean, so each test picks
 * the detector's path by that value alone.
 */
package app.sdk

import android.app.Application
import android.content.Intent
import android.text.Spanned
import androidx.test.core.app.ApplicationProvider
import com.minolia.douughapp.fraud.SardineFraudDetector
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UtilSdkRulesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun detector(sardineOn: Boolean): SardineFraudDetector {
        val flags = object : FlagStore {
            override fun isFlagEnabled(flag: FeatureFlag) = sardineOn
            override fun close() {}
        }
        return SardineFraudDetector(app, SessionManager(), UuidGenerator(), ApiUrlProvider("http://127.0.0.1:1"), { flags })
    }

    @Test
    fun fraudCheckIsSkippedWithOneSuccessWhenSardineIsOff() = runBlocking {
        // With the flag off, the flow emits one Success with null data and then completes, so
        // toList can return.
        assertEquals(listOf(Resource.Success(null)), detector(false).submitDataAndWait().toList())
    }

    @Test
    fun fraudCheckShowsLoadingBeforeTheSdkAnswer() = runBlocking {
        // take(2) cancels collection after the loading state and the first answer, so the test
        // never waits for a later emission.
        val states = detector(true).submitDataAndWait().take(2).toList()
        assertTrue(states[0] is Resource.Loading)
        assertTrue(states[1] is Resource.Success && states[1].data != null)
    }

    @Test
    fun linkTextOpensTheBrowserTaggedWithTheApp() {
        val text = browserLinkText(app, "Terms", "https://fintech.example/t")
        val span = text.getSpans(0, text.length, ClickableIntentSpan::class.java).single()
        // Exclusive-exclusive flags keep text inserted at either end of the span outside the link.
        assertEquals(Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, text.getSpanFlags(span))
        assertEquals(Intent.ACTION_VIEW, span.intent.action)
        assertEquals("https://fintech.example/t", span.intent.dataString)
        // This browser extra carries the app's package name, which the browser uses to tell which
        // app opened the link.
        assertEquals(app.packageName, span.intent.getStringExtra("com.android.browser.application_id"))
    }

    @Test(expected = SdkException3::class)
    fun screenParametersTakeAtMostFiveValues() {
        // Parameters are read back by index and cast to the requested type.
        assertEquals(true, SdkUtils.createDefinitionParameters(true, "a").get<Boolean>(0))
        // Six values are over the five-value limit, so this call must throw SdkException3 for the
        // test to pass.
        SdkUtils.createDefinitionParameters(1, 2, 3, 4, 5, 6)
    }
}
