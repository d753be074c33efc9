/*
 * Checks that, with a freshly initialised LDClient holding no flag values, LaunchDarklyConfigStore
 * reports no entries and empty results, while LdClientWrapper falls back to the app's defaults:
 * theming on, insights off.
 */
package app.sdk

import android.app.Application
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlagReadTest {
    @Test
    fun withNoFlagValueTheStoresAnswerTheAppsDefaults() = runBlocking {
        val config = LDConfig.Builder().mobileKey("test").build()
        // LDClient.init must run before the LDClient.get() calls below, which both the store and
        // the wrapper depend on.
        LDClient.init(RuntimeEnvironment.getApplication(), config, LDContext.create("logged-out-user"))
        val store = LaunchDarklyConfigStore(LDClient.get())
        val key = FeaturedEtfUrls.PORTFOLIO_JAR_PROFILE_CREATION_POLL_ATTEMPTS
        // A count of 0 and empty names, extras and emitted map show that no flag data reached the
        // store.
        assertEquals(0, store.count)
        assertTrue(store.getNames(key)!!.isEmpty())
        assertTrue(store.getExtras(key)!!.isEmpty())
        assertEquals(emptyMap<String, String>(), store.getValue(key).first())
        val flags: FlagStore = LdClientWrapper(LDClient.get())
        assertTrue(flags.isFlagEnabled(FeatureFlag.IS_THEMING_ENABLED))
        assertFalse(flags.isFlagEnabled(FeatureFlag.IS_INSIGHTS_ENABLED))
    }
}
