package app.sdk

import java.time.Clock

/** PnplRepositoryImpl's cache of the card payment mode. */
class CardPaymentModeCache(clock: Clock) : RepositoryCache<PaymentMethod2>(clock)
