/*
 * Checks small formatting and input rules against exact outputs: percent and grouped-number
 * formatting, digit-only date entry, the empty-password rule, keypad amount entry for a currency,
 * and the runtime's major version.
 */
package app.sdk

import java.math.BigDecimal
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UtilRulesTest {
    @Test
    fun ratiosFormatAsPercentWithinFractionBounds() {
        // The default locale is shared by the whole process, so it is saved here and restored in
        // finally; otherwise US separators would leak into later tests.
        val saved = Locale.getDefault()
        Locale.setDefault(Locale.US)
        try {
            // 0.125 is 12.5 percent, which needs one fraction digit and fits the 0 to 6 bounds;
            // with a minimum of 2 the next line pads it to 12.50.
            assertEquals("12.5%", NumberFormatter.format(0.125f, 0, 6))
            assertEquals("12.50%", NumberFormatter.format(0.125, 2, 4))
            assertEquals("1,234", NumberFormatter.format(1234))
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun dateInputKeepsEightDigitsAndPutsTheLocaleSeparatorBetweenFields() {
        val us = DateInputFormatter(Locale.US) {}
        // Non-digits are dropped and only the first eight digits are kept, so 12252024 splits into
        // 12, 25 and 2024.
        assertEquals("12 / 25 / 2024", us.format("12a25-20249"))
        // A separator appears only once the next field has started: three digits give a month and
        // one day digit.
        assertEquals("12 / 2", us.format("122"))
        assertEquals("", us.format(null))
    }

    @Test
    fun emptyPasswordCountsAsUnset() {
        assertTrue((null as Password?).isNullOrUnset())
        assertTrue(Password("").isNullOrUnset())
        assertFalse(Password("s3cret!").isNullOrUnset())
    }

    @Test
    fun keypadAmountTakesOneDelimiterAndTheCurrencysFractionDigits() {
        val input = CurrencyAmountAccumulator()
        // Digits entered before a currency is set give no amount.
        input.appendDigit(0)
        assertNull(input.result.value.amount)
        input.setCurrency(Currencies.AUD)
        listOf(1, 2).forEach(input::appendDigit)
        input.appendDecimalDelimiter()
        // The second delimiter is ignored, and the later 9 is dropped because AUD takes two
        // fraction digits.
        input.appendDecimalDelimiter()
        listOf(5, 0, 9).forEach(input::appendDigit)
        assertEquals("12.50", input.result.value.displayText)
        assertEquals(CurrencyAmount(Currencies.AUD, BigDecimal("12.50")), input.result.value.amount)
        // The three deletions remove 0, 5 and the delimiter, which leaves 12.
        input.deleteLast()
        input.deleteLast()
        input.deleteLast()
        assertEquals(CurrencyAmount(Currencies.AUD, BigDecimal("12")), input.result.value.amount)
    }

    @Test
    fun javaVersionIsTheRuntimesWholeMajorNumber() {
        assertEquals(Runtime.version().feature(), JavaVersion.MAJOR_VERSION)
        assertEquals(Runtime.version().feature(), JavaVersion2.MAJOR_VERSION)
    }
}
