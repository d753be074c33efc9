package app.sdk

import java.time.Clock

/** Trading hours by exchange code (InstrumentRepositoryImpl.getExchangeInfo). */
class ExchangeInfoCache(clock: Clock) : RepositoryCache<ExchangeInfo>(clock)
