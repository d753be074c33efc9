package app.sdk

import java.time.Clock

/** Instrument details by instrument id (InstrumentRepositoryImpl.getInstrumentDetails). */
class InstrumentDetailsCache(clock: Clock) : RepositoryCache<InstrumentDetailsState>(clock)
