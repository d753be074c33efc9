/*
 * Checks the money and date helpers under Robolectric: CurrencyAmount arithmetic and comparison,
 * the formatter's symbol, sign, decimals and compact suffixes, and date parsing and month ranges.
 * It also checks relative wording against a fixed clock, the currency JSON adapter, and the round
 * trip between jar image options and their names. Each test builds its own inputs, so the tests
 * share nothing beyond the application the runner creates.
 */
package app.sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoneyAndDatesTest {
    /**
     * Builds an AUD amount from a decimal string, so the BigDecimal holds exactly the digits and
     * scale written, which a float would not.
     */
    private fun aud(v: String) = CurrencyAmount(Currencies.AUD, BigDecimal(v))

    @Test
    fun arithmeticKeepsCurrencyAndRefusesMixing() {
        // Both operands have scale 2, so the expected sum 12.75 and difference 8.25 are also at
        // scale 2, in the same currency.
        assertEquals(aud("12.75"), aud("10.50").add(aud("2.25")))
        assertEquals(aud("8.25"), aud("10.50").subtract(aud("2.25")))
        // The expected 0 means comparison ignores scale: 1.0 and 1.00 have different BigDecimal
        // scales but must compare equal.
        assertEquals(0, aud("1.0").compareTo(aud("1.00")))
        // With true passed, half a cent is expected to count as zero.
        assertTrue(aud("0.005").isZero(true))
        // Ten over 3 is 3.333…; the expected 3.33 means the quotient comes back at two decimal
        // places.
        assertEquals(BigDecimal("3.33"), aud("10").divideByFloat(3f).amount)
        // Adding USD to AUD must throw; runCatching captures the throw so its type can be checked.
        val mixed = runCatching { aud("1").add(CurrencyAmount(Currencies.USD, BigDecimal.ONE)) }
        assertTrue(mixed.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun formatsWithSymbolSignAndDecimals() {
        // With true, 1234.5 gets thousands grouping and two places; with false on the next line,
        // 12.00 loses its decimals entirely.
        assertEquals("$1,234.50", MoneyFormatAndFieldMath.formatWithSymbol(aud("1234.5"), true).toString())
        assertEquals("$12", MoneyFormatAndFieldMath.formatWithSymbol(aud("12.00"), false).toString())
        // A negative amount puts the minus before the symbol.
        assertEquals("-$5.25", MoneyFormatAndFieldMath.formatWithSymbol(aud("-5.25"), false).toString())
        // The signed form prefixes + on a positive amount but no sign on zero, and shows two
        // decimals in both cases.
        assertEquals("+$3.00", MoneyFormatAndFieldMath.formatWithSymbolAndSign(aud("3")).toString())
        assertEquals("$0.00", MoneyFormatAndFieldMath.formatWithSymbolAndSign(aud("0")).toString())
        // 2500 becomes 2.50K with two decimals, while an exact 3000000 becomes 3M with none.
        assertEquals("$2.50K", MoneyFormatAndFieldMath.formatCompact(aud("2500")).toString())
        assertEquals("$3M", MoneyFormatAndFieldMath.formatCompact(aud("3000000")).toString())
    }

    @Test
    fun datesRoundTripAndRelativeWording() {
        val t = LocalDateTime.of(2024, 3, 1, 12, 30)
        // Formatting then parsing must return the same local date-time.
        assertEquals(t, DateFormatUtils.parseIso8601Local(DateFormatUtils.formatIso8601(t)))
        // A leap day parses; the next line expects a day past the month's end to give null rather
        // than an exception or a rolled-over date.
        assertEquals(LocalDate.of(2024, 2, 29), DateFormatUtils.parseDate("2024-02-29"))
        assertNull(DateFormatUtils.parseDate("2024-02-30"))
        // For a December day the range runs from midnight on the first of that month to midnight
        // on the first of the next month, crossing into the next year, so the end is the next
        // month's start rather than the last day.
        val range = DateFormatter.getMonthRange(LocalDate.of(2024, 12, 17))
        assertEquals(LocalDateTime.of(2024, 12, 1, 0, 0), range.start)
        assertEquals(LocalDateTime.of(2025, 1, 1, 0, 0), range.endInclusive)
        val ctx = ApplicationProvider.getApplicationContext<Application>()
        // The clock is pinned to t in the system zone, so Today and 3 days ago do not depend on
        // when the test runs.
        val clock = Clock.fixed(t.atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault())
        assertEquals("Today", DateFormatter.formatRelativeDate(ctx, clock, t.toLocalDate(), false, false))
        assertEquals("3 days ago", DateFormatter.formatRelativeDate(ctx, clock, t.toLocalDate().minusDays(3), false, false))
    }

    @Test
    fun currencyAmountBodyParsesWithTheAppsMoshi() {
        // The Moshi instance has only the currency adapter factory added, so CurrencyAmountBody is
        // read and written through it.
        val adapter = Moshi.Builder().add(CurrencyAmountAdapterFactory()).build().adapter(CurrencyAmountBody::class.java)
        // Unknown keys such as extra are skipped on read.
        assertEquals(CurrencyAmountBody(12.5, "AUD", "currency"),
            adapter.fromJson("""{"value":12.5,"asset_code":"AUD","extra":1,"type":"currency"}"""))
        // Output carries value, asset_code and type in that order and nothing else.
        assertEquals("""{"value":1.0,"asset_code":"BTC","type":"crypto"}""", adapter.toJson(CurrencyAmountBody(1.0, "BTC", "crypto")))
        // Without asset_code, reading throws JsonDataException instead of returning a partial
        // body.
        val missing = runCatching { adapter.fromJson("""{"value":1,"type":"currency"}""") }
        assertTrue(missing.exceptionOrNull() is JsonDataException)
    }

    @Test
    fun jarImageNamesRoundTripAndFallBack() {
        // Every option's name must map back to the same option, so the ANY fallback is never hit
        // in this loop.
        ImageOption.values().forEach { assertEquals(it, IconTypeSettings.typeFromName(ImageOption.ANY, IconTypeSettings.getTypeName(it))) }
        // The rainy-day option's name is Jar.
        assertEquals("Jar", IconTypeSettings.getTypeName(ImageOption.RAINY_DAY))
        // An unknown name returns whatever fallback is passed in.
        assertEquals(ImageOption.MONEY, IconTypeSettings.typeFromName(ImageOption.MONEY, "hammer"))
    }
}
