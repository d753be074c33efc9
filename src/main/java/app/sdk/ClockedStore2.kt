package app.sdk

import java.time.Clock

/** PnplRepositoryImpl's cache of the card payment mode. */
class ClockedStore2(clock: Clock) : RepositoryCache<PaymentMethod2>(clock)
