package app.sdk

import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The currency of the session's region (the login sets it; "AU" when none is set): AUD for "AU",
 * USD for "US". Each session change reads the region again.
 */
class CurrencyRepositoryImpl(private val sessionManager: SessionManager) : CurrencyRepository {
    override fun getCurrency(): Currency =
        Currency.fromCode(java.util.Currency.getInstance(Locale("", sessionManager.countryCode ?: "AU")).currencyCode)

    override fun observeCurrency(): Flow<Currency> =
        sessionManager.sessionFlow.map { getCurrency() }.distinctUntilChanged()
}
