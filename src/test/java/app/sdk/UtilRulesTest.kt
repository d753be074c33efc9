package app.sdk

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UtilRulesTest {
    @Test
    fun ratiosFormatAsPercentWithinFractionBounds() {
        val saved = Locale.getDefault()
        Locale.setDefault(Locale.US)
        try {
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
        assertEquals("12 / 25 / 2024", us.format("12a25-20249"))
        assertEquals("12 / 2", us.format("122"))
        assertEquals("", us.format(null))
    }

    @Test
    fun emptyPasswordCountsAsUnset() {
        assertTrue((null as Password?).isNullOrUnset())
        assertTrue(Password("").isNullOrUnset())
        assertFalse(Password("s3cret!").isNullOrUnset())
    }
}
