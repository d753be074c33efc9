package app.sdk

import kotlinx.coroutines.flow.Flow

/** The currency the user's amounts are shown and entered in. */
interface CurrencyRepository {
    /** The current currency. */
    fun getCurrency(): Currency

    /** The current currency, then each change of it. */
    fun observeCurrency(): Flow<Currency>
}
