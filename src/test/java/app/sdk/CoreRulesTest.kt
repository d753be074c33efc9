/*
 * Checks core mapping, text, resource, storage and flow rules under Robolectric, each test
 * building its own inputs and calling one mapper, helper, store, collector or view model directly.
 * The only shared fixtures are the application context and two builders: aud wraps a double as an
 * AUD amount body, and order builds an order response for a fixed asset from a side, type, status,
 * unit and optional amount. The tests do not depend on each other's order. The app-lock test
 * writes to real Robolectric shared preferences, and its Koin container comes from
 * koinApplication, so no global Koin context is started or needs stopping.
 */
package app.sdk

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.text.Spanned
import android.text.style.BulletSpan
import androidx.test.core.app.ApplicationProvider
import coil.ImageLoader
import com.minolia.api.common.json.CurrencyAmountBody
import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.stocks.json.FeaturedEtfResponse
import com.minolia.api.stocks.json.InstrumentDetailsResponse
import com.minolia.api.stocks.json.InstrumentSustainabilityResponse
import com.minolia.api.stocks.json.OrderRequestBody
import com.minolia.api.stocks.json.OrderResponse
import com.minolia.douughapp.logging.Event
import java.math.BigDecimal
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A plain Application is used so that resources, shared preferences and the main looper are
 * available without running the app's own startup code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreRulesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Builds the API amount body in AUD; the third argument is passed through unchanged.
     */
    private fun aud(value: Double) = CurrencyAmountBody(value, "AUD", "currency")

    /**
     * The id is built from side and type, so a market buy becomes "o-buy-market". Both timestamps
     * are equal, the asset is always VAS, and the trailing fields are null.
     */
    private fun order(side: String, type: String, status: String, unit: String, value: CurrencyAmountBody?) =
        OrderResponse("o-$side-$type", type, side, status, "2024-03-01T10:00:00", "2024-03-01T10:00:00", unit,
            OrderRequestBody.Asset("VAS", "stock"), value, null, null, null)

    @Test
    fun ordersMapSideTypeAndStatusKeepMissingAmountsNullAndRejectUnknownValues() {
        // VAS is the only instrument the mapper knows, and both orders are for VAS, so the mapper
        // should attach this summary to them.
        val vas = FeaturedEtfSummary("i1", "VAS", "Vanguard", "VAS", "", emptyList(), 2, "VAS", "active", "etf", "AU", Currencies.AUD)
        val mapper = OrderResponseMapper(listOf(vas))
        // invoke returns a general type, so the result is cast to the order list.
        @Suppress("UNCHECKED_CAST")
        val orders = mapper.invoke(PaginatedResponse(null, null, listOf(
            order("buy", "market", "partial_fill", "value", aud(250.0)),
            order("sell", "limit", "pending_cancel", "quantity", null)))) as List<OrderEntity>
        // Side and type together select one OrderType: buy with market gives MARKET_BUY, and sell
        // with limit gives LIMIT_SELL.
        assertEquals(listOf(OrderType.MARKET_BUY, OrderType.LIMIT_SELL), orders.map { it.orderType })
        assertEquals(listOf(OrderEntity.Status.PARTIAL_FILL, OrderEntity.Status.PENDING_CANCEL), orders.map { it.status })
        assertEquals(listOf(OrderEntity.QuantityUnit.VALUE, OrderEntity.QuantityUnit.QUANTITY), orders.map { it.quantityType })
        // An amount body becomes a CurrencyAmount in its currency. A missing body stays null
        // rather than becoming zero.
        assertEquals(CurrencyAmount(Currencies.AUD, 250.0), orders[0].amount)
        assertEquals(vas, orders[1].summary)
        assertNull(orders[1].amount)
        assertNull(orders[1].expiration)
        // A response with a null result list maps to an empty list, not to a failure.
        assertEquals(emptyList<OrderEntity>(), mapper.invoke(PaginatedResponse<OrderResponse>(null, null, null)))
        // The status "expired" is not one the mapper knows, so it throws IllegalStateException
        // instead of skipping the order. runCatching captures the exception so the test can check
        // its type.
        val unknown = runCatching { mapper.invoke(PaginatedResponse(null, null, listOf(order("buy", "market", "expired", "value", null)))) }
        assertTrue(unknown.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun instrumentDetailsTakeOnlyKnownRecommendationsAndOptionalSustainability() {
        // Only the open price and one count are set in the fundamentals. The recommendation is
        // wrapped only when the text is non-null, so a null argument means no recommendation
        // object at all.
        fun details(recommendation: String?, sustainability: InstrumentSustainabilityResponse?) = InstrumentDetailsMapper.INSTANCE.invoke(
            InstrumentDetailsResponse("i1", "VAS", "Vanguard Australian Shares", "An index fund", "Vanguard", "logo", 2, "VAS",
                "active", "etf", "AU", "AUD", null, null,
                InstrumentDetailsResponse.InstrumentFundamentalsResponse(aud(91.5), null, null, null, null, null, null, 1200L, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null),
                sustainability, recommendation?.let { InstrumentDetailsResponse.InstrumentAnalystRecommendation(it) }, null)) as InstrumentDetailsState
        // "hold" maps to HOLD, and the five sustainability values are copied in order into a
        // SymbolRef.
        val held = details("hold", InstrumentSustainabilityResponse("A", 1f, 2f, 3f, 4f))
        assertEquals(InstrumentDetailsState.Recommendation.HOLD, held.recommendation)
        assertEquals(SymbolRef("A", 1f, 2f, 3f, 4f), held.sustainability)
        assertEquals("An index fund", held.description)
        // displayName is taken from the issuer argument, not from the long instrument name.
        assertEquals("Vanguard", held.displayName)
        assertEquals(CurrencyAmount(Currencies.AUD, 91.5), held.openPrice)
        assertNull(held.highPrice)
        // Unknown recommendation text gives a null recommendation instead of an exception, unlike
        // an unknown order status.
        val other = details("Strong Buy", null)
        assertNull(other.recommendation)
        assertNull(other.sustainability)
    }

    @Test
    fun featuredEtfsKeepTheirOrderBreakdownAndDatesAndAnUnreadableDateFailsTheList() {
        // Every fund gets one breakdown entry and the same end date. Only the code and the
        // inception date vary.
        fun etf(code: String, inception: String) = FeaturedEtfResponse(code, "$code fund", code, "$code.AX",
            listOf(FeaturedEtfResponse.EtfBreakdownEntryResponse("Shares", 80f)), 0.12f, inception, "2024-02-29")
        @Suppress("UNCHECKED_CAST")
        val providers = EtfListMapper.INSTANCE.invoke(listOf(etf("VAS", "2009-05-04"), etf("IVV", "2000-05-15"))) as List<EtfProvider>
        // Providers keep the input order and are not sorted by code.
        assertEquals(listOf("VAS", "IVV"), providers.map { it.assetCode })
        assertEquals(listOf(EtfProvider.BreakdownEntry("Shares", 80f)), providers[0].breakdown)
        assertEquals(LocalDate.of(2009, 5, 4), providers[0].startDate)
        assertEquals(LocalDate.of(2024, 2, 29), providers[1].endDate)
        // A day/month/year date is not ISO, and one bad entry makes the whole list fail with
        // IllegalArgumentException rather than being dropped.
        assertTrue(runCatching { EtfListMapper.INSTANCE.invoke(listOf(etf("VAS", "04/05/2009"))) }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun billDetailsShowTheFirstGroupOfEachListAndWrapEachGroupAsSuccess() = runBlocking {
        fun group(id: String) = BillGroup(id, "Power Co", Category(false, true, "c1", "Utilities", null), null, BillStatus.ACTIVE,
            BillFrequency.MONTHLY, CurrencyAmount(Currencies.AUD, 80.0), emptyList())
        // BillGroupMapper emits only the first group of each list and null for an empty list, so
        // two lists in give two values out, b1 and then null.
        assertEquals(listOf(group("b1"), null), BillGroupMapper(flowOf(listOf(group("b1"), group("b2")), emptyList<BillGroup>())).toList())
        // MappedBillFlow wraps each group it receives in Resource.Success, one for one.
        assertEquals(listOf(Resource.Success(group("b1"))), MappedBillFlow(flowOf(group("b1"))).toList())
    }

    @Test
    fun termsTextFollowsTheVersionAndTheSpendingJarFlag() {
        // The flag store reports only the spending-jar flag as enabled, and only when spending is
        // true.
        fun terms(version: TermsVersion, spending: Boolean) = TermsHelper.buildTerms(app, object : FlagStore {
            override fun isFlagEnabled(flag: FeatureFlag) = spending && flag == FeatureFlag.IS_SPENDING_JAR_ENABLED
            override fun close() {}
        }, version)
        val launch = terms(TermsVersion.AU_LAUNCH_DRIVEWEALTH_ONLY_202210, true).toString()
        assertTrue(launch.contains("the Financial Services Guide, the Terms of Service and the Privacy Policy"))
        val withSpend = terms(TermsVersion.AU_DRIVEWEALTH_SPEND_SPOT_202306, true)
        assertTrue(withSpend.toString().contains("the Spot Target Market Determination, the Spend Target Market Determination"))
        // With spending enabled the text has three bullet spans. Without it, the spend bullet and
        // the spend document are dropped, leaving two.
        assertEquals(3, (withSpend as Spanned).getSpans(0, withSpend.length, BulletSpan::class.java).size)
        val noSpend = terms(TermsVersion.AU_SPEND_SPOT_EXISTING_USER_202306, false)
        assertFalse(noSpend.toString().contains("Spend Target"))
        assertFalse(noSpend.toString().contains("1derful holds your spending money"))
        assertEquals(2, (noSpend as Spanned).getSpans(0, noSpend.length, BulletSpan::class.java).size)
        // The legacy version has no terms text here and throws IllegalStateException.
        assertTrue(runCatching { terms(TermsVersion.US_LEGACY, true) }.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun eachJarImageUploadMethodAndDocumentTypeGetsItsOwnPictureOrLabel() {
        // Every image option's drawable entry must be named "jar_image_" plus the option's
        // lowercase name. The enum name is the assertion message, so a failure names the option.
        ImageOption.values().forEach {
            assertEquals(it.name, "jar_image_" + it.name.lowercase(), app.resources.getResourceEntryName(ImageHelper.imageResource(it)))
        }
        // Looking up the image by its type-name string gives the same drawable as looking it up by
        // the enum.
        assertEquals(ImageHelper.imageResource(ImageOption.DONUT), ImageHelper.imageResourceFor(IconTypeSettings.getTypeName(ImageOption.DONUT)))
        // colors is nullable, so the assertion forces it. LIGHTS has a three-colour gradient and
        // PIGGY a two-colour one.
        assertEquals(3, ImageHelper.gradientForImage(IconTypeSettings.getTypeName(ImageOption.LIGHTS)).colors!!.size)
        assertEquals(2, ImageHelper.gradientForImage(IconTypeSettings.getTypeName(ImageOption.PIGGY)).colors!!.size)
        // Labels are compared in the enum's declaration order.
        assertEquals(listOf("Take a photo", "Choose from gallery", "Choose a file"),
            DocumentUploadSource.values().map { GeometryUtils.getUploadMethodLabel(it, app) })
        assertEquals("Driver's licence", AppUtils.getLandingTypeLabel(UploadDocumentType.DRIVERS_LICENCE, app))
        assertEquals("", AppUtils.formatFloat(null).toString())
    }

    @Test
    fun appLockCodeMovesToEncryptedStorageAndFailedAttemptsCountDownUntilReset() {
        // The plain file holds the old code. The store is also given a second file for encrypted
        // storage.
        val plain = app.getSharedPreferences("app_lock", Context.MODE_PRIVATE)
        val encrypted = app.getSharedPreferences("app_lock_encrypted", Context.MODE_PRIVATE)
        // commit writes synchronously, so the code is already present when the store is built.
        plain.edit().putString("app_lock_code", "1234").commit()
        // A fixed clock lets lockStartTime be compared exactly with clock.instant().
        val clock = Clock.fixed(Instant.parse("2024-03-01T10:00:00Z"), ZoneOffset.UTC)
        val store = SharedPrefsAppLockStore(clock, plain, encrypted)
        assertTrue(store.verifyCode("1234"))
        assertFalse(store.verifyCode("4321"))
        // By the time both checks have run, the code has been removed from the plain file, yet it
        // still verified.
        assertNull(plain.getString("app_lock_code", null))
        // Five failures bring the remaining attempts to zero.
        repeat(5) { store.recordFailedAttempt() }
        assertEquals(0, store.remainingAttempts)
        // Setting a new code restarts the count at 4 and records the clock time as the lock start.
        store.setCode("2468")
        assertEquals(4, store.remainingAttempts)
        assertEquals(clock.instant(), store.lockStartTime)
        // A failed verify does not itself lower the count. Only recordFailedAttempt does, taking
        // it from 4 to 3, and resetAttempts restores it to 4.
        assertFalse(store.verifyCode("1234"))
        store.recordFailedAttempt()
        assertEquals(3, store.remainingAttempts)
        store.resetAttempts()
        assertEquals(4, store.remainingAttempts)
        assertEquals(Duration.ofMinutes(5), store.timeout)

        val koin = koinApplication {
            // A factory definition builds a new object on each get. The enabled flag surviving
            // between two gets therefore shows that it is kept in the shared preferences and not
            // in the instance.
            modules(module { single<Context> { app }; single<SharedPreferences> { plain }; factory(definition = SharedPrefsStoreFactory) })
        }.koin
        koin.get<BiometricManager>().isEnabled = true
        assertTrue(koin.get<BiometricManager>().isEnabled)
    }

    @Test
    fun aBackgroundTaskReplacesTheRunningOneOfItsNameAndClosingTheSessionCancelsAll() {
        val collector = BackgroundFlowCollector()
        // This flow suspends until it is cancelled, so each job stays active until something
        // cancels it.
        val endless = flow<Unit> { awaitCancellation() }
        collector.collect("refresh", endless)
        val first = collector.valuesListeners.getValue("refresh")
        // Collecting again under the same name cancels the job already running for that name. A
        // different name runs alongside it, which leaves two entries.
        collector.collect("refresh", endless)
        collector.collect("balances", endless)
        assertTrue(first.isCancelled)
        val running = collector.valuesListeners.values.toList()
        assertEquals(2, running.size)
        assertTrue(running.all { it.isActive })
        // Releasing the collector cancels every job still in its map.
        ListenerRegistryReleaser.invoke(collector)
        assertTrue(running.all { it.isCancelled })
    }

    @Test
    fun aSuggestionFillsTheAmountInTheCurrentCurrencyAndClearsTheRememberedAmount() = runBlocking {
        // The repository always reports AUD. The view model's own currency state is later set to
        // USD, so the suggestion's currency comes from that state.
        val currencies = object : CurrencyRepository {
            override fun getCurrency() = Currencies.AUD
            override fun observeCurrency(): Flow<Currency> = flowOf(Currencies.AUD)
        }
        val logger = object : Logger4 {
            override fun logEvent(event: Event) {}
            override fun accepts(event: Event) = false
            override fun setUserPropertyValue(value: Any?, key: String?) {}
        }
        // The subclass always reports valid input and no error, so only the suggestion path is
        // under test.
        val viewModel = object : BaseAmountInputViewModel(app, ImageLoader(app), currencies, logger) {
            override val validity: Flow<Boolean> = flowOf(true)
            override val outputState: Flow<ErrorMessage?> = flowOf(null)
            override fun onInputChanged() {}
            override fun clearInput() {}
        }
        // Collecting starts before the state changes so its collectors see them. Idling the main
        // looper runs any work that was posted there.
        viewModel.startCollecting()
        viewModel.currencyState.value = Currencies.USD
        viewModel.clearedAmount.value = "12"
        shadowOf(Looper.getMainLooper()).idle()
        // Clicking the 250 suggestion sets the amount to 250 USD and the text to "250", and clears
        // the remembered "12".
        viewModel.onSuggestionClicked(viewModel.limit250Flow.first())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CurrencyAmount(Currencies.USD, BigDecimal("250")), viewModel.inputState.result.value.amount)
        assertEquals("250", viewModel.amountTextFlow.first().toString())
        assertNull(viewModel.clearedAmount.value)
    }

    @Test
    fun instrumentCategoriesGiveOneSuccessAndNoCategoriesStayLoading() = runBlocking {
        @Suppress("UNCHECKED_CAST")
        fun categories(list: List<String>?) = InstrumentCategoriesContinuation(2, null).invoke(list, null) as Flow<Resource<*>>
        assertEquals(listOf(Resource.Success(listOf("Tech", "Energy"))), categories(listOf("Tech", "Energy")).toList())
        assertEquals(Resource.Loading(null), categories(null).first())
    }
}
